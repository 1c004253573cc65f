/*
 * Holds direct references to the views of the my-library fragment layout, so callers look each id
 * up once instead of on every use. Instances come only from inflate or bind. inflate builds the
 * view tree from the layout resource, attaches it only on request, and hands the root to bind.
 * bind resolves each id in a fixed order and passes the results to the private constructor. Seven
 * of the views must be present or bind throws, while the nine marked nullable are stored exactly
 * as found and may be null. The object never changes after construction and points at the same
 * view objects as the inflated hierarchy.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evsanor.pressreader.android.mylibrary.DownloadedFilterPanelView;
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView;
import com.evsanor.pressreader.android.mylibrary.ToolbarActionsView;
import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.search.SearchView;

public final class FragmentMylibraryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind, so a layout whose root is not a
   * CoordinatorLayout fails in bind with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarActionsView actionsToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final DownloadedView downloadsView;

  @Nullable
  public final DownloadedFilterPanelView filterPanel;

  @Nullable
  public final ConstraintLayout filterPanelContainer;

  @Nullable
  public final FrameLayout filterPanelFullscreenContainer;

  @Nullable
  public final ImageView filterPanelMenu;

  @Nullable
  public final SearchView filterPanelSearch;

  @Nullable
  public final ImageView ivClose;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView search;

  @Nullable
  public final TextView tvAllDownloaded;

  @Nullable
  public final TextView tvFilterPanel;

  /**
   * A ViewStub inflates its own layout only when its inflate method is called; this field keeps
   * the stub itself, not the view it later produces.
   */
  @Nullable
  public final ViewStub viewStubNativeSmartFlow;

  private FragmentMylibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarActionsView actionsToolbar, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull DownloadedView downloadsView,
      @Nullable DownloadedFilterPanelView filterPanel,
      @Nullable ConstraintLayout filterPanelContainer,
      @Nullable FrameLayout filterPanelFullscreenContainer, @Nullable ImageView filterPanelMenu,
      @Nullable SearchView filterPanelSearch, @Nullable ImageView ivClose,
      @NonNull Toolbar mainToolbar, @NonNull ImageView menu, @NonNull ImageView search,
      @Nullable TextView tvAllDownloaded, @Nullable TextView tvFilterPanel,
      @Nullable ViewStub viewStubNativeSmartFlow) {
    this.rootView = rootView;
    this.actionsToolbar = actionsToolbar;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.downloadsView = downloadsView;
    this.filterPanel = filterPanel;
    this.filterPanelContainer = filterPanelContainer;
    this.filterPanelFullscreenContainer = filterPanelFullscreenContainer;
    this.filterPanelMenu = filterPanelMenu;
    this.filterPanelSearch = filterPanelSearch;
    this.ivClose = ivClose;
    this.mainToolbar = mainToolbar;
    this.menu = menu;
    this.search = search;
    this.tvAllDownloaded = tvAllDownloaded;
    this.tvFilterPanel = tvFilterPanel;
    this.viewStubNativeSmartFlow = viewStubNativeSmartFlow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMylibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMylibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; adding it is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_mylibrary, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMylibraryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // id is set before each lookup, so when a break happens it still holds the id that was not
    // found. Lookups stop at the first missing required view; if both appbar and menu are absent,
    // only appbar is reported.
    missingId: {
      id = R.id.actions_toolbar;
      ToolbarActionsView actionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionsToolbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.downloads_view;
      DownloadedView downloadsView = ViewBindings.findChildViewById(rootView, id);
      if (downloadsView == null) {
        break missingId;
      }

      // From here until main_toolbar the lookups have no null check. Optional views fall through
      // whatever the result, and overwriting id here does no harm because no break follows these
      // lookups.
      id = R.id.filter_panel;
      DownloadedFilterPanelView filterPanel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.filter_panel_container;
      ConstraintLayout filterPanelContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.filter_panel_fullscreen_container;
      FrameLayout filterPanelFullscreenContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.filter_panel_menu;
      ImageView filterPanelMenu = ViewBindings.findChildViewById(rootView, id);

      id = R.id.filterPanelSearch;
      SearchView filterPanelSearch = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);

      // Required again: a break here reports main_toolbar, since id was reassigned just above,
      // whatever the earlier optional lookups left in it.
      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_all_downloaded;
      TextView tvAllDownloaded = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_filter_panel;
      TextView tvFilterPanel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.viewStubNativeSmartFlow;
      ViewStub viewStubNativeSmartFlow = ViewBindings.findChildViewById(rootView, id);

      // Every required view has been found at this point, so the only failure left is the cast, if
      // the root is not a CoordinatorLayout.
      return new FragmentMylibraryBinding((CoordinatorLayout) rootView, actionsToolbar, appbar,
          collapsingToolbar, downloadsView, filterPanel, filterPanelContainer,
          filterPanelFullscreenContainer, filterPanelMenu, filterPanelSearch, ivClose, mainToolbar,
          menu, search, tvAllDownloaded, tvFilterPanel, viewStubNativeSmartFlow);
    }
    // Reached only through a break. getResourceName gives the full name, so a missing appbar
    // yields a message ending in <package>:id/appbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
