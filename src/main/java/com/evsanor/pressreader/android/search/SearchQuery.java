package com.evsanor.pressreader.android.search;

import com.evsanor.pressreader.android.core.layout.Article;

import java.util.HashMap;
import java.util.Map;

/**
 * What a reading flow is asked to show: a searched text, named values (a profile, a bookmark, a
 * source) or one article.
 */
public class SearchQuery {

    private final String mText;
    private final Map<String, String> mParams = new HashMap<>();
    private Article mArticle;

    public SearchQuery() {
        this("");
    }

    public SearchQuery(String text) {
        mText = text != null ? text : "";
    }

    /** The articles of one source. */
    public static SearchQuery of(String sourceId) {
        SearchQuery query = new SearchQuery();
        query.setParam("sourceId", sourceId);
        return query;
    }

    public String getText() {
        return mText;
    }

    public String getParam(String name) {
        return mParams.get(name);
    }

    public void setParam(String name, String value) {
        mParams.put(name, value);
    }

    public Article getArticle() {
        return mArticle;
    }

    public void setArticle(Article article) {
        mArticle = article;
    }
}
