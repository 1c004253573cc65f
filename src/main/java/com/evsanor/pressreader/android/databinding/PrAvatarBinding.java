/*
 * Gives typed access to the pr_avatar layout's RelativeLayout root, its two ImageViews and its one
 * TextView. Inflating goes through bind, which finds each child by ID and only then builds the
 * object. Callers receive either a complete binding or a NullPointerException naming the first
 * missing ID.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class PrAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView avatarImagePlaceholder;

  @NonNull
  public final TextView avatarPlaceholder;

  private PrAvatarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView avatarImagePlaceholder, @NonNull TextView avatarPlaceholder) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarImagePlaceholder = avatarImagePlaceholder;
    this.avatarPlaceholder = avatarPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pr_avatar, parent, false);
    // The inflater was told not to attach, so attaching happens here; it requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Order matters for the message: with avatar_image present but both placeholders absent,
      // avatar_image_placeholder is the ID reported.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_image_placeholder;
      ImageView avatarImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.avatar_placeholder;
      TextView avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }

      // The cast follows all lookups, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new PrAvatarBinding((RelativeLayout) rootView, avatarImage, avatarImagePlaceholder,
          avatarPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
