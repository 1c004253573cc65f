/*
 * Holds the count and title views of one storage_list_item row under a RelativeLayout root.
 * inflate builds the row and passes its root to bind, which finds count first, then title, and
 * throws naming the first id it cannot find; a returned holder always has both fields set.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class StorageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final CheckedTextView title;

  @NonNull
  public static StorageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the manual attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.storage_list_item, parent, false);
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

  private StorageListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull CheckedTextView title) {
    this.rootView = rootView;
    this.count = count;
    this.title = title;
  }

  @NonNull
  public static StorageListItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing child view.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.title;
      // title is a CheckedTextView, the Checkable view of the row; a view with this id of a plain
      // TextView type fails the cast on assignment.
      CheckedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; a root that is not a RelativeLayout still
      // throws ClassCastException here.
      return new StorageListItemBinding((RelativeLayout) rootView, count, title);
    }
    // With both children absent, id still holds the count id, so the message names count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
