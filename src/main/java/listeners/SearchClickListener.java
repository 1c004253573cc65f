/*
 * Click listener bound to a SearchLTFragment; every click, with its view, goes to the static
 * SearchLTFragment.onRetryClick.
 */
package listeners;

import android.view.View;

import ch.welvalia.ui.fragment.SearchLTFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchLTFragment fragment;

    public SearchClickListener(SearchLTFragment searchLTFragment) {
        this.fragment = searchLTFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchLTFragment.onRetryClick(this.fragment, view);
    }
}
