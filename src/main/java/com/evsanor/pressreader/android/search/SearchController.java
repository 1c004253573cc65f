package com.evsanor.pressreader.android.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a submitted article search to whoever shows the results (the listeners, in the order they
 * were added, until one takes it).
 */
public class SearchController {

    public interface OnQuerySubmitListener {
        /** True when the listener shows the results. */
        boolean onQuerySubmit(SearchQuery query);
    }

    /** How many offline hits a search has: in all, in the current issue, in its title. */
    public static class SearchStatistics {
        public int total;
        public int issue;
        public int cid;
    }

    private final List<OnQuerySubmitListener> mListeners = new ArrayList<>();

    public void addListener(OnQuerySubmitListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OnQuerySubmitListener listener) {
        mListeners.remove(listener);
    }

    public void searchArticle(SearchParams params) {
        SearchQuery query = new SearchQuery(params.getText());
        for (OnQuerySubmitListener listener : new ArrayList<>(mListeners)) {
            if (listener.onQuerySubmit(query)) {
                return;
            }
        }
    }
}
