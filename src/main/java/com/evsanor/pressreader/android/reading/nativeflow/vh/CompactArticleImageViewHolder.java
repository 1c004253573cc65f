/*
 * Binds a compact article card with a side image whose text layout depends on whether the card
 * must always show a description. When the image is stretchable, the title may take five lines and
 * the image height is set to the bottom of the title's measured lines plus the status line.
 * Otherwise the title and description share four lines between them. Both paths measure text with
 * StaticLayout at a width derived from the item width minus the image and margins.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleFontSizeManager;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import app.odyssey.PdfDocumentController;

public class CompactArticleImageViewHolder extends ArticleViewHolder {

    /**
     * Total lines shared by title and description when the description is always shown.
     */
    private static final int MAX_LINES = 4;
    private static final int MAX_LINES_FOR_STRETCHABLE_IMAGE = 5;

    /**
     * Zero means no width has been computed; the measuring paths skip when it is not positive.
     */
    private int mTextContentWidth = 0;
    private boolean mIsImageStretchable = false;

    private CompactArticleImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void applyFontSizes() {
        super.applyFontSizes();
        ArticleFontSizeManager.INSTANCE.setPreviewDecreasedTitleAppearance(getTitle());
    }

    public static CompactArticleImageViewHolder create(ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View rootView = inflater.inflate(R.layout.article_homefeed_compact_image, root, false);

        return new CompactArticleImageViewHolder(rootView);
    }

    @Override
    public void bindArticle(@NonNull ArticleCardView item, @NonNull FlowListener listener, @Nullable PdfDocumentController controller, @NonNull ArticlePreviewLayoutManager manager, @NonNull FlowMode flowMode) {
        ArticleCardView.Config config = item.getConfig();
        // With no config, or a config that does not force the description, the image stretches to
        // the title.
        mIsImageStretchable = config == null || !config.getAlwaysShowDescription();
        // bindImage reads this flag and this width, so both are set before the superclass bind
        // runs.
        calcTextContentWidth(item);

        super.bindArticle(item, listener, controller, manager, flowMode);

        // Without an image or a usable width, the line limits from the superclass bind are left as
        // they are.
        if (getImage() != null && mTextContentWidth > 0) {
            if (mIsImageStretchable) {
                getTitle().setMaxLines(MAX_LINES_FOR_STRETCHABLE_IMAGE);
            } else {
                bindWithDescription(item);
            }
        }
        ArticleFontSizeManager.INSTANCE.setAppearance(getTitle(), null, getStatusLine2(), getDescription());
    }

    @Override
    protected void bindImage(@Nullable PdfDocumentController controller, @NonNull ArticlePreviewLayoutManager previewLayoutManager, @NonNull Image image) {
        // Measures the title at the text column width and gives the image the height of the last
        // shown title line's bottom plus the status view's height and bottom margin. Example: a
        // three-line title with maxLines 5 gives index min(5,3)-1=2, the bottom of the third line.
        int maxLines = getTitle().getMaxLines();
        if (mIsImageStretchable && mTextContentWidth > 0) {
            StaticLayout staticLayout = new StaticLayout(getTitle().getText(), getTitle().getPaint(), mTextContentWidth, Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
            int lines = staticLayout.getLineCount();
            maxLines = Math.min(maxLines, lines) - 1;
            ViewGroup.MarginLayoutParams statusLayoutParams = (ViewGroup.MarginLayoutParams) getStatus().getLayoutParams();
            ViewGroup.LayoutParams imageLayoutParams = getImage().getLayoutParams();
            imageLayoutParams.height = staticLayout.getLineBottom(maxLines) + statusLayoutParams.height + statusLayoutParams.bottomMargin;
        }
        super.bindImage(controller, previewLayoutManager, image);
    }

    /**
     * An empty or blank title is hidden and counts as zero lines. Otherwise the title takes up to
     * four measured lines, and the description gets what remains: a three-line title leaves one
     * description line, a four-line title leaves none and hides the description, and no title
     * leaves four.
     */
    private void bindWithDescription(@NonNull ArticleCardView item) {
        Article article = item.getArticle();
        String title = article.getTitle() != null ? article.getTitle().getText() : "";
        int linesCount = 0;
        if (TextUtils.isEmpty(title.trim())) {
            getTitle().setVisibility(View.GONE);
        } else {
            getTitle().setVisibility(View.VISIBLE);
            StaticLayout staticLayout = new StaticLayout(title, getTitle().getPaint(), mTextContentWidth, Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
            linesCount = staticLayout.getLineCount();
            linesCount = Math.min(MAX_LINES, linesCount);
            getTitle().setMaxLines(linesCount);
        }
        TextView description = getDescription();
        if (description != null) {
            linesCount = Math.max(0, MAX_LINES - linesCount);
            description.setVisibility(linesCount > 0 ? View.VISIBLE : View.GONE);
            description.setMaxLines(linesCount);
            ArticleFontSizeManager.INSTANCE.setTextAppearance(description);
            // Preview text is set only when at least one description line is available.
            description.setText(linesCount > 0 ? article.getPreviewText() : null);
        }
    }

    @Override
    protected boolean doInitDescription() {
        return false;
    }

    @Override
    protected boolean needHideDescriptionWithImage() {
        return false;
    }

    @Override
    protected boolean needHideDividerWithImage() {
        return false;
    }

    /**
     * Text width is the item width minus the image width, the image parent's left margin and twice
     * the feed horizontal margin, e.g. 1080-300-24-2*32=692. Without an image, the previous value
     * is kept.
     */
    private void calcTextContentWidth(@NonNull ArticleCardView item) {
        if (getImage() != null) {
            ViewGroup.MarginLayoutParams imageParentLayoutParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) getImage().getParent()).getLayoutParams();
            ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) getImage().getLayoutParams();
            mTextContentWidth = item.getWidth() - imageLayoutParams.width - imageParentLayoutParams.leftMargin - itemView.getResources().getDimensionPixelOffset(R.dimen.feed_horizontal_margin) * 2;
        }
    }

    /**
     * Returns the image's current layout params unchanged, so its size comes from the layout and
     * from the height set in bindImage, not from the given width.
     */
    @Override
    public ViewGroup.LayoutParams calculatePreviewImageLayout(int width, Image image) {
        return getImage().getLayoutParams();
    }
}
