/*
 * Kotlin no-argument function bound to a MenuFragment; each invoke returns whatever the static
 * MenuFragment.onEmpty returns.
 */
package listeners;

import ch.welvalia.ui.fragment.MenuFragment;

import kotlin.jvm.functions.Function0;

public final class MenuEmptyHandler implements Function0 {

    public final MenuFragment fragment;

    public MenuEmptyHandler(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final Object invoke() {
        return MenuFragment.onEmpty(this.fragment);
    }
}
