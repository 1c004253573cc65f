/*
 * Kotlin one-argument function bound to a MenuFragment; invoke casts its argument to a raw Kotlin
 * Pair and returns the result of the static onPairChanged.
 */
package listeners;

import ch.welvalia.ui.fragment.MenuFragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class MenuPairHandler implements Function1 {

    public final MenuFragment fragment;

    public MenuPairHandler(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final Object invoke(Object o) {
        return MenuFragment.onPairChanged(this.fragment, (Pair) o);
    }
}
