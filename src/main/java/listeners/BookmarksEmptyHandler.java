/*
 * Adapts a BookmarksFragment into a Kotlin no-argument function: each invoke forwards to the
 * static BookmarksFragment.onEmpty and returns whatever it returns.
 */
package listeners;

import ch.welvalia.ui.fragment.BookmarksFragment;

import kotlin.jvm.functions.Function0;

public final class BookmarksEmptyHandler implements Function0 {

    public final BookmarksFragment fragment;

    public BookmarksEmptyHandler(BookmarksFragment bookmarksFragment) {
        this.fragment = bookmarksFragment;
    }

    @Override
    public final Object invoke() {
        return BookmarksFragment.onEmpty(this.fragment);
    }
}
