/*
 * Binds one Article into the inherited article details view. It picks the current bookmark, fills
 * or clears the source controls, styles the toolbar and then loads content and comments. The
 * header is shown or hidden by toggling its visibility and the bottom padding of the content.
 */
package com.evsanor.pressreader.android.reading.nativeflow;


import com.evsanor.pressreader.android.R;
import ah.Article;
import ah.Bookmark;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.n_2;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.search.SearchQuery;

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
public class SimpleArticleView extends ArticleDetailsView {

    public SimpleArticleView(Context context, AttributeSet attrs, n_2 fragmentActivity) {
        super(context, attrs, null, null, fragmentActivity);
    }

    public void bindArticle(Article article, Service service) {
        // The image max width is read before the article fields are replaced and written back
        // after them, so it is kept across the rebind.
        int imageMaxWidth = getImageMaxWidth();
        this.article = article;
        this.currentArticle = article;
        this.service = service;

        bookmarks = article.getBookmarks();

        Bookmark bookmark = this.article.getBookmark();
        // The article's default bookmark is used only when it has no bookmark of its own and no
        // current bookmark is left from an earlier bind.
        if (bookmark == null && currentBookmark == null) {
            bookmark = this.article.getDefaultBookmark();
        }
        if (bookmark != null) {
            this.currentBookmark = bookmark;
            // The chosen bookmark is removed from the list returned by getBookmarks, so that list
            // holds only the others.
            bookmarks.remove(bookmark);

        }
        // The assignment runs even when bookmark is null, so afterwards currentBookmark is either
        // the chosen bookmark or null.
        this.currentBookmark = bookmark;
        setImageMaxWidth(imageMaxWidth);

        // Source controls are filled when the article has a source. Otherwise they are cleared.
        if (article.getSource() != null) {
            sourceIcon.setVisibility(View.GONE);
            sourceButton.setVisibility(View.VISIBLE);
            sourceButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The article is read again at click time, and the search query is built from
                    // the source id.
                    navigator.navigate(SearchQuery.of(article.getSource().getId()));
                }
            });
            sourceTitle.setText(article.getSource().getName());
            sourceSubtitle.setText(article.getSource().getSubtitle());

            sourceCard.bind(article.getSource().getName(), article.getSource().getImageUrl());
        } else {
            sourceButton.setOnClickListener(null);
            sourceButton.setVisibility(View.GONE);
            sourceTitle.setText("");
            sourceSubtitle.setText("");
            // An empty name and a null image URL leave the source card blank.
            sourceCard.bind("", null);
        }

        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.setSubtitleTextColor(Color.BLACK);
        toolbar.setBackgroundResource(R.color.white);
        setHeaderVisible(true);
        // Loading starts only after the article, bookmark and source fields above are set.
        loadContent();
        loadComments();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Resources are released after the superclass has handled the detach.
        releaseResources();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_flow_layout_simple;
    }

    @Override
    protected void collapseHeader() {
        headerView.setVisibility(View.GONE);

        // When the header is gone, the bottom padding drops to 0; the other three sides are kept.
        contentView.setPadding(
                contentView.getPaddingLeft(),
                contentView.getPaddingTop(),
                contentView.getPaddingRight(),
                0);
        contentView.requestLayout();
    }

    @Override
    protected void expandHeader() {
        headerView.setVisibility(View.VISIBLE);
        // When the header is visible, the content gets 40 dp of bottom padding. The request for
        // layout below applies the padding change.
        contentView.setPadding(
                contentView.getPaddingLeft(),
                contentView.getPaddingTop(),
                contentView.getPaddingRight(),
                GlobalConfiguration.dp_(40));
        contentView.requestLayout();
    }

    @Override
    protected void onLayoutReady() {
    }
}
