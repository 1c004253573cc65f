/*
 * Binds the article_flow_bookmarks_toolbar layout, whose root is an AppBarLayout, to typed fields
 * for its toolbar, search, header, icon and title views. Inflation always ends in bind. bind casts
 * the root first, then looks up each child by id in a fixed order. The first id that finds nothing
 * is turned into its resource name and thrown in a NullPointerException. A built binding never
 * changes, and getRoot and articleFlowAppbar return the same object.
 */
package com.evsanor.pressreader.android.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evsanor.pressreader.android.flow.R;
import com.evsanor.pressreader.android.search.SearchView;

/**
 * Instances come only from bind through the private constructor. A caller holding one therefore
 * knows every field resolved to a view of its declared class.
 */
public final class ArticleFlowBookmarksToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Not found by a child lookup: bind stores the root view itself here, so this always equals
   * getRoot().
   */
  @NonNull
  public final AppBarLayout articleFlowAppbar;

  @NonNull
  public final CollapsingToolbarLayout articleFlowCollapsingToolbarLayout;

  @NonNull
  public final LinearLayout articleFlowExpandedToolbar;

  /**
   * This SearchView is the class imported from the search package, not android.widget.SearchView.
   * The view under this id must be of that class, or the typed assignment in bind fails.
   */
  @NonNull
  public final SearchView articleFlowSearchView;

  @NonNull
  public final ConstraintLayout categoryHeaderHolder;

  @NonNull
  public final ImageView changeCover;

  @NonNull
  public final Button followButton;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final RelativeLayout homeIconContainer;

  @NonNull
  public final ImageView homefeedLogo;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final TextView interestTitle;

  @NonNull
  public final FrameLayout interestTitleContainer;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView titleCurrentPosition;

  /**
   * This is the androidx appcompat Toolbar, so an android.widget.Toolbar under this id would fail
   * the typed assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarBackgroundView;

  /**
   * Declared as plain View, so any view class is accepted under toolbar_extender.
   */
  @NonNull
  public final View toolbarExtender;

  @NonNull
  public final ImageView toolbarMenuToc;

  @NonNull
  public final TextView toolbarSpinner;

  @NonNull
  public final ImageView toolbarSpinnerMasthead;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView tvBookmarkSection;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only copies references; no view is created, checked or configured here. Each argument lands in
   * the field of the same name, so the argument order in bind must match this parameter list.
   */
  private ArticleFlowBookmarksToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout articleFlowAppbar,
      @NonNull CollapsingToolbarLayout articleFlowCollapsingToolbarLayout,
      @NonNull LinearLayout articleFlowExpandedToolbar, @NonNull SearchView articleFlowSearchView,
      @NonNull ConstraintLayout categoryHeaderHolder, @NonNull ImageView changeCover,
      @NonNull Button followButton, @NonNull ImageView homeIcon,
      @NonNull RelativeLayout homeIconContainer, @NonNull ImageView homefeedLogo,
      @NonNull LinearLayout icons, @NonNull TextView interestTitle,
      @NonNull FrameLayout interestTitleContainer, @NonNull ImageView menu,
      @NonNull ProgressBar progress, @NonNull ImageView search,
      @NonNull TextView titleCurrentPosition, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarBackgroundView, @NonNull View toolbarExtender,
      @NonNull ImageView toolbarMenuToc, @NonNull TextView toolbarSpinner,
      @NonNull ImageView toolbarSpinnerMasthead, @NonNull TextView toolbarText,
      @NonNull TextView tvBookmarkSection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.articleFlowAppbar = articleFlowAppbar;
    this.articleFlowCollapsingToolbarLayout = articleFlowCollapsingToolbarLayout;
    this.articleFlowExpandedToolbar = articleFlowExpandedToolbar;
    this.articleFlowSearchView = articleFlowSearchView;
    this.categoryHeaderHolder = categoryHeaderHolder;
    this.changeCover = changeCover;
    this.followButton = followButton;
    this.homeIcon = homeIcon;
    this.homeIconContainer = homeIconContainer;
    this.homefeedLogo = homefeedLogo;
    this.icons = icons;
    this.interestTitle = interestTitle;
    this.interestTitleContainer = interestTitleContainer;
    this.menu = menu;
    this.progress = progress;
    this.search = search;
    this.titleCurrentPosition = titleCurrentPosition;
    this.toolbar = toolbar;
    this.toolbarBackgroundView = toolbarBackgroundView;
    this.toolbarExtender = toolbarExtender;
    this.toolbarMenuToc = toolbarMenuToc;
    this.toolbarSpinner = toolbarSpinner;
    this.toolbarSpinnerMasthead = toolbarSpinnerMasthead;
    this.toolbarText = toolbarText;
    this.tvBookmarkSection = tvBookmarkSection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    // Returns the view that was passed to bind, which is also articleFlowAppbar.
    return rootView;
  }

  @NonNull
  public static ArticleFlowBookmarksToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached, and the layout params its XML declares
    // are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowBookmarksToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the AppBarLayout itself. Attaching
    // is done below, and it fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.article_flow_bookmarks_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ArticleFlowBookmarksToolbarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that came back
    // null. A successful return never reaches the code after the block.
    missingId: {
      // The cast comes before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException before any id is checked.
      AppBarLayout articleFlowAppbar = (AppBarLayout) rootView;

      id = R.id.article_flow_collapsing_toolbar_layout;
      // findChildViewById searches the root's children and their subtrees, so each of these views
      // may be nested at any depth below the AppBarLayout.
      CollapsingToolbarLayout articleFlowCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleFlowCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.article_flow_expanded_toolbar;
      LinearLayout articleFlowExpandedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (articleFlowExpandedToolbar == null) {
        break missingId;
      }

      id = R.id.articleFlowSearchView;
      SearchView articleFlowSearchView = ViewBindings.findChildViewById(rootView, id);
      if (articleFlowSearchView == null) {
        break missingId;
      }

      id = R.id.category_header_holder;
      ConstraintLayout categoryHeaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeaderHolder == null) {
        break missingId;
      }

      id = R.id.change_cover;
      ImageView changeCover = ViewBindings.findChildViewById(rootView, id);
      if (changeCover == null) {
        break missingId;
      }

      id = R.id.follow_button;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // homeIcon and homeIcon_container are separate ids. Binding the container's id here would
      // put a RelativeLayout where an ImageView is expected and fail the cast.
      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.homeIcon_container;
      RelativeLayout homeIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeIconContainer == null) {
        break missingId;
      }

      id = R.id.homefeed_logo;
      ImageView homefeedLogo = ViewBindings.findChildViewById(rootView, id);
      if (homefeedLogo == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.interest_title;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      id = R.id.interest_title_container;
      FrameLayout interestTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (interestTitleContainer == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.progress;
      // The typed assignment needs a ProgressBar or a subclass here. By contrast, progressBar in
      // ArticleFlowBinding accepts any View.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title_current_position;
      TextView titleCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrentPosition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If more than one descendant carries this id, the first match found is bound, and any later
      // ones are ignored.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackgroundView;
      RelativeLayout toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundView == null) {
        break missingId;
      }

      id = R.id.toolbar_extender;
      View toolbarExtender = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExtender == null) {
        break missingId;
      }

      id = R.id.toolbar_menu_toc;
      ImageView toolbarMenuToc = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenuToc == null) {
        break missingId;
      }

      id = R.id.toolbar_spinner;
      TextView toolbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_spinner_masthead;
      ImageView toolbarSpinnerMasthead = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpinnerMasthead == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.tv_bookmark_section;
      TextView tvBookmarkSection = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkSection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // This is the last check; reaching the constructor below means every lookup above returned a
      // view.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as articleFlowAppbar, so both fields hold the
      // same object.
      return new ArticleFlowBookmarksToolbarBinding((AppBarLayout) rootView, articleFlowAppbar,
          articleFlowCollapsingToolbarLayout, articleFlowExpandedToolbar, articleFlowSearchView,
          categoryHeaderHolder, changeCover, followButton, homeIcon, homeIconContainer,
          homefeedLogo, icons, interestTitle, interestTitleContainer, menu, progress, search,
          titleCurrentPosition, toolbar, toolbarBackgroundView, toolbarExtender, toolbarMenuToc,
          toolbarSpinner, toolbarSpinnerMasthead, toolbarText, tvBookmarkSection, tvTitle);
    }
    // Say every view is present except toolbar_text. id is then R.id.toolbar_text, and the message
    // is the prefix followed by a name of the form package:id/toolbar_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a handler written only for the ClassCastException the
    // casts above can raise will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
