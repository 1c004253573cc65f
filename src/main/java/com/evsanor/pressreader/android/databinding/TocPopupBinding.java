/*
 * Holds the views of the toc_popup layout under a CoordinatorLayout root: a close control, a
 * masthead container with date, logo and text, a RecyclerView and an AndroidX Toolbar. The inflate
 * overloads build the tree and hand its root to bind, which finds the seven children by id in a
 * fixed order and throws at the first one absent. A returned holder has every field non-null, each
 * pointing into the tree it was built from.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class TocPopupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * close is typed as a plain View, so any view class with this id satisfies the lookup; only the
   * id matters.
   */
  @NonNull
  public final View close;

  @NonNull
  public final LinearLayout mastHeadContainer;

  @NonNull
  public final TextView mastHeadDate;

  @NonNull
  public final ImageView mastHeadLogo;

  @NonNull
  public final TextView mastHeadText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static TocPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TocPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toc_popup, parent, false);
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

  private TocPopupBinding(@NonNull CoordinatorLayout rootView, @NonNull View close,
      @NonNull LinearLayout mastHeadContainer, @NonNull TextView mastHeadDate,
      @NonNull ImageView mastHeadLogo, @NonNull TextView mastHeadText,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.close = close;
    this.mastHeadContainer = mastHeadContainer;
    this.mastHeadDate = mastHeadDate;
    this.mastHeadLogo = mastHeadLogo;
    this.mastHeadText = mastHeadText;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TocPopupBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing child view.
    int id;
    missingId: {
      // Lookups run close, masthead container, date, logo, text, recycler, toolbar; the exception
      // reports only the first of these that is absent.
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mast_head_container;
      // The masthead parts are each looked up from the root, not from the container, so bind does
      // not check that date, logo and text sit inside it.
      LinearLayout mastHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (mastHeadContainer == null) {
        break missingId;
      }

      id = R.id.mast_head_date;
      TextView mastHeadDate = ViewBindings.findChildViewById(rootView, id);
      if (mastHeadDate == null) {
        break missingId;
      }

      id = R.id.mast_head_logo;
      ImageView mastHeadLogo = ViewBindings.findChildViewById(rootView, id);
      if (mastHeadLogo == null) {
        break missingId;
      }

      id = R.id.mast_head_text;
      TextView mastHeadText = ViewBindings.findChildViewById(rootView, id);
      if (mastHeadText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field is the AndroidX Toolbar, so a platform android.widget.Toolbar with this id fails
      // the cast on assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new TocPopupBinding((CoordinatorLayout) rootView, close, mastHeadContainer, mastHeadDate,
          mastHeadLogo, mastHeadText, recycler, toolbar);
    }
    // id holds the first absent id in lookup order, for example recycler when only recycler and
    // toolbar are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
