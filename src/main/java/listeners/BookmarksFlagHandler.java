/*
 * Kotlin one-argument function holding a fragment and its binding; invoke casts the argument to
 * Boolean and forwards all three to the static onFlagChanged, returning its result.
 */
package listeners;

import ch.welvalia.ui.fragment.BookmarksFragment;

import kotlin.jvm.functions.Function1;

import app.binding.BookmarksFragmentBinding;

public final class BookmarksFlagHandler implements Function1 {

    public final BookmarksFragment fragment;

    public final BookmarksFragmentBinding binding;

    public BookmarksFlagHandler(BookmarksFragment bookmarksFragment, BookmarksFragmentBinding bookmarksFragmentBinding) {
        this.fragment = bookmarksFragment;
        this.binding = bookmarksFragmentBinding;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Boolean argument fails the cast with ClassCastException, while null passes the
        // cast unchanged.
        return BookmarksFragment.onFlagChanged(this.fragment, this.binding, (Boolean) o);
    }
}
