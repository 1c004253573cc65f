/*
 * Binds the collection_dialog_pages layout, a LinearLayout root with an issue TextView, a
 * PagesView with id page_set_view and a pages TextView. Both inflate overloads inflate without
 * attaching, attach on request and then delegate to bind. bind looks up the three children and
 * returns a holder whose public fields give callers direct access to them.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.PagesView;

public final class CollectionDialogPagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView issue;

  @NonNull
  public final PagesView pageSetView;

  @NonNull
  public final TextView pages;

  private CollectionDialogPagesBinding(@NonNull LinearLayout rootView, @NonNull TextView issue,
      @NonNull PagesView pageSetView, @NonNull TextView pages) {
    this.rootView = rootView;
    this.issue = issue;
    this.pageSetView = pageSetView;
    this.pages = pages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionDialogPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionDialogPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout parameters; false defers attachment to the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.collection_dialog_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionDialogPagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order: issue, page_set_view, pages. When both issue and pages are
    // absent, the exception names issue and the later lookups never run.
    missingId: {
      TextView issue = ViewBindings.findChildViewById(rootView, R.id.issue);
      if (issue == null) {
        id = R.id.issue;
        break missingId;
      }
      PagesView pageSetView = ViewBindings.findChildViewById(rootView, R.id.page_set_view);
      if (pageSetView == null) {
        id = R.id.page_set_view;
        break missingId;
      }
      TextView pages = ViewBindings.findChildViewById(rootView, R.id.pages);
      if (pages == null) {
        id = R.id.pages;
        break missingId;
      }
      // Reached only when all three lookups succeeded; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new CollectionDialogPagesBinding((LinearLayout) rootView, issue, pageSetView, pages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
