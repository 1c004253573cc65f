/*
 * Binds the pr_search_view layout: a RelativeLayout root holding a SearchAutoComplete text field,
 * four ImageView buttons and icons, a ProgressBar and two inner RelativeLayouts. The inflate
 * overloads inflate the layout and pass it to bind. bind checks eight child ids in order and
 * builds the binding only when all are found. The root is exposed twice, through getRoot and the
 * public searchRoot field.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.search.SearchAutoComplete;

public final class PrSearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout editFrame;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final RelativeLayout searchBackParent;

  @NonNull
  public final ImageView searchClose;

  /**
   * Typed as the custom SearchAutoComplete, so the view at searchEdit must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final SearchAutoComplete searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchMagIcon;

  /**
   * The same object as rootView, since bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout searchRoot;

  private PrSearchViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout editFrame,
      @NonNull ProgressBar loadingIndicator, @NonNull ImageView searchBack,
      @NonNull RelativeLayout searchBackParent, @NonNull ImageView searchClose,
      @NonNull SearchAutoComplete searchEdit, @NonNull ImageView searchIcon,
      @NonNull ImageView searchMagIcon, @NonNull RelativeLayout searchRoot) {
    this.rootView = rootView;
    this.editFrame = editFrame;
    this.loadingIndicator = loadingIndicator;
    this.searchBack = searchBack;
    this.searchBackParent = searchBackParent;
    this.searchClose = searchClose;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchMagIcon = searchMagIcon;
    this.searchRoot = searchRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root. A requested attach goes through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrSearchViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Order: editFrame, loading_indicator, searchBack, searchBackParent, searchClose, searchEdit,
    // searchIcon, searchMagIcon. If the first five are present and searchEdit is missing, id stays
    // R.id.searchEdit and the message names id/searchEdit.
    missingId: {
      id = R.id.editFrame;
      RelativeLayout editFrame = ViewBindings.findChildViewById(rootView, id);
      if (editFrame == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.searchBack;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.searchBackParent;
      RelativeLayout searchBackParent = ViewBindings.findChildViewById(rootView, id);
      if (searchBackParent == null) {
        break missingId;
      }

      id = R.id.searchClose;
      ImageView searchClose = ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      SearchAutoComplete searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchMagIcon;
      ImageView searchMagIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchMagIcon == null) {
        break missingId;
      }

      // Cast only after all eight lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here, not the missing-view error.
      RelativeLayout searchRoot = (RelativeLayout) rootView;

      // rootView and searchRoot receive the same reference.
      return new PrSearchViewBinding((RelativeLayout) rootView, editFrame, loadingIndicator,
          searchBack, searchBackParent, searchClose, searchEdit, searchIcon, searchMagIcon,
          searchRoot);
    }
    // Only the break path gets here, so id names the first absent view among the eight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
