package com.evsanor.pressreader.android.reading.smartflow;

import com.evsanor.pressreader.android.core.layout.Article;

/**
 * An article image that a reading view asks to show or has loaded: the article it belongs to and
 * its address. The views pass it on to their listeners.
 */
public class ImageRequest {
    private final Article article;
    public final String url;

    public ImageRequest(Article article, String url) {
        this.article = article;
        this.url = url;
    }

    public Article getArticle() {
        return article;
    }
}
