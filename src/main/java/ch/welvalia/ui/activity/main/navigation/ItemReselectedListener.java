/*
 * Adapts the Material navigation bar's reselect callback to MainNavigator. It holds an action and
 * a navigator fixed at construction, and on each reselection it hands both, plus the tapped
 * MenuItem, to the static MainNavigator.onItemReselected.
 */
package ch.welvalia.ui.activity.main.navigation;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

import kotlin.jvm.functions.Function0;

public final class ItemReselectedListener implements NavigationBarView.OnItemReselectedListener {
    public final Function0 action;
    public final MainNavigator navigator;

    public ItemReselectedListener(Function0 action, MainNavigator bottomNavigationPresenter) {
        this.action = action;
        this.navigator = bottomNavigationPresenter;
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener
    public final void onNavigationItemReselected(MenuItem menuItem) {
        MainNavigator.onItemReselected(this.action, this.navigator, menuItem);
    }
}
