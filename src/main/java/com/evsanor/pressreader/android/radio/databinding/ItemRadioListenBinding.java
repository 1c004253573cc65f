/*
 * Binds the views of a radio list item whose root is a ConstraintLayout: a preview image and title
 * plus a section frame with title and subtitle. inflate delegates to bind, which resolves each
 * child by ID and returns a binding only when all are present, otherwise throwing with the missing
 * view's resource name.
 */
package com.evsanor.pressreader.android.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.radio.R;

public final class ItemRadioListenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView articlePreviewImage;

  @NonNull
  public final TextView articlePreviewTitle;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final LinearLayout sectionFrame;

  @NonNull
  public final TextView sectionSubtitle;

  @NonNull
  public final TextView sectionTitle;

  private ItemRadioListenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView articlePreviewImage, @NonNull TextView articlePreviewTitle,
      @NonNull ConstraintLayout relativeLayout, @NonNull LinearLayout sectionFrame,
      @NonNull TextView sectionSubtitle, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.articlePreviewImage = articlePreviewImage;
    this.articlePreviewTitle = articlePreviewTitle;
    this.relativeLayout = relativeLayout;
    this.sectionFrame = sectionFrame;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root view, not parent, is returned; when attachToParent is true
    // parent must be non-null, and the view is added before bind checks it.
    View root = inflater.inflate(R.layout.item_radio_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioListenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The last attempted ID survives the break, so the message names the first absent child in
    // this order: preview image, preview title, section frame, subtitle, title.
    missingId: {
      id = R.id.article_preview_image;
      ImageView articlePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (articlePreviewImage == null) {
        break missingId;
      }

      id = R.id.article_preview_title;
      TextView articlePreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (articlePreviewTitle == null) {
        break missingId;
      }

      // No lookup and no id update here, because findChildViewById searches only the root's
      // children and the root itself serves as this view.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.section_frame;
      LinearLayout sectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (sectionFrame == null) {
        break missingId;
      }

      id = R.id.section_subtitle;
      TextView sectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Both rootView and relativeLayout end up as the same ConstraintLayout; a root of another
      // type has already failed with ClassCastException at the earlier cast.
      return new ItemRadioListenBinding((ConstraintLayout) rootView, articlePreviewImage,
          articlePreviewTitle, relativeLayout, sectionFrame, sectionSubtitle, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
