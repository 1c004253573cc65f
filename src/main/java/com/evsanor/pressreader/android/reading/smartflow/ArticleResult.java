package com.evsanor.pressreader.android.reading.smartflow;

/**
 * An opinion article, as posting or picking one gives it back: its id opens its opinions.
 */
public class ArticleResult {
    public final String id;

    public ArticleResult(String id) {
        this.id = id;
    }
}
