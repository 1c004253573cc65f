/*
 * Binds the order screen layout, rooted at a CoordinatorLayout, into typed fields. Some views must
 * exist, such as the toolbar, thumbnail, follow button, balance and supplements container; many
 * others may be missing from the layout. bind looks up each id under the root in a fixed order. A
 * view marked @NonNull must be present, or bind throws naming the first absent id, while a
 * @Nullable view is stored as null when not found. When the order_checkbox view is present it is
 * bound through OrderCheckboxesBinding, so that binding's required children also become conditions
 * for binding this screen.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.core.cobranding.presentation.CoBrandingBannerView;
import com.evsanor.pressreader.android.core.cobranding.presentation.HotZoneLogoView;
import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.view.IssuesRemaining;
import com.evsanor.pressreader.android.view.LogoLoaderLayout;
import com.evsanor.pressreader.android.view.OrderImageTitleLayout;
import com.evsanor.pressreader.android.view.OrderImageView;
import com.evsanor.pressreader.android.view.OrderScrollView;
import com.evsanor.pressreader.android.view.ParallaxScrollView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once at construction.
 */
public final class OrderBinding implements ViewBinding {
  /**
   * This is the value getRoot returns, and it is the same reference that bind also stores in
   * rootCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoBrandingBannerView coBrandingBannerView;

  @Nullable
  public final TextView headerCountryLanguage;

  @NonNull
  public final IssuesRemaining issuesRemaining;

  @NonNull
  public final ImageButton ivToolbarFavourite;

  @Nullable
  public final AppBarLayout orderAppbar;

  /**
   * This field holds a nested binding rather than a view. It is non-null only if a view with id
   * order_checkbox was found and every required child of OrderCheckboxesBinding was bound under
   * it.
   */
  @Nullable
  public final OrderCheckboxesBinding orderCheckbox;

  @Nullable
  public final CollapsingToolbarLayout orderCollapsingToolbarLayout;

  @Nullable
  public final LinearLayout orderControlWrapper;

  @Nullable
  public final GestureOverlayView orderGestureOverlayView;

  @NonNull
  public final HotZoneLogoView orderHotZoneLogo;

  @Nullable
  public final LinearLayout orderIssueGridsHolder;

  @Nullable
  public final ParallaxScrollView orderRootScrollView;

  @Nullable
  public final OrderScrollView orderRootScrollViewLargeLand;

  @Nullable
  public final ScrollView orderScrollView;

  @NonNull
  public final LinearLayout orderSupplementContainer;

  @NonNull
  public final OrderImageView orderThumbnail;

  @Nullable
  public final FrameLayout orderThumbnailFrame;

  @Nullable
  public final LogoLoaderLayout orderThumbnailProgress;

  @Nullable
  public final View orderThumbnailRoot;

  @Nullable
  public final CardView orderThumbnailWrapper;

  @NonNull
  public final MaterialButton orderscreenFollowButton;

  @Nullable
  public final LinearLayout publicationDetailsExpandedToolbar;

  /**
   * This is the same object as rootView, exposed publicly; bind does no lookup for it.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @Nullable
  public final OrderImageTitleLayout thumbnailTitleLayout;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final View toolbarExtender;

  @Nullable
  public final ImageButton toolbarListen;

  @NonNull
  public final TextView toolbarMasthead;

  @NonNull
  public final TextView tvBalance;

  /**
   * The layout is inflated without a parent, so the root gets no layout parameters from a
   * container and is not attached.
   */
  @NonNull
  public static OrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false so that parent only supplies its layout
    // parameters. When attachToParent is true, parent must be non-null because addView is then
    // called on it. Both paths finish in bind.
    View root = inflater.inflate(R.layout.order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor takes the views bind has already looked up and stores them unchanged.
   * Nullability is settled by bind, not checked here.
   */
  private OrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoBrandingBannerView coBrandingBannerView,
      @Nullable TextView headerCountryLanguage, @NonNull IssuesRemaining issuesRemaining,
      @NonNull ImageButton ivToolbarFavourite, @Nullable AppBarLayout orderAppbar,
      @Nullable OrderCheckboxesBinding orderCheckbox,
      @Nullable CollapsingToolbarLayout orderCollapsingToolbarLayout,
      @Nullable LinearLayout orderControlWrapper,
      @Nullable GestureOverlayView orderGestureOverlayView,
      @NonNull HotZoneLogoView orderHotZoneLogo, @Nullable LinearLayout orderIssueGridsHolder,
      @Nullable ParallaxScrollView orderRootScrollView,
      @Nullable OrderScrollView orderRootScrollViewLargeLand, @Nullable ScrollView orderScrollView,
      @NonNull LinearLayout orderSupplementContainer, @NonNull OrderImageView orderThumbnail,
      @Nullable FrameLayout orderThumbnailFrame,
      @Nullable LogoLoaderLayout orderThumbnailProgress, @Nullable View orderThumbnailRoot,
      @Nullable CardView orderThumbnailWrapper, @NonNull MaterialButton orderscreenFollowButton,
      @Nullable LinearLayout publicationDetailsExpandedToolbar,
      @NonNull CoordinatorLayout rootCoordinator,
      @Nullable OrderImageTitleLayout thumbnailTitleLayout, @NonNull Toolbar toolbar,
      @Nullable View toolbarExtender, @Nullable ImageButton toolbarListen,
      @NonNull TextView toolbarMasthead, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.coBrandingBannerView = coBrandingBannerView;
    this.headerCountryLanguage = headerCountryLanguage;
    this.issuesRemaining = issuesRemaining;
    this.ivToolbarFavourite = ivToolbarFavourite;
    this.orderAppbar = orderAppbar;
    this.orderCheckbox = orderCheckbox;
    this.orderCollapsingToolbarLayout = orderCollapsingToolbarLayout;
    this.orderControlWrapper = orderControlWrapper;
    this.orderGestureOverlayView = orderGestureOverlayView;
    this.orderHotZoneLogo = orderHotZoneLogo;
    this.orderIssueGridsHolder = orderIssueGridsHolder;
    this.orderRootScrollView = orderRootScrollView;
    this.orderRootScrollViewLargeLand = orderRootScrollViewLargeLand;
    this.orderScrollView = orderScrollView;
    this.orderSupplementContainer = orderSupplementContainer;
    this.orderThumbnail = orderThumbnail;
    this.orderThumbnailFrame = orderThumbnailFrame;
    this.orderThumbnailProgress = orderThumbnailProgress;
    this.orderThumbnailRoot = orderThumbnailRoot;
    this.orderThumbnailWrapper = orderThumbnailWrapper;
    this.orderscreenFollowButton = orderscreenFollowButton;
    this.publicationDetailsExpandedToolbar = publicationDetailsExpandedToolbar;
    this.rootCoordinator = rootCoordinator;
    this.thumbnailTitleLayout = thumbnailTitleLayout;
    this.toolbar = toolbar;
    this.toolbarExtender = toolbarExtender;
    this.toolbarListen = toolbarListen;
    this.toolbarMasthead = toolbarMasthead;
    this.tvBalance = tvBalance;
  }

  @NonNull
  public static OrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, and any required view that comes back null breaks out to the
    // throw after the block. For example, if toolbar is the first required view missing, id still
    // holds R.id.toolbar when the throw runs. The optional lookups that returned null before it
    // have no effect on this.
    missingId: {
      id = R.id.coBrandingBannerView;
      CoBrandingBannerView coBrandingBannerView = ViewBindings.findChildViewById(rootView, id);
      if (coBrandingBannerView == null) {
        break missingId;
      }

      id = R.id.header_country_language;
      // This view is optional: there is no null check, so a missing view simply leaves the field
      // null.
      TextView headerCountryLanguage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.issuesRemaining;
      IssuesRemaining issuesRemaining = ViewBindings.findChildViewById(rootView, id);
      if (issuesRemaining == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_favourite;
      ImageButton ivToolbarFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarFavourite == null) {
        break missingId;
      }

      id = R.id.order_appbar;
      AppBarLayout orderAppbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.order_checkbox;
      // The container is bound through the nested bind, which throws if any of its required
      // children is absent. Finding the container therefore makes this screen's binding depend on
      // those children too.
      OrderCheckboxesBinding orderCheckbox;
      View orderCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (orderCheckbox2 != null) {
        orderCheckbox = OrderCheckboxesBinding.bind(orderCheckbox2);
      } else {
        // Without the container there is no nested binding at all, and the field stays null
        // instead of throwing.
        orderCheckbox = null;
      }

      id = R.id.order_collapsing_toolbar_layout;
      CollapsingToolbarLayout orderCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.order_control_wrapper;
      LinearLayout orderControlWrapper = ViewBindings.findChildViewById(rootView, id);

      id = R.id.orderGestureOverlayView;
      GestureOverlayView orderGestureOverlayView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.orderHotZoneLogo;
      HotZoneLogoView orderHotZoneLogo = ViewBindings.findChildViewById(rootView, id);
      if (orderHotZoneLogo == null) {
        break missingId;
      }

      id = R.id.order_issue_grids_holder;
      LinearLayout orderIssueGridsHolder = ViewBindings.findChildViewById(rootView, id);

      // All three scroll containers, each of a different type, are optional; bind does not require
      // any one of them to exist.
      id = R.id.orderRootScrollView;
      ParallaxScrollView orderRootScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.orderRootScrollViewLargeLand;
      OrderScrollView orderRootScrollViewLargeLand = ViewBindings.findChildViewById(rootView, id);

      id = R.id.orderScrollView;
      ScrollView orderScrollView = ViewBindings.findChildViewById(rootView, id);

      // orderSupplementContainer, orderThumbnail and orderscreenFollowButton are each required,
      // and each one ends the bind with an exception if it is absent.
      id = R.id.order_supplement_container;
      LinearLayout orderSupplementContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderSupplementContainer == null) {
        break missingId;
      }

      id = R.id.order_thumbnail;
      OrderImageView orderThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (orderThumbnail == null) {
        break missingId;
      }

      id = R.id.order_thumbnail_frame;
      FrameLayout orderThumbnailFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.order_thumbnail_progress;
      LogoLoaderLayout orderThumbnailProgress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.orderThumbnailRoot;
      View orderThumbnailRoot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.order_thumbnail_wrapper;
      CardView orderThumbnailWrapper = ViewBindings.findChildViewById(rootView, id);

      id = R.id.orderscreen_follow_button;
      MaterialButton orderscreenFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (orderscreenFollowButton == null) {
        break missingId;
      }

      id = R.id.publication_details_expanded_toolbar;
      LinearLayout publicationDetailsExpandedToolbar = ViewBindings.findChildViewById(rootView, id);

      // The root itself is reused here rather than looked up. This cast throws ClassCastException
      // if bind is given a root that is not a CoordinatorLayout.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.thumbnailTitleLayout;
      OrderImageTitleLayout thumbnailTitleLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_extender;
      View toolbarExtender = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar_listen;
      ImageButton toolbarListen = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar_masthead;
      TextView toolbarMasthead = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMasthead == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // This line is reached only when every required lookup has succeeded, and rootView and
      // rootCoordinator are passed as the same object.
      return new OrderBinding((CoordinatorLayout) rootView, coBrandingBannerView,
          headerCountryLanguage, issuesRemaining, ivToolbarFavourite, orderAppbar, orderCheckbox,
          orderCollapsingToolbarLayout, orderControlWrapper, orderGestureOverlayView,
          orderHotZoneLogo, orderIssueGridsHolder, orderRootScrollView,
          orderRootScrollViewLargeLand, orderScrollView, orderSupplementContainer, orderThumbnail,
          orderThumbnailFrame, orderThumbnailProgress, orderThumbnailRoot, orderThumbnailWrapper,
          orderscreenFollowButton, publicationDetailsExpandedToolbar, rootCoordinator,
          thumbnailTitleLayout, toolbar, toolbarExtender, toolbarListen, toolbarMasthead,
          tvBalance);
    }
    // getResourceName gives the package:type/entry name of the last id tried, so the message reads
    // like "Missing required view with ID: <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
