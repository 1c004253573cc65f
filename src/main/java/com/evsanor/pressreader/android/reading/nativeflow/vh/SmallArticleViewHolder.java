/*
 * Lays out a compact article card whose title and description share a budget of four text lines.
 * The bindArticle method runs the parent binding, then tags the row with whether the card is on
 * the left. It measures the title at the card's content width with StaticLayout and gives the
 * description whatever lines the title leaves, before applying the font appearance. The preview
 * image is sized to a 3:2 box, and two parent hooks are answered with false.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleFontSizeManager;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import app.odyssey.PdfDocumentController;

public class SmallArticleViewHolder extends ArticleViewHolder {

    /**
     * The total number of lines shared by the title and the description.
     */
    private final static int MAX_LINES = 4;

    private SmallArticleViewHolder(View view) {
        super(view);
    }

    @Override
    protected void applyFontSizes() {
        super.applyFontSizes();
        // Runs after the parent's sizes, so the decreased preview appearance is the last one
        // applied to the title.
        ArticleFontSizeManager.INSTANCE.setPreviewDecreasedTitleAppearance(getTitle());
    }

    @Override
    public void bindArticle(@NonNull ArticleCardView card, @NonNull FlowListener listener,
                            @Nullable PdfDocumentController pdfController,
                            @NonNull ArticlePreviewLayoutManager layoutManager, @NonNull FlowMode flowMode) {
        super.bindArticle(card, listener, pdfController, layoutManager, flowMode);

        // The content width is the card width minus the size GlobalConfiguration returns for 24.
        // For example, if that size is 48 px, a 360 px card leaves 312 px. A zero or negative
        // result takes the else branch.
        final int contentWidth = card.getWidth() - GlobalConfiguration.getDimensionSize(24);

        // Keyed by a string resource id, so the tag does not clash with other tags on the row.
        itemView.setTag(R.string.home_feed_single_cell_is_left, card.isLeft());
        if (contentWidth > 0) {

            final Article article = card.getArticle();

            final String title = article.getTitle() != null ? article.getTitle().getText() : "";
            // The title is measured with the title view's own paint, so the line count matches how
            // it will render. A null title becomes an empty string, which StaticLayout counts as
            // one line.
            final StaticLayout titleLayout = new StaticLayout(title, getTitle().getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
            // The literal 4 matches MAX_LINES. A title that measures 6 lines is capped at 4.
            final int titleLinesLimit = Math.min(4, titleLayout.getLineCount());
            getTitle().setMaxLines(titleLinesLimit);

            if (getDescription() != null) {
                // Worked example: a 3-line title leaves 1 description line. A 4-line or longer
                // title leaves 0, so the description is hidden.
                final int descriptionLinesLimit = Math.max(0, MAX_LINES - titleLayout.getLineCount());
                getDescription().setVisibility(descriptionLinesLimit > 0 ? View.VISIBLE : View.GONE);
                getDescription().setMaxLines(descriptionLinesLimit);
                getDescription().setText(card.getArticle().getPreviewText());
            }
        } else {
            // Without a usable width the title keeps the whole line budget and the description is
            // hidden.
            getTitle().setMaxLines(MAX_LINES);
            if (getDescription() != null) {
                getDescription().setVisibility(View.GONE);
                // The preview text is still set while the description is hidden, so it is in place
                // if a later bind makes it visible.
                getDescription().setText(card.getArticle().getPreviewText());
            }
        }

        // Applied after the line limits are set, with null in the second slot.
        ArticleFontSizeManager.INSTANCE.setAppearance(getTitle(), null, getStatusLine2(), getDescription());
    }

    @Override
    public ViewGroup.LayoutParams calculatePreviewImageLayout(int containerWidth, Image preview) {
        // Uses the image view's measured width once it has been laid out. Before that, it takes
        // half of the container minus three left paddings. For example, a 720 px container with 16
        // px padding gives (720 - 48) / 2 = 336.
        final int previewImageWidth = getImage().getWidth() > 0 ? getImage().getWidth() : (containerWidth - itemView.getPaddingLeft() * 3) / 2;

        ViewGroup.LayoutParams previewViewParams = getImage().getLayoutParams();
        previewViewParams.width = previewImageWidth;
        // The height is two thirds of the width in integer math, so 336 gives 224 and 100 gives
        // 66.
        previewViewParams.height = previewImageWidth * 2 / 3;

        return previewViewParams;
    }

    @Override
    protected boolean needHideDescriptionWithImage() {
        return false;
    }

    @Override
    protected boolean doInitDescription() {
        return false;
    }

    public static SmallArticleViewHolder create(ViewGroup view) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // The view is inflated without being attached, and the parent is used only for layout
        // parameters.
        View searchView = inflater.inflate(R.layout.article_homefeed_small, view, false);

        return new SmallArticleViewHolder(searchView);
    }
}
