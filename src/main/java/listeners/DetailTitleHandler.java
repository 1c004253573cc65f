/*
 * Kotlin one-argument function that casts its argument to String and forwards it with its
 * DetailFragment to the static onTitle.
 */
package listeners;

import ch.welvalia.ui.fragment.DetailFragment;

import kotlin.jvm.functions.Function1;

public final class DetailTitleHandler implements Function1 {

    public final DetailFragment fragment;

    public DetailTitleHandler(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke(Object o) {
        return DetailFragment.onTitle(this.fragment, (String) o);
    }
}
