/*
 * Binds the navigation_list_item layout, a RelativeLayout root with a content container, left and
 * right images, two selector views and a title, to typed fields. inflate builds the layout and
 * calls bind, which looks up the six children in order and throws a NullPointerException naming
 * the first missing one. The root is cast to RelativeLayout only after every child is found.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class NavigationListItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which getRoot returns; bind's final cast requires the layout root to
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageRight;

  /**
   * This and navigatorSelectorVertical are held as plain View, so any view kind under these ids
   * binds without a cast failure.
   */
  @NonNull
  public final View navigatorSelectorHorizontal;

  @NonNull
  public final View navigatorSelectorVertical;

  @NonNull
  public final TextView title;

  private NavigationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView image, @NonNull ImageView imageRight,
      @NonNull View navigatorSelectorHorizontal, @NonNull View navigatorSelectorVertical,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.imageRight = imageRight;
    this.navigatorSelectorHorizontal = navigatorSelectorHorizontal;
    this.navigatorSelectorVertical = navigatorSelectorVertical;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent with attachToRoot false gives the root the parent's layout params
   * without adding it. With attachToParent true it is then added explicitly, and parent must not
   * be null.
   */
  @NonNull
  public static NavigationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Checks content, image, imageRight, navigatorSelectorHorizontal, navigatorSelectorVertical
    // and title in that order. If image and title are both absent, the exception names image.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.navigatorSelectorHorizontal;
      View navigatorSelectorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (navigatorSelectorHorizontal == null) {
        break missingId;
      }

      id = R.id.navigatorSelectorVertical;
      View navigatorSelectorVertical = ViewBindings.findChildViewById(rootView, id);
      if (navigatorSelectorVertical == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A tree with every child present but a root that is not a RelativeLayout throws
      // ClassCastException here, not the missing-view exception.
      return new NavigationListItemBinding((RelativeLayout) rootView, content, image, imageRight,
          navigatorSelectorHorizontal, navigatorSelectorVertical, title);
    }
    // Converts the failing int id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
