/*
 * Kotlin one-argument function bound to a SearchLTFragment; invoke casts its argument to
 * ScreenState and returns whatever the static onUiState returns.
 */
package listeners;

import ch.welvalia.ui.fragment.SearchLTFragment;

import kotlin.jvm.functions.Function1;

import ui.screenstate.ScreenState;

public final class SearchResultHandler implements Function1 {

    public final SearchLTFragment fragment;

    public SearchResultHandler(SearchLTFragment searchLTFragment) {
        this.fragment = searchLTFragment;
    }

    @Override
    public final Object invoke(Object o) {
        return SearchLTFragment.onUiState(this.fragment, (ScreenState) o);
    }
}
