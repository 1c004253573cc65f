/*
 * An article card that can also list related stories under the main article. It reuses
 * ArticleViewHolder for the article itself. It then binds the related articles to a
 * RelatedStoriesView and sends taps and context-menu requests from that view to the FlowListener.
 * Scroll-driven parallax is passed on to both the card and the related stories.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import com.evsanor.pressreader.android.reading.nativeflow.views.RelatedStoriesView;

import app.odyssey.PdfDocumentController;

public class AnchorArticleViewHolder extends ArticleViewHolder {
    private RelatedStoriesView mRelatedStoriesView;

    @Override
    public void bind(
            @NonNull Service service,
            @NonNull ArticleCardView articlePr,
            @NonNull FlowListener listener,
            @Nullable PdfDocumentController pdfDocumentController,
            @NonNull ArticlePreviewLayoutManager articlePreviewLayoutManager,
            @NonNull FlowMode mode) {

        super.bind(service, articlePr, listener, pdfDocumentController, articlePreviewLayoutManager, mode);

        // The related stories are skipped when the inflated layout has no related_stories view;
        // the base card is already bound by then.
        if (mRelatedStoriesView == null) {
            return;
        }

        // The related-stories list is as wide as the layout's maximum width, so it lines up with
        // the other cards.
        mRelatedStoriesView.bind(
                articlePr.getArticle().getRelatedArticles(),
                articlePreviewLayoutManager.maxWidth,
                new RelatedStoriesView.Listener() {
                    @Override
                    public void showArticle(Article article) {
                        // Opening a related story goes through the listener's single-article view,
                        // not the flow.
                        listener.showSingleArticle(article);
                    }

                    @Override
                    public void showContextMenu(Article article, View anchorView) {
                        listener.showFullContextMenu(article, anchorView);
                    }
                });
    }

    /**
     * Inflates the anchor layout, which is meant to contain the related_stories view.
     */
    public static AnchorArticleViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_anchor, parent, false);
        return new AnchorArticleViewHolder(view);
    }

    private AnchorArticleViewHolder(View itemView) {
        super(itemView);
        mRelatedStoriesView = itemView.findViewById(R.id.related_stories);
    }

    /**
     * Applies the base card's parallax first, then moves the related stories by the same scroll
     * amount.
     */
    @Override
    public void applyParallaxEffect(int scrolledY) {
        super.applyParallaxEffect(scrolledY);
        mRelatedStoriesView.applyParallaxEffect(scrolledY);
    }
}
