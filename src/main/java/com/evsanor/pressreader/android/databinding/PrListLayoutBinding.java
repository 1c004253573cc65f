/*
 * Wraps the pr_list_layout view tree in an object holding typed references to nine of its views
 * plus the RelativeLayout root. Callers either inflate the layout through an inflate overload or
 * pass an already inflated view to bind. Both inflate overloads end in bind, which looks up every
 * id and only then calls the private constructor. The fields are final, so each reference is fixed
 * for the life of the binding.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class PrListLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding contract hands back the same
   * view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headerParent;

  @NonNull
  public final RelativeLayout stateParent;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolbarTitle;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView txtEmptyHint;

  @NonNull
  public final TextView txtSeeAll;

  @NonNull
  public final LinearLayout viewRoot;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so no field of a
   * built binding is null.
   */
  private PrListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout header,
      @NonNull LinearLayout headerParent, @NonNull RelativeLayout stateParent,
      @NonNull TextView title, @NonNull LinearLayout toolbarTitle, @NonNull RelativeLayout topView,
      @NonNull TextView txtEmptyHint, @NonNull TextView txtSeeAll, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.header = header;
    this.headerParent = headerParent;
    this.stateParent = stateParent;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
    this.topView = topView;
    this.txtEmptyHint = txtEmptyHint;
    this.txtSeeAll = txtSeeAll;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root can take layout params from it, but passes false so the
    // inflated root itself comes back rather than the parent. Attaching is then done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pr_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each lookup sets id before searching. A break therefore leaves id holding the id that
    // failed. For example, if header and headerParent are found but stateParent is not, id is
    // R.id.stateParent when the block exits.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerParent;
      LinearLayout headerParent = ViewBindings.findChildViewById(rootView, id);
      if (headerParent == null) {
        break missingId;
      }

      id = R.id.stateParent;
      RelativeLayout stateParent = ViewBindings.findChildViewById(rootView, id);
      if (stateParent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      LinearLayout toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txtEmptyHint;
      TextView txtEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyHint == null) {
        break missingId;
      }

      id = R.id.txtSeeAll;
      TextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      id = R.id.viewRoot;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new PrListLayoutBinding((RelativeLayout) rootView, header, headerParent, stateParent,
          title, toolbarTitle, topView, txtEmptyHint, txtSeeAll, viewRoot);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message ends
    // in something like id/stateParent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
