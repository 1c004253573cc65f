package com.evsanor.pressreader.android.reading.smartflow;

/**
 * Names an article to load into a reading view: the issue it is in and its id there.
 */
public class ArticleRef {
    private final String issueId;
    private final String articleId;

    public ArticleRef(String issueId, String articleId) {
        this.issueId = issueId;
        this.articleId = articleId;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getArticleId() {
        return articleId;
    }
}
