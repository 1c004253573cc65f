/*
 * Keeps typed references to the views of the publication-details layout, each resolved once by id.
 * inflate builds the tree from the layout resource, attaches it only when asked, and passes the
 * root to bind. bind looks up each id in a fixed order and hands the results to the private
 * constructor, which stores them. All seventeen view fields are required, and the first id that
 * cannot be found ends bind with a NullPointerException naming that id. publicationDetailsRoot is
 * not looked up: it is the root view itself, so it and getRoot() refer to the same object.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.view.LoadingStatusView;

public final class FragmentPublicationDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind, so the layout must have a
   * CoordinatorLayout at its root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView errorNoInternetConnection;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final AppBarLayout publicationDetailsAppbar;

  @NonNull
  public final CollapsingToolbarLayout publicationDetailsCollapsingToolbarLayout;

  @NonNull
  public final LinearLayout publicationDetailsExpandedToolbar;

  @NonNull
  public final LoadingStatusView publicationDetailsLoadingStatusView;

  @NonNull
  public final TextView publicationDetailsMasthead;

  /**
   * Same object as rootView, exposed under a layout-specific name; bind takes it from the root
   * instead of searching for it.
   */
  @NonNull
  public final CoordinatorLayout publicationDetailsRoot;

  @NonNull
  public final TabLayout publicationDetailsTabLayout;

  @NonNull
  public final Toolbar publicationDetailsToolbar;

  @NonNull
  public final ImageButton publicationDetailsToolbarCalendar;

  @NonNull
  public final ImageButton publicationDetailsToolbarListen;

  @NonNull
  public final ImageButton publicationDetailsToolbarMore;

  @NonNull
  public final ViewPager publicationDetailsViewpager;

  @NonNull
  public final MaterialButton subscribeToReadButton;

  @NonNull
  public final FrameLayout subscribeToReadButtonContainer;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolbarExtender;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private FragmentPublicationDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView errorNoInternetConnection, @NonNull MaterialButton followButton,
      @NonNull AppBarLayout publicationDetailsAppbar,
      @NonNull CollapsingToolbarLayout publicationDetailsCollapsingToolbarLayout,
      @NonNull LinearLayout publicationDetailsExpandedToolbar,
      @NonNull LoadingStatusView publicationDetailsLoadingStatusView,
      @NonNull TextView publicationDetailsMasthead,
      @NonNull CoordinatorLayout publicationDetailsRoot,
      @NonNull TabLayout publicationDetailsTabLayout, @NonNull Toolbar publicationDetailsToolbar,
      @NonNull ImageButton publicationDetailsToolbarCalendar,
      @NonNull ImageButton publicationDetailsToolbarListen,
      @NonNull ImageButton publicationDetailsToolbarMore,
      @NonNull ViewPager publicationDetailsViewpager, @NonNull MaterialButton subscribeToReadButton,
      @NonNull FrameLayout subscribeToReadButtonContainer, @NonNull View toolbarExtender) {
    this.rootView = rootView;
    this.errorNoInternetConnection = errorNoInternetConnection;
    this.followButton = followButton;
    this.publicationDetailsAppbar = publicationDetailsAppbar;
    this.publicationDetailsCollapsingToolbarLayout = publicationDetailsCollapsingToolbarLayout;
    this.publicationDetailsExpandedToolbar = publicationDetailsExpandedToolbar;
    this.publicationDetailsLoadingStatusView = publicationDetailsLoadingStatusView;
    this.publicationDetailsMasthead = publicationDetailsMasthead;
    this.publicationDetailsRoot = publicationDetailsRoot;
    this.publicationDetailsTabLayout = publicationDetailsTabLayout;
    this.publicationDetailsToolbar = publicationDetailsToolbar;
    this.publicationDetailsToolbarCalendar = publicationDetailsToolbarCalendar;
    this.publicationDetailsToolbarListen = publicationDetailsToolbarListen;
    this.publicationDetailsToolbarMore = publicationDetailsToolbarMore;
    this.publicationDetailsViewpager = publicationDetailsViewpager;
    this.subscribeToReadButton = subscribeToReadButton;
    this.subscribeToReadButtonContainer = subscribeToReadButtonContainer;
    this.toolbarExtender = toolbarExtender;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the resource are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false; the view is added to the
    // parent only by the explicit step below.
    View root = inflater.inflate(R.layout.fragment_publication_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only beneath root, so attaching root first does not change which views it
    // finds.
    return bind(root);
  }

  @NonNull
  public static FragmentPublicationDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed. Lookups
    // run top to bottom and stop at the first missing view; if both follow_button and
    // toolbar_extender are absent, only follow_button is reported.
    missingId: {
      id = R.id.error_no_internet_connection;
      TextView errorNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (errorNoInternetConnection == null) {
        break missingId;
      }

      id = R.id.follow_button;
      MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.publication_details_appbar;
      AppBarLayout publicationDetailsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.publication_details_collapsing_toolbar_layout;
      CollapsingToolbarLayout publicationDetailsCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.publication_details_expanded_toolbar;
      LinearLayout publicationDetailsExpandedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsExpandedToolbar == null) {
        break missingId;
      }

      id = R.id.publication_details_loading_status_view;
      LoadingStatusView publicationDetailsLoadingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsLoadingStatusView == null) {
        break missingId;
      }

      id = R.id.publication_details_masthead;
      TextView publicationDetailsMasthead = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsMasthead == null) {
        break missingId;
      }

      // Taken directly from rootView rather than by lookup, and id is left untouched, so this
      // field can never be the reported missing id. The cast throws ClassCastException if the root
      // is of another type.
      CoordinatorLayout publicationDetailsRoot = (CoordinatorLayout) rootView;

      id = R.id.publication_details_tab_layout;
      TabLayout publicationDetailsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsTabLayout == null) {
        break missingId;
      }

      id = R.id.publication_details_toolbar;
      Toolbar publicationDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.publication_details_toolbar_calendar;
      ImageButton publicationDetailsToolbarCalendar = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsToolbarCalendar == null) {
        break missingId;
      }

      id = R.id.publication_details_toolbar_listen;
      ImageButton publicationDetailsToolbarListen = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsToolbarListen == null) {
        break missingId;
      }

      id = R.id.publication_details_toolbar_more;
      ImageButton publicationDetailsToolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsToolbarMore == null) {
        break missingId;
      }

      id = R.id.publication_details_viewpager;
      ViewPager publicationDetailsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (publicationDetailsViewpager == null) {
        break missingId;
      }

      id = R.id.subscribe_to_read_button;
      MaterialButton subscribeToReadButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToReadButton == null) {
        break missingId;
      }

      id = R.id.subscribe_to_read_button_container;
      FrameLayout subscribeToReadButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToReadButtonContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_extender;
      // Looked up as plain View, so a view of any type with this id passes the check.
      View toolbarExtender = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExtender == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded. rootView is cast again here and passed both as the
      // root and as publicationDetailsRoot, so the two fields end up identical.
      return new FragmentPublicationDetailsBinding((CoordinatorLayout) rootView,
          errorNoInternetConnection, followButton, publicationDetailsAppbar,
          publicationDetailsCollapsingToolbarLayout, publicationDetailsExpandedToolbar,
          publicationDetailsLoadingStatusView, publicationDetailsMasthead, publicationDetailsRoot,
          publicationDetailsTabLayout, publicationDetailsToolbar, publicationDetailsToolbarCalendar,
          publicationDetailsToolbarListen, publicationDetailsToolbarMore,
          publicationDetailsViewpager, subscribeToReadButton, subscribeToReadButtonContainer,
          toolbarExtender);
    }
    // Reached only through a break, with id naming the first absent view. getResourceName turns it
    // into a full name such as <package>:id/follow_button, and the exception message carries that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
