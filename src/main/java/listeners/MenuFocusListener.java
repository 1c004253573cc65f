/*
 * Focus listener bound to a MenuFragment that passes the view and its new focus state, gained or
 * lost, to the static onFocusChanged.
 */
package listeners;

import android.view.View;

import ch.welvalia.ui.fragment.MenuFragment;

public final class MenuFocusListener implements View.OnFocusChangeListener {

    public final MenuFragment fragment;

    public MenuFocusListener(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        MenuFragment.onFocusChanged(this.fragment, view, hasFocus);
    }
}
