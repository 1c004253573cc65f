/*
 * Binds the local_store_toolbar layout, a RelativeLayout root, to twenty public view fields: image
 * views, four FloatingActionButtons, container layouts, a centre title with icon, a divider view
 * and a horizontally scrolling title area. Both inflate overloads end in bind, which looks up
 * nineteen descendants in a fixed order and takes the twentieth, localStoreToolbarRoot, from the
 * root itself. A binding is built only when every lookup succeeds; otherwise bind throws
 * NullPointerException naming the first missing ID. Every layout used with this class must
 * therefore declare all nineteen IDs.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evsanor.pressreader.android.publications.R;

public final class LocalStoreToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backParent;

  /**
   * A Material FloatingActionButton; like moreTablet, toolbarBackTablet and toolbarHomeTablet it
   * is required, so a layout without it makes bind throw.
   */
  @NonNull
  public final FloatingActionButton editTablet;

  @NonNull
  public final RelativeLayout hotSpotParent;

  /**
   * Not looked up: bind assigns the root view itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout localStoreToolbarRoot;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RelativeLayout morePhoneParent;

  @NonNull
  public final FloatingActionButton moreTablet;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final ImageView titleCenterIcon;

  @NonNull
  public final LinearLayout titleCenterParent;

  @NonNull
  public final ImageView titleMore;

  /**
   * Bound from R.id.toolbar_back; underscore IDs map to camelCase field names, as toolbar_back
   * maps to toolbarBack.
   */
  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final FloatingActionButton toolbarBackTablet;

  @NonNull
  public final FloatingActionButton toolbarHomeTablet;

  @NonNull
  public final LinearLayout toolbarIconsLeft;

  @NonNull
  public final View toolbarLine;

  @NonNull
  public final LinearLayout toolbarTitle;

  @NonNull
  public final LinearLayout toolbarTitleRoot;

  /**
   * Typed as HorizontalScrollView, so the view with ID toolbar_titleScroll must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView toolbarTitleScroll;

  /**
   * Private; instances come only from bind, which passes the root twice, as rootView and as
   * localStoreToolbarRoot.
   */
  private LocalStoreToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backParent, @NonNull FloatingActionButton editTablet,
      @NonNull RelativeLayout hotSpotParent, @NonNull RelativeLayout localStoreToolbarRoot,
      @NonNull ImageView more, @NonNull RelativeLayout morePhoneParent,
      @NonNull FloatingActionButton moreTablet, @NonNull LinearLayout rightLayout,
      @NonNull TextView titleCenter, @NonNull ImageView titleCenterIcon,
      @NonNull LinearLayout titleCenterParent, @NonNull ImageView titleMore,
      @NonNull ImageView toolbarBack, @NonNull FloatingActionButton toolbarBackTablet,
      @NonNull FloatingActionButton toolbarHomeTablet, @NonNull LinearLayout toolbarIconsLeft,
      @NonNull View toolbarLine, @NonNull LinearLayout toolbarTitle,
      @NonNull LinearLayout toolbarTitleRoot, @NonNull HorizontalScrollView toolbarTitleScroll) {
    this.rootView = rootView;
    this.backParent = backParent;
    this.editTablet = editTablet;
    this.hotSpotParent = hotSpotParent;
    this.localStoreToolbarRoot = localStoreToolbarRoot;
    this.more = more;
    this.morePhoneParent = morePhoneParent;
    this.moreTablet = moreTablet;
    this.rightLayout = rightLayout;
    this.titleCenter = titleCenter;
    this.titleCenterIcon = titleCenterIcon;
    this.titleCenterParent = titleCenterParent;
    this.titleMore = titleMore;
    this.toolbarBack = toolbarBack;
    this.toolbarBackTablet = toolbarBackTablet;
    this.toolbarHomeTablet = toolbarHomeTablet;
    this.toolbarIconsLeft = toolbarIconsLeft;
    this.toolbarLine = toolbarLine;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleRoot = toolbarTitleRoot;
    this.toolbarTitleScroll = toolbarTitleScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalStoreToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater generates no parent layout params for the root, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the parent only a source of layout params; attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.local_store_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order follows the field order, not the layout tree. For example, if both more and
    // toolbar_line are missing, the exception names more, because the block is left at the first
    // null.
    missingId: {
      id = R.id.backParent;
      RelativeLayout backParent = ViewBindings.findChildViewById(rootView, id);
      if (backParent == null) {
        break missingId;
      }

      id = R.id.editTablet;
      FloatingActionButton editTablet = ViewBindings.findChildViewById(rootView, id);
      if (editTablet == null) {
        break missingId;
      }

      id = R.id.hotSpotParent;
      RelativeLayout hotSpotParent = ViewBindings.findChildViewById(rootView, id);
      if (hotSpotParent == null) {
        break missingId;
      }

      // This root cast sits between lookups. A non-RelativeLayout root that lacks backParent,
      // editTablet or hotSpotParent reports the missing view, but with those three present it
      // throws ClassCastException here before the later IDs are checked.
      RelativeLayout localStoreToolbarRoot = (RelativeLayout) rootView;

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.morePhoneParent;
      RelativeLayout morePhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (morePhoneParent == null) {
        break missingId;
      }

      id = R.id.moreTablet;
      FloatingActionButton moreTablet = ViewBindings.findChildViewById(rootView, id);
      if (moreTablet == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.titleCenter;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.titleCenterIcon;
      ImageView titleCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterIcon == null) {
        break missingId;
      }

      id = R.id.titleCenterParent;
      LinearLayout titleCenterParent = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterParent == null) {
        break missingId;
      }

      id = R.id.titleMore;
      ImageView titleMore = ViewBindings.findChildViewById(rootView, id);
      if (titleMore == null) {
        break missingId;
      }

      // From here on, the resource IDs contain underscores while the locals and fields use
      // camelCase.
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_back_tablet;
      FloatingActionButton toolbarBackTablet = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackTablet == null) {
        break missingId;
      }

      id = R.id.toolbar_home_tablet;
      FloatingActionButton toolbarHomeTablet = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeTablet == null) {
        break missingId;
      }

      id = R.id.toolbar_icons_left;
      LinearLayout toolbarIconsLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIconsLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_line;
      View toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      LinearLayout toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_titleRoot;
      LinearLayout toolbarTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleRoot == null) {
        break missingId;
      }

      id = R.id.toolbar_titleScroll;
      HorizontalScrollView toolbarTitleScroll = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleScroll == null) {
        break missingId;
      }

      // The root goes in as rootView and again inside localStoreToolbarRoot, which holds the same
      // instance, already cast above.
      return new LocalStoreToolbarBinding((RelativeLayout) rootView, backParent, editTablet,
          hotSpotParent, localStoreToolbarRoot, more, morePhoneParent, moreTablet, rightLayout,
          titleCenter, titleCenterIcon, titleCenterParent, titleMore, toolbarBack,
          toolbarBackTablet, toolbarHomeTablet, toolbarIconsLeft, toolbarLine, toolbarTitle,
          toolbarTitleRoot, toolbarTitleScroll);
    }
    // id holds the last ID assigned before the break, so the message names exactly the first
    // missing view, for example ending in id/toolbar_titleScroll when only the scroll view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
