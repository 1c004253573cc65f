package com.evsanor.pressreader.android.search;

/**
 * An article search as the catalogue search asks for it: the search, the page size and where it
 * was started from (for statistics).
 */
public class SearchArticleParams {

    public final SearchParams params;
    public final int limit;
    public final String source;

    public SearchArticleParams(SearchParams params, int limit, String source) {
        this.params = params;
        this.limit = limit;
        this.source = source;
    }
}
