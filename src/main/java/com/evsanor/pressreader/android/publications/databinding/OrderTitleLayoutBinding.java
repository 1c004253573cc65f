/*
 * Binds the order_title_layout, a RelativeLayout root around one required OrderImageTitle, into a
 * typed binding. inflate inflates the layout detached, attaches it only when asked, and passes the
 * root to bind. bind looks up thumbnailTitle and throws, naming its id, if it is absent.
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
import com.evsanor.pressreader.android.view.OrderImageTitle;

public final class OrderTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OrderImageTitle thumbnailTitle;

  @NonNull
  public static OrderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    // Inflating with false lets parent supply only the layout parameters.
    View root = inflater.inflate(R.layout.order_title_layout, parent, false);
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

  private OrderTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull OrderImageTitle thumbnailTitle) {
    this.rootView = rootView;
    this.thumbnailTitle = thumbnailTitle;
  }

  @NonNull
  public static OrderTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbnailTitle;
      OrderImageTitle thumbnailTitle = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new OrderTitleLayoutBinding((RelativeLayout) rootView, thumbnailTitle);
    }
    // Only one id is searched, so a failure here always names thumbnailTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
