package com.evsanor.pressreader.android.search;

/**
 * One entry of the reader's search history: the text searched.
 */
public class SearchHistory {

    public final String value;

    public SearchHistory(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
