/*
 * Kotlin one-argument function bound to a MenuFragment that casts its argument to String and
 * forwards it to the static onText.
 */
package listeners;

import ch.welvalia.ui.fragment.MenuFragment;

import kotlin.jvm.functions.Function1;

public final class MenuTextHandler implements Function1 {

    public final MenuFragment fragment;

    public MenuTextHandler(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final Object invoke(Object o) {
        return MenuFragment.onText(this.fragment, (String) o);
    }
}
