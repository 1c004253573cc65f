/*
 * Adapts the Material navigation bar's selection callback to MainNavigator by passing the stored
 * navigator, the activity's view binding and the chosen MenuItem to the static
 * MainNavigator.onMenuItemSelected.
 */
package ch.welvalia.ui.activity.main.navigation;

import android.view.MenuItem;

import app.binding.ActivityMainBinding;

import com.google.android.material.navigation.NavigationBarView;

public final class ItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final MainNavigator navigator;
    public final ActivityMainBinding binding;

    public ItemSelectedListener(MainNavigator bottomNavigationPresenter, ActivityMainBinding activityMainBinding) {
        this.navigator = bottomNavigationPresenter;
        this.binding = activityMainBinding;
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The boolean is returned unchanged, and the navigation bar shows the item as selected
        // only when it is true.
        return MainNavigator.onMenuItemSelected(this.navigator, this.binding, menuItem);
    }
}
