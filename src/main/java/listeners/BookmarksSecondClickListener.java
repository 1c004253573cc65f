/*
 * Click listener that keeps its BookmarksFragment and passes each click, with the clicked view, to
 * the static BookmarksFragment.onSecondClick.
 */
package listeners;

import android.view.View;

import ch.welvalia.ui.fragment.BookmarksFragment;

public final class BookmarksSecondClickListener implements View.OnClickListener {
    public final BookmarksFragment fragment;

    public BookmarksSecondClickListener(BookmarksFragment bookmarksFragment) {
        this.fragment = bookmarksFragment;
    }

    @Override
    public final void onClick(View view) {
        BookmarksFragment.onSecondClick(this.fragment, view);
    }
}
