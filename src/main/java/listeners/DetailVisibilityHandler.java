/*
 * Kotlin one-argument function bound to a DetailFragment; invoke casts the argument to Boolean and
 * returns the result of the static onVisibilityChanged.
 */
package listeners;

import ch.welvalia.ui.fragment.DetailFragment;

import kotlin.jvm.functions.Function1;

public final class DetailVisibilityHandler implements Function1 {

    public final DetailFragment fragment;

    public DetailVisibilityHandler(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke(Object o) {
        return DetailFragment.onVisibilityChanged(this.fragment, (Boolean) o);
    }
}
