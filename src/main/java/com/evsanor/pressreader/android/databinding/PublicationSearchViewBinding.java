/*
 * Binds the publication_search_view layout, rooted at a RelativeLayout, to typed fields for a
 * search text field, a loading indicator, icon views and their enclosing layouts. inflate builds
 * the tree and hands it to bind. bind looks up seven required children in a fixed order and stops
 * at the first missing one with a NullPointerException naming its id. The root itself is exposed
 * both through getRoot() and through the searchRoot field.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class PublicationSearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout editFrame;

  @NonNull
  public final EditText etSearchView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final RelativeLayout searchBackParent;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final ImageView searchMagIcon;

  @NonNull
  public final RelativeLayout searchRoot;

  @NonNull
  public static PublicationSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done below, and attachToParent
    // true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.publication_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PublicationSearchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editFrame, @NonNull EditText etSearchView,
      @NonNull ProgressBar loadingIndicator, @NonNull ImageView searchBack,
      @NonNull RelativeLayout searchBackParent, @NonNull ImageView searchClose,
      @NonNull ImageView searchMagIcon, @NonNull RelativeLayout searchRoot) {
    this.rootView = rootView;
    this.editFrame = editFrame;
    this.etSearchView = etSearchView;
    this.loadingIndicator = loadingIndicator;
    this.searchBack = searchBack;
    this.searchBackParent = searchBackParent;
    this.searchClose = searchClose;
    this.searchMagIcon = searchMagIcon;
    this.searchRoot = searchRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationSearchViewBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // Lookups run from editFrame to search_mag_icon. If, say, et_search_view and searchClose are
      // both absent, only et_search_view is reported, because the first failed check jumps
      // straight to the throw.
      id = R.id.editFrame;
      RelativeLayout editFrame = ViewBindings.findChildViewById(rootView, id);
      if (editFrame == null) {
        break missingId;
      }

      id = R.id.et_search_view;
      EditText etSearchView = ViewBindings.findChildViewById(rootView, id);
      if (etSearchView == null) {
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

      id = R.id.search_mag_icon;
      ImageView searchMagIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchMagIcon == null) {
        break missingId;
      }

      // searchRoot is not looked up: it is the root view cast to RelativeLayout, so searchRoot and
      // getRoot() are the same object. A root of another type throws ClassCastException here,
      // after all seven lookups succeed.
      RelativeLayout searchRoot = (RelativeLayout) rootView;

      return new PublicationSearchViewBinding((RelativeLayout) rootView, editFrame, etSearchView,
          loadingIndicator, searchBack, searchBackParent, searchClose, searchMagIcon, searchRoot);
    }
    // getResourceName converts the id of the first missing view into its full resource name,
    // giving a readable message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
