/*
 * Click listener bound to a MenuFragment that forwards each click, with its view, to the static
 * onMenuClick.
 */
package listeners;

import android.view.View;

import ch.welvalia.ui.fragment.MenuFragment;

public final class MenuClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public MenuClickListener(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        MenuFragment.onMenuClick(this.fragment, view);
    }
}
