/*
 * Binds the filter edit text layout, a RelativeLayout root holding a cancel image, a
 * FilterEditText, a filter icon image and a progress bar. The inflate methods produce the view
 * tree and pass it to bind. bind finds the four children by id in a fixed order and throws, naming
 * the first id it cannot find. Once built, the binding's fields point at the same views for its
 * lifetime.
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
import com.evsanor.pressreader.android.view.FilterEditText;

public final class FilterEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final FilterEditText filter;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public static FilterEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. The addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_edit_text, parent, false);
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

  private FilterEditTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull FilterEditText filter, @NonNull ImageView filterIcon, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.filter = filter;
    this.filterIcon = filterIcon;
    this.progress = progress;
  }

  @NonNull
  public static FilterEditTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filter;
      // The assignment casts the found view to FilterEditText, so a view of any other class under
      // this id throws ClassCastException rather than returning null.
      FilterEditText filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new FilterEditTextBinding((RelativeLayout) rootView, cancel, filter, filterIcon,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by the resource name, for
    // example the progress id's name if only the progress bar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
