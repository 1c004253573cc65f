/*
 * Binds the page_view_toolbar layout, whose RelativeLayout root holds the toolbar's title views,
 * tool icons, a PageSliderCompact and a SearchView. Only some children are required. Thirteen
 * lookups are null-checked and stop the binding when their view is missing. The eleven fields
 * marked @Nullable are stored exactly as found and may be null. inflate creates the layout and
 * hands it to bind. bind walks the ids in field order and either returns a complete binding or
 * throws for the first missing required view.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.newspaperview.R;
import com.evsanor.pressreader.android.pageslider.PageSliderCompact;
import com.evsanor.pressreader.android.search.SearchView;

public final class PageViewToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Optional: bind keeps whatever the lookup returns without checking it, so this is null when the
   * inflated layout has no back id, and callers must test it before use.
   */
  @Nullable
  public final ImageView back;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView favourite;

  @Nullable
  public final ImageView icHome;

  @Nullable
  public final ImageView icMore;

  /**
   * Typed as a plain View, so callers can rely only on View methods; bind still requires it to be
   * present.
   */
  @NonNull
  public final View icPageMode;

  @Nullable
  public final ImageView icPageSlider;

  @Nullable
  public final LinearLayout icons;

  @NonNull
  public final ImageView ivToolsListen;

  @NonNull
  public final PageSliderCompact pageSliderCompact;

  @NonNull
  public final RelativeLayout pageViewToolbarTop;

  @Nullable
  public final LinearLayout pageViewToolbarTopRight;

  /**
   * Optional plain View; bind does not check it, so its concrete class is not fixed by this
   * binding.
   */
  @Nullable
  public final View searchIcon;

  /**
   * Optional, like searchIcon; the two are looked up independently, so either one can be null
   * without the other being null.
   */
  @Nullable
  public final SearchView searchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleCurrentPosition;

  @NonNull
  public final ImageView titleMasthead;

  @NonNull
  public final LinearLayout titleParent;

  @Nullable
  public final ImageView toolsBookmark;

  @NonNull
  public final ImageView toolsMore;

  @Nullable
  public final ImageView toolsShare;

  @NonNull
  public final ImageView toolsSwitchToSf;

  /**
   * Required; if it is absent, bind throws even when toolsSwitchToSf was found.
   */
  @NonNull
  public final FrameLayout toolsSwitchToSfBlankSpace;

  @Nullable
  public final ImageView toolsToc;

  /**
   * Detached inflation with no parent; the caller must attach getRoot() itself.
   */
  @NonNull
  public static PageViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that bind always receives the layout root. A non-null parent only
   * supplies layout params unless attachToParent is true, in which case parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static PageViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PageViewToolbarBinding(@NonNull RelativeLayout rootView, @Nullable ImageView back,
      @NonNull RelativeLayout bottom, @NonNull ImageView favourite, @Nullable ImageView icHome,
      @Nullable ImageView icMore, @NonNull View icPageMode, @Nullable ImageView icPageSlider,
      @Nullable LinearLayout icons, @NonNull ImageView ivToolsListen,
      @NonNull PageSliderCompact pageSliderCompact, @NonNull RelativeLayout pageViewToolbarTop,
      @Nullable LinearLayout pageViewToolbarTopRight, @Nullable View searchIcon,
      @Nullable SearchView searchView, @NonNull TextView title,
      @NonNull TextView titleCurrentPosition, @NonNull ImageView titleMasthead,
      @NonNull LinearLayout titleParent, @Nullable ImageView toolsBookmark,
      @NonNull ImageView toolsMore, @Nullable ImageView toolsShare,
      @NonNull ImageView toolsSwitchToSf, @NonNull FrameLayout toolsSwitchToSfBlankSpace,
      @Nullable ImageView toolsToc) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.favourite = favourite;
    this.icHome = icHome;
    this.icMore = icMore;
    this.icPageMode = icPageMode;
    this.icPageSlider = icPageSlider;
    this.icons = icons;
    this.ivToolsListen = ivToolsListen;
    this.pageSliderCompact = pageSliderCompact;
    this.pageViewToolbarTop = pageViewToolbarTop;
    this.pageViewToolbarTopRight = pageViewToolbarTopRight;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.title = title;
    this.titleCurrentPosition = titleCurrentPosition;
    this.titleMasthead = titleMasthead;
    this.titleParent = titleParent;
    this.toolsBookmark = toolsBookmark;
    this.toolsMore = toolsMore;
    this.toolsShare = toolsShare;
    this.toolsSwitchToSf = toolsSwitchToSf;
    this.toolsSwitchToSfBlankSpace = toolsSwitchToSfBlankSpace;
    this.toolsToc = toolsToc;
  }

  @NonNull
  public static PageViewToolbarBinding bind(@NonNull View rootView) {
    // Set only before required lookups. Optional lookups pass their id directly, so after a break
    // id names the required view that failed, never an optional one.
    int id;
    missingId: {
      // No check here: back is optional, and a null result is kept as is.
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      // These optional lookups sit between required ones but do not change id, so their position
      // has no effect on which error is reported.
      ImageView icHome = ViewBindings.findChildViewById(rootView, R.id.icHome);
      ImageView icMore = ViewBindings.findChildViewById(rootView, R.id.icMore);
      id = R.id.icPageMode;
      View icPageMode = ViewBindings.findChildViewById(rootView, id);
      if (icPageMode == null) {
        break missingId;
      }

      ImageView icPageSlider = ViewBindings.findChildViewById(rootView, R.id.icPageSlider);
      LinearLayout icons = ViewBindings.findChildViewById(rootView, R.id.icons);
      id = R.id.iv_tools_listen;
      ImageView ivToolsListen = ViewBindings.findChildViewById(rootView, id);
      if (ivToolsListen == null) {
        break missingId;
      }

      id = R.id.pageSliderCompact;
      PageSliderCompact pageSliderCompact = ViewBindings.findChildViewById(rootView, id);
      if (pageSliderCompact == null) {
        break missingId;
      }

      id = R.id.pageViewToolbarTop;
      RelativeLayout pageViewToolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (pageViewToolbarTop == null) {
        break missingId;
      }

      LinearLayout pageViewToolbarTopRight = ViewBindings.findChildViewById(rootView, R.id.pageViewToolbarTopRight);
      View searchIcon = ViewBindings.findChildViewById(rootView, R.id.searchIcon);
      SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_current_position;
      TextView titleCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrentPosition == null) {
        break missingId;
      }

      id = R.id.title_masthead;
      ImageView titleMasthead = ViewBindings.findChildViewById(rootView, id);
      if (titleMasthead == null) {
        break missingId;
      }

      id = R.id.titleParent;
      LinearLayout titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      ImageView toolsBookmark = ViewBindings.findChildViewById(rootView, R.id.tools_bookmark);
      id = R.id.tools_more;
      ImageView toolsMore = ViewBindings.findChildViewById(rootView, id);
      if (toolsMore == null) {
        break missingId;
      }

      ImageView toolsShare = ViewBindings.findChildViewById(rootView, R.id.tools_share);
      id = R.id.tools_switch_to_sf;
      ImageView toolsSwitchToSf = ViewBindings.findChildViewById(rootView, id);
      if (toolsSwitchToSf == null) {
        break missingId;
      }

      id = R.id.tools_switch_to_sf_blank_space;
      FrameLayout toolsSwitchToSfBlankSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolsSwitchToSfBlankSpace == null) {
        break missingId;
      }

      ImageView toolsToc = ViewBindings.findChildViewById(rootView, R.id.tools_toc);

      // Every required reference is non-null here, while optional ones may still be null. The cast
      // throws ClassCastException when the root is not a RelativeLayout.
      return new PageViewToolbarBinding((RelativeLayout) rootView, back, bottom, favourite, icHome,
          icMore, icPageMode, icPageSlider, icons, ivToolsListen, pageSliderCompact,
          pageViewToolbarTop, pageViewToolbarTopRight, searchIcon, searchView, title,
          titleCurrentPosition, titleMasthead, titleParent, toolsBookmark, toolsMore, toolsShare,
          toolsSwitchToSf, toolsSwitchToSfBlankSpace, toolsToc);
    }
    // Example: if title_masthead is absent, the checks for title and title_current_position pass,
    // id is set to R.id.title_masthead, and the check breaks. The message then ends with that id's
    // full resource name, and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
