package com.evsanor.pressreader.android.core.layout.pages;

import android.sax.Element;

import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.IssueLayout;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.core.layout.Link;
import com.evsanor.pressreader.android.core.layout.MediaContent;
import com.evsanor.pressreader.android.core.layout.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the pages of layout.xml: each &lt;page number name section zoom-scales&gt; with its &lt;rect&gt;
 * ("x y w h"), its &lt;article&gt; elements (article.LoaderFromLayoutXml), &lt;link&gt; elements and, unless
 * the issue's media_content file already holds them, its &lt;mediaContent&gt; elements, each tagged with
 * the page's number.
 */
public class LoaderFromLayoutXml {

    private final com.evsanor.pressreader.android.core.layout.article.LoaderFromLayoutXml mArticles;
    private List<Page> mPages;
    private List<MediaContent> mMediaContent;
    private Page mPage;
    private int mArticleCount;

    public LoaderFromLayoutXml(final IssueLayout layout, Element pageElement, boolean mediaContentFileExists) {
        mArticles = new com.evsanor.pressreader.android.core.layout.article.LoaderFromLayoutXml(layout, pageElement.getChild("article"));
        final Link.Loader links = new Link.Loader(pageElement.getChild("link"));
        links.load();
        final MediaContent.Loader media = mediaContentFileExists
                ? null : new MediaContent.Loader(layout.getLayoutFile(), pageElement.getChild("mediaContent"));

        pageElement.setStartElementListener(attributes -> {
            mPage = new Page();
            mPage.mIssueLayout = layout;
            mPage.mNumber = Integer.parseInt(attributes.getValue("number"));
            mPage.mName = attributes.getValue("name");
            mPage.mSection = attributes.getValue("section");
            String zoomScales = attributes.getValue("zoom-scales");
            if (zoomScales != null && !zoomScales.isEmpty()) {
                String[] scales = zoomScales.split(",");
                mPage.mZoomScales = new int[scales.length];
                for (int i = 0; i < scales.length; i++) {
                    mPage.mZoomScales[i] = Integer.parseInt(scales[i].trim());
                }
            }
            mArticles.setPage(mPage);
        });

        pageElement.getChild("rect").setEndTextElementListener(text -> mPage.mRect = LayoutRect.create(text));

        pageElement.setEndElementListener(() -> {
            // The article loader keeps every article of the parse; this page's are the ones added since the last page.
            List<Article> articles = mArticles.getArticles();
            int count = articles != null ? articles.size() : 0;
            mPage.mArticles = count > mArticleCount ? new ArrayList<>(articles.subList(mArticleCount, count)) : new ArrayList<>();
            mArticleCount = count;

            mPage.mLinks = new ArrayList<>(links.getLinks());
            links.reset();

            if (media != null && media.hasContent()) {
                for (MediaContent content : media.getContent()) {
                    content.setPageNumber(mPage.mNumber);
                }
                mPage.mMediaContent = new ArrayList<>(media.getContent());
                if (mMediaContent == null) {
                    mMediaContent = new ArrayList<>();
                }
                mMediaContent.addAll(media.getContent());
                media.reset();
            }

            if (mPages == null) {
                mPages = new ArrayList<>();
            }
            mPages.add(mPage);
        });
    }

    public List<Page> getPages() {
        return mPages;
    }

    public List<MediaContent> getMediaContent() {
        return mMediaContent;
    }

    /** Forgets the pages of this parse; the media found stay readable (IssueLayout stores them after the reset). */
    public void reset() {
        mPages = null;
        mArticleCount = 0;
        mArticles.reset();
    }
}
