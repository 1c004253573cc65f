/*
 * Binds the local_store_featured layout, a RelativeLayout root with four ListLayoutRecyclerView
 * children: filter, grid, gridBottom and top. inflate produces the tree and bind finds each of the
 * four by id in that order, stopping at the first that is absent. The holder keeps final
 * references so code using it can reach all four lists without more searches, and every field is
 * non-null once construction succeeds.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.view.ListLayoutRecyclerView;

public final class LocalStoreFeaturedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListLayoutRecyclerView filter;

  @NonNull
  public final ListLayoutRecyclerView grid;

  @NonNull
  public final ListLayoutRecyclerView gridBottom;

  @NonNull
  public final ListLayoutRecyclerView top;

  private LocalStoreFeaturedBinding(@NonNull RelativeLayout rootView,
      @NonNull ListLayoutRecyclerView filter, @NonNull ListLayoutRecyclerView grid,
      @NonNull ListLayoutRecyclerView gridBottom, @NonNull ListLayoutRecyclerView top) {
    this.rootView = rootView;
    this.filter = filter;
    this.grid = grid;
    this.gridBottom = gridBottom;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalStoreFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout params from the XML are dropped until the root is put in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_store_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreFeaturedBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // Lookup order is filter, grid, gridBottom, top. id tracks the current one, so with grid and
      // top both missing, the error names grid.
      id = R.id.filter;
      ListLayoutRecyclerView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.grid;
      ListLayoutRecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.gridBottom;
      ListLayoutRecyclerView gridBottom = ViewBindings.findChildViewById(rootView, id);
      if (gridBottom == null) {
        break missingId;
      }

      id = R.id.top;
      ListLayoutRecyclerView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView must be a RelativeLayout or the
      // cast throws.
      return new LocalStoreFeaturedBinding((RelativeLayout) rootView, filter, grid, gridBottom, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
