/*
 * Binds the create_post_image layout, whose RelativeLayout root carries seven required views:
 * image and image_video ImageViews, a ProgressBar, a FrameLayout with id selection, an ImageView
 * with id selection_delete_button, an EditText title and a FrameLayout with id view1. inflate
 * creates the root detached, attaches it when asked and passes it to bind. bind looks up every
 * view once and builds the holder, so later code reads the fields instead of repeating the
 * lookups.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class CreatePostImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout selection;

  @NonNull
  public final ImageView selectionDeleteButton;

  /**
   * This title is typed EditText, so the assignment in bind relies on the view with id title in
   * this layout actually being one; otherwise the assignment raises ClassCastException.
   */
  @NonNull
  public final EditText title;

  @NonNull
  public final FrameLayout view1;

  private CreatePostImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageVideo, @NonNull ProgressBar progress,
      @NonNull FrameLayout selection, @NonNull ImageView selectionDeleteButton,
      @NonNull EditText title, @NonNull FrameLayout view1) {
    this.rootView = rootView;
    this.image = image;
    this.imageVideo = imageVideo;
    this.progress = progress;
    this.selection = selection;
    this.selectionDeleteButton = selectionDeleteButton;
    this.title = title;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePostImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.create_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePostImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The seven lookups run in declaration order, and the first absent id wins. For example, with
    // progress and title both missing, image and image_video resolve, progress fails, id becomes
    // R.id.progress and the exception names progress, while title is never checked.
    missingId: {
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      ImageView imageVideo = ViewBindings.findChildViewById(rootView, R.id.image_video);
      if (imageVideo == null) {
        id = R.id.image_video;
        break missingId;
      }
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      FrameLayout selection = ViewBindings.findChildViewById(rootView, R.id.selection);
      if (selection == null) {
        id = R.id.selection;
        break missingId;
      }
      ImageView selectionDeleteButton = ViewBindings.findChildViewById(rootView, R.id.selection_delete_button);
      if (selectionDeleteButton == null) {
        id = R.id.selection_delete_button;
        break missingId;
      }
      EditText title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      FrameLayout view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        id = R.id.view1;
        break missingId;
      }
      // Reached only when all seven views were found; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new CreatePostImageBinding((RelativeLayout) rootView, image, imageVideo, progress,
          selection, selectionDeleteButton, title, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the resolved resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
