/*
 * Binds the pr_main layout, whose root is an InsetsDispatchingCoordinatorLayout holding two
 * FragmentContainerView hosts and the navigation bar views. The inflate overloads inflate the
 * layout and hand the root to bind. bind requires four child views and tolerates one optional one.
 * The root appears twice in the binding: as rootView behind getRoot and as the public mainRootView
 * field.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.InsetsDispatchingCoordinatorLayout;

public final class PrMainBinding implements ViewBinding {
  @NonNull
  private final InsetsDispatchingCoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView dialogFragmentContainer;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Holds the same object as rootView, since bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final InsetsDispatchingCoordinatorLayout mainRootView;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final RelativeLayout navigationBarContainer;

  /**
   * May be null because bind stores the lookup result without a check, so callers must test it
   * before use.
   */
  @Nullable
  public final LinearLayout navigationBarTop;

  /**
   * Only bind calls this, after the four required lookups succeed; navigationBarTop is the one
   * argument allowed to be null.
   */
  private PrMainBinding(@NonNull InsetsDispatchingCoordinatorLayout rootView,
      @NonNull FragmentContainerView dialogFragmentContainer,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull InsetsDispatchingCoordinatorLayout mainRootView,
      @NonNull LinearLayout navigationBar, @NonNull RelativeLayout navigationBarContainer,
      @Nullable LinearLayout navigationBarTop) {
    this.rootView = rootView;
    this.dialogFragmentContainer = dialogFragmentContainer;
    this.fragmentContainerView = fragmentContainerView;
    this.mainRootView = mainRootView;
    this.navigationBar = navigationBar;
    this.navigationBarContainer = navigationBarContainer;
    this.navigationBarTop = navigationBarTop;
  }

  @Override
  @NonNull
  public InsetsDispatchingCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root without parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated root as the return value; when attachToParent is true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Required lookups, in order: dialog_fragment_container, fragment_container_view,
    // navigation_bar, navigation_bar_container. If the first two exist but navigation_bar is
    // missing, id stays R.id.navigation_bar and the message names it.
    missingId: {
      id = R.id.dialog_fragment_container;
      FragmentContainerView dialogFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // This cast runs before the navigation bar lookups. A root of another type throws
      // ClassCastException there, not the missing-view error.
      InsetsDispatchingCoordinatorLayout mainRootView = (InsetsDispatchingCoordinatorLayout) rootView;

      id = R.id.navigation_bar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_bar_container;
      RelativeLayout navigationBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarContainer == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants.
      id = R.id.navigation_bar_top;
      // No break follows this lookup, so id still holds navigation_bar_top but the error path can
      // no longer be reached. A null result goes straight into the constructor.
      LinearLayout navigationBarTop = ViewBindings.findChildViewById(rootView, id);

      return new PrMainBinding((InsetsDispatchingCoordinatorLayout) rootView,
          dialogFragmentContainer, fragmentContainerView, mainRootView, navigationBar,
          navigationBarContainer, navigationBarTop);
    }
    // Runs only after a break, so id names one of the four required views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
