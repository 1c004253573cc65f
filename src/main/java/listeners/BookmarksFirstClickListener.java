/*
 * Click listener that keeps its BookmarksFragment and passes each click, with the clicked view, to
 * the static BookmarksFragment.onFirstClick.
 */
package listeners;

import android.view.View;

import ch.welvalia.ui.fragment.BookmarksFragment;

public final class BookmarksFirstClickListener implements View.OnClickListener {
    public final BookmarksFragment fragment;

    public BookmarksFirstClickListener(BookmarksFragment bookmarksFragment) {
        this.fragment = bookmarksFragment;
    }

    @Override
    public final void onClick(View view) {
        BookmarksFragment.onFirstClick(this.fragment, view);
    }
}
