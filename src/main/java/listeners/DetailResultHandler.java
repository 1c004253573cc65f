/*
 * Kotlin one-argument function bound to a DetailFragment; invoke casts its argument to ScreenState
 * and returns what the static onResult returns.
 */
package listeners;

import ch.welvalia.ui.fragment.DetailFragment;

import kotlin.jvm.functions.Function1;

import ui.screenstate.ScreenState;

public final class DetailResultHandler implements Function1 {

    public final DetailFragment fragment;

    public DetailResultHandler(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke(Object o) {
        return DetailFragment.onResult(this.fragment, (ScreenState) o);
    }
}
