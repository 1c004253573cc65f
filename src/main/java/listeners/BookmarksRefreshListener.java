/*
 * Swipe-to-refresh listener that stores a binding and a BookmarksFragment and, on each refresh
 * gesture, calls the static refreshBookmarks with both.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.welvalia.ui.fragment.BookmarksFragment;

import app.binding.BookmarksFragmentBinding;

public final class BookmarksRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BookmarksFragmentBinding binding;

    public final BookmarksFragment fragment;

    public BookmarksRefreshListener(BookmarksFragmentBinding bookmarksFragmentBinding, BookmarksFragment bookmarksFragment) {
        this.binding = bookmarksFragmentBinding;
        this.fragment = bookmarksFragment;
    }

    @Override
    public final void onRefresh() {
        // The binding goes before the fragment here, unlike onFlagChanged, which takes the
        // fragment first.
        BookmarksFragment.refreshBookmarks(this.binding, this.fragment);
    }
}
