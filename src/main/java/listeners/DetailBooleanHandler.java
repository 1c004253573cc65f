/*
 * Kotlin one-argument function bound to a DetailFragment; invoke casts its argument to Boolean and
 * returns the result of the static onFlagToggled.
 */
package listeners;

import ch.welvalia.ui.fragment.DetailFragment;

import kotlin.jvm.functions.Function1;

public final class DetailBooleanHandler implements Function1 {

    public final DetailFragment fragment;

    public DetailBooleanHandler(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke(Object o) {
        return DetailFragment.onFlagToggled(this.fragment, (Boolean) o);
    }
}
