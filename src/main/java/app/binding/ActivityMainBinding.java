/*
 * Holds typed references to the views of the activity_main layout, from the app bar, drawer and
 * navigation view down to the tabs, view pager and UI state view, so callers reach them without
 * lookups. Instances come only from the two inflate methods. These methods hand the layout
 * resource to the data binding runtime, which builds the concrete subclass. That subclass passes
 * each view into the protected constructor, which stores them in final fields. The account menu
 * and the toolbar arrive as nested bindings rather than raw views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.activity.main.navigation.MainBottomNavigationView;
import ch.welvalia.ui.view.UiStateView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MainBottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout contentFragment;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final DrawerLayout drawer;
    @NonNull
    public final FrameLayout menuFragment;
    @NonNull
    public final AccountMenuBinding includedLayout;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final TabLayout tabs;
    /**
     * ToolbarBinding from this document, giving access to the logo, settings and subscribe button
     * inside the included toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbarContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final UiStateView uiState;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Two parameter names differ from their field names: contentFrame is stored in contentFragment
     * and fragmentContainer in menuFragment. Subclasses must therefore pass views by position, not
     * by name.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, MainBottomNavigationView bottomNavigation,
        FrameLayout contentFrame, CoordinatorLayout coordinator, DrawerLayout drawer,
        NavigationView navigationView, ToolbarBinding toolbarContainer,
        FrameLayout fragmentContainer, AccountMenuBinding includedLayout, TabLayout tabs,
        Toolbar toolbar, UiStateView uiState, ViewPager2 viewPager) {
        // The base class receives the root view and the count of observable fields before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomNavigation = bottomNavigation;
        this.contentFragment = contentFrame;
        this.coordinator = coordinator;
        this.drawer = drawer;
        this.menuFragment = fragmentContainer;
        this.includedLayout = includedLayout;
        this.navigationView = navigationView;
        this.tabs = tabs;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
        this.uiState = uiState;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default binding component registered through DataBindingUtil, which is null when
     * none was set.
     */
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root has no parent
        // and the caller must attach it itself. The cast relies on the runtime mapping
        // activity_main to a subclass of this type.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.activity_main, null, false, component);
    }
}
