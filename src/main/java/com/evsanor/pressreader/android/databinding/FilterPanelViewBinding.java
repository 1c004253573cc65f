/*
 * Holds direct references to the views of the filter_panel_view layout, so callers do not need to
 * look them up again. A caller either uses one of the two inflate overloads, which both end in
 * bind, or passes an already inflated root to bind directly. bind finds five children by id under
 * the root and casts each to its expected widget type; the root itself must be a LinearLayout.
 * Once built, the binding's fields are final and never change.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.ListLayoutRecyclerView;

public final class FilterPanelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ListLayoutRecyclerView list;

  @NonNull
  public final ListLayoutRecyclerView list2;

  @NonNull
  public final TextView list2Title;

  @NonNull
  public final ViewSwitcher switcher;

  private FilterPanelViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull ListLayoutRecyclerView list, @NonNull ListLayoutRecyclerView list2,
      @NonNull TextView list2Title, @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.list2 = list2;
    this.list2Title = list2Title;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root receives no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so parent can still supply
    // layout params while attaching stays the caller's choice; when attachToParent is true, parent
    // must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.filter_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPanelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error code, with
    // id still holding the id that failed; for example, if list2 is absent, id equals R.id.list2
    // when the block exits.
    missingId: {
      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      ListLayoutRecyclerView list = (ListLayoutRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list2;
      ListLayoutRecyclerView list2 = (ListLayoutRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list2 == null) {
        break missingId;
      }

      id = R.id.list2Title;
      TextView list2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (list2Title == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewSwitcher switcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FilterPanelViewBinding((LinearLayout) rootView, header, list, list2, list2Title,
          switcher);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
