package com.evsanor.pressreader.android.core.net;

/**
 * The parts of an article a feed request asks the services for ("articleFields", a bit set).
 */
public final class ArticleFields {
    public static final int TITLE = 1;
    public static final int SUBTITLE = 1 << 1;
    public static final int BYLINE = 1 << 2;
    public static final int SUMMARY = 1 << 3;
    public static final int IMAGES = 1 << 4;
    public static final int ISSUE = 1 << 5;
    public static final int SOURCE = 1 << 6;

    private ArticleFields() {
    }

    /**
     * A feed shows teasers: title, subtitle, byline, summary, images, and where the article
     * comes from.
     */
    public static int getFeedArticleFields() {
        return TITLE | SUBTITLE | BYLINE | SUMMARY | IMAGES | ISSUE | SOURCE;
    }
}
