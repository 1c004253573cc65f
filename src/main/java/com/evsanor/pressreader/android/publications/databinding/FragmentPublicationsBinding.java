/*
 * Holds typed references to the views of the publications layout, each found once by id instead of
 * on every use. inflate creates the tree from the layout resource, attaches it only on request,
 * and hands the root to bind. bind checks ten ids in a fixed order before calling the private
 * constructor. Every field is required: the first id that is not found aborts bind with a
 * NullPointerException carrying that id's resource name. publicationsMainContainer is the root
 * view itself, so it and getRoot() are one object.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.core.hotzone.ui.HotSpotFloatingButton;
import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView;
import com.evsanor.pressreader.android.publications.view.PublicationsToolbar;
import com.evsanor.pressreader.android.view.LoadingStatusView;
import com.evsanor.pressreader.android.view.SwipeRefreshLayoutEx;

public final class FragmentPublicationsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind, so the layout's root must be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bannerHolder;

  @NonNull
  public final FrameLayout bannerHolderBottom;

  @NonNull
  public final PublicationsFilterView filterView;

  @NonNull
  public final HotSpotFloatingButton hotSpot;

  @NonNull
  public final FrameLayout publicationsContainer;

  @NonNull
  public final CoordinatorLayout publicationsContainerCoordinatorLayout;

  @NonNull
  public final LoadingStatusView publicationsLoadingStatusView;

  /**
   * Not looked up by id: bind assigns the root here, so this field is the same reference as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout publicationsMainContainer;

  @NonNull
  public final RecyclerView publicationsSections;

  @NonNull
  public final SwipeRefreshLayoutEx publicationsSwipeContainer;

  @NonNull
  public final PublicationsToolbar publicationsToolbar;

  /**
   * Private so that instances come only from bind, once all ten looked-up views are known to be
   * non-null.
   */
  private FragmentPublicationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bannerHolder, @NonNull FrameLayout bannerHolderBottom,
      @NonNull PublicationsFilterView filterView, @NonNull HotSpotFloatingButton hotSpot,
      @NonNull FrameLayout publicationsContainer,
      @NonNull CoordinatorLayout publicationsContainerCoordinatorLayout,
      @NonNull LoadingStatusView publicationsLoadingStatusView,
      @NonNull CoordinatorLayout publicationsMainContainer,
      @NonNull RecyclerView publicationsSections,
      @NonNull SwipeRefreshLayoutEx publicationsSwipeContainer,
      @NonNull PublicationsToolbar publicationsToolbar) {
    this.rootView = rootView;
    this.bannerHolder = bannerHolder;
    this.bannerHolderBottom = bannerHolderBottom;
    this.filterView = filterView;
    this.hotSpot = hotSpot;
    this.publicationsContainer = publicationsContainer;
    this.publicationsContainerCoordinatorLayout = publicationsContainerCoordinatorLayout;
    this.publicationsLoadingStatusView = publicationsLoadingStatusView;
    this.publicationsMainContainer = publicationsMainContainer;
    this.publicationsSections = publicationsSections;
    this.publicationsSwipeContainer = publicationsSwipeContainer;
    this.publicationsToolbar = publicationsToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attachToRoot is false; attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.fragment_publications, parent, false);
    // attachToParent true needs a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicationsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // id is set before every lookup, so a break leaves it holding the id that was missing. Checks
    // stop at the first failure; with banner_holder and hotSpot both absent, only banner_holder is
    // reported.
    missingId: {
      id = R.id.banner_holder;
      FrameLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      id = R.id.banner_holder_bottom;
      FrameLayout bannerHolderBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolderBottom == null) {
        break missingId;
      }

      id = R.id.filter_view;
      PublicationsFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.hotSpot;
      HotSpotFloatingButton hotSpot = ViewBindings.findChildViewById(rootView, id);
      if (hotSpot == null) {
        break missingId;
      }

      id = R.id.publications_container;
      FrameLayout publicationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (publicationsContainer == null) {
        break missingId;
      }

      id = R.id.publications_container_coordinator_layout;
      CoordinatorLayout publicationsContainerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationsContainerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.publications_loading_status_view;
      LoadingStatusView publicationsLoadingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (publicationsLoadingStatusView == null) {
        break missingId;
      }

      // Assigned from the root rather than found by lookup, and id is not changed, so this step
      // can fail only on the cast, with ClassCastException.
      CoordinatorLayout publicationsMainContainer = (CoordinatorLayout) rootView;

      id = R.id.publications_sections;
      RecyclerView publicationsSections = ViewBindings.findChildViewById(rootView, id);
      if (publicationsSections == null) {
        break missingId;
      }

      id = R.id.publications_swipe_container;
      SwipeRefreshLayoutEx publicationsSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (publicationsSwipeContainer == null) {
        break missingId;
      }

      id = R.id.publications_toolbar;
      PublicationsToolbar publicationsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicationsToolbar == null) {
        break missingId;
      }

      // All ten lookups have succeeded; the root is passed twice, once as rootView and once as
      // publicationsMainContainer.
      return new FragmentPublicationsBinding((CoordinatorLayout) rootView, bannerHolder,
          bannerHolderBottom, filterView, hotSpot, publicationsContainer,
          publicationsContainerCoordinatorLayout, publicationsLoadingStatusView,
          publicationsMainContainer, publicationsSections, publicationsSwipeContainer,
          publicationsToolbar);
    }
    // Reached only via a break. getResourceName yields the full name, for example
    // <package>:id/banner_holder, which ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
