/*
 * Inflates and binds the article_native_homefeed_no_image layout, which has the same title,
 * description, status, icon, placeholder and bottom panel as the full top image variant but no
 * image or image container. inflate creates the tree and hands its root to bind; bind resolves six
 * required children and returns a binding only if all of them are present, otherwise it throws.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleNativeHomefeedNoImageBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedBottomPanelBinding bottomPanel;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView downloadedIcon;

  @NonNull
  public final View paralaxPlaceholder;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private ArticleNativeHomefeedNoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleNativeHomefeedBottomPanelBinding bottomPanel, @NonNull TextView description,
      @NonNull ImageView downloadedIcon, @NonNull View paralaxPlaceholder,
      @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.description = description;
    this.downloadedIcon = downloadedIcon;
    this.paralaxPlaceholder = paralaxPlaceholder;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleNativeHomefeedNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleNativeHomefeedNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.article_native_homefeed_no_image, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleNativeHomefeedNoImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the view that was not found.
    // For example, if both description and status are absent, description is checked first and is
    // the one named.
    missingId: {
      id = R.id.bottom_panel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // The nested binding resolves the panel's own children before the remaining lookups run.
      ArticleNativeHomefeedBottomPanelBinding bindingBottomPanel = ArticleNativeHomefeedBottomPanelBinding.bind(bottomPanel);

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.downloadedIcon;
      ImageView downloadedIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadedIcon == null) {
        break missingId;
      }

      id = R.id.paralax_placeholder;
      View paralaxPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (paralaxPlaceholder == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached once all six lookups returned non-null views.
      return new ArticleNativeHomefeedNoImageBinding((ConstraintLayout) rootView, bindingBottomPanel,
          description, downloadedIcon, paralaxPlaceholder, status, title);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message shows
    // something like package:id/status instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
