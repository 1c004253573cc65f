/*
 * Wraps the inflated local_store_menu_highlights_panel layout, a LinearLayout root holding one
 * required TextView, in typed fields. Both inflate overloads end in bind, which can also be called
 * on a view tree inflated elsewhere. bind either returns a fully populated instance or throws, so
 * no binding ever holds a null child.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class LocalStoreMenuHighlightsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private LocalStoreMenuHighlightsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalStoreMenuHighlightsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no parent layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreMenuHighlightsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching is done
    // by addView below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.local_store_menu_highlights_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreMenuHighlightsPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LocalStoreMenuHighlightsPanelBinding((LinearLayout) rootView, title);
    }
    // id still holds the ID whose lookup failed; getResourceName gives its package:type/entry
    // name, here ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
