/*
 * Binds the views of the thumbnail_view layout to typed public fields, so callers can reach each
 * child without their own lookups. Both inflate overloads inflate the layout detached, add it to a
 * parent only on request, and then hand the root to bind. bind looks up each required child by id
 * and builds the binding only when every lookup succeeds. The first child not found stops the
 * lookups and raises a NullPointerException that names that resource. The root LinearLayout is
 * stored twice: privately for getRoot and in the public rootView field.
 */
package com.evsanor.pressreader.android.publications.databinding;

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

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.v2.thumbnail.view.DownloadProgressView;

public final class ThumbnailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView author;

  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final TextView date;

  @NonNull
  public final DownloadProgressView downloadProgress;

  @NonNull
  public final TextView ribbon;

  /**
   * When built by bind, this is the same object as rootView_, because bind passes the cast root as
   * both constructor arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView thumbnailAuthor;

  @NonNull
  public final ConstraintLayout thumbnailFrame;

  @NonNull
  public final TextView thumbnailTitle;

  @NonNull
  public final TextView title;

  private ThumbnailViewBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull LinearLayout controlPanel, @NonNull TextView date,
      @NonNull DownloadProgressView downloadProgress, @NonNull TextView ribbon,
      @NonNull LinearLayout rootView_, @NonNull LinearLayout textContainer,
      @NonNull ImageView thumbnail, @NonNull TextView thumbnailAuthor,
      @NonNull ConstraintLayout thumbnailFrame, @NonNull TextView thumbnailTitle,
      @NonNull TextView title) {
    // The first parameter is stored in the private field and the seventh in the public one, so the
    // two names cross over. bind passes the same view for both arguments, so the two fields end up
    // equal.
    this.rootView_ = rootView;
    this.author = author;
    this.controlPanel = controlPanel;
    this.date = date;
    this.downloadProgress = downloadProgress;
    this.ribbon = ribbon;
    this.rootView = rootView_;
    this.textContainer = textContainer;
    this.thumbnail = thumbnail;
    this.thumbnailAuthor = thumbnailAuthor;
    this.thumbnailFrame = thumbnailFrame;
    this.thumbnailTitle = thumbnailTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ThumbnailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the layout can take its layout params without being added
    // yet. When attachToParent is true, the parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.thumbnail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before it searches, so a break leaves id at the lookup that failed. For
    // example, if author and control_panel are found but date is missing, the block exits with id
    // equal to R.id.date.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.control_panel;
      LinearLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.download_progress;
      DownloadProgressView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // This cast does no lookup and never breaks the block. If the root is not a LinearLayout, it
      // throws ClassCastException here, before text_container is searched.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_author;
      TextView thumbnailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailAuthor == null) {
        break missingId;
      }

      id = R.id.thumbnail_frame;
      ConstraintLayout thumbnailFrame = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFrame == null) {
        break missingId;
      }

      id = R.id.thumbnail_title;
      TextView thumbnailTitle = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven children were found, so every field of the new binding is
      // non-null.
      return new ThumbnailViewBinding((LinearLayout) rootView, author, controlPanel, date,
          downloadProgress, ribbon, rootView_, textContainer, thumbnail, thumbnailAuthor,
          thumbnailFrame, thumbnailTitle, title);
    }
    // Reached only by a break out of the block above. It turns the failed id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
