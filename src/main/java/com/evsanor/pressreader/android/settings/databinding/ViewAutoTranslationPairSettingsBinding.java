/*
 * Binds one row layout whose ConstraintLayout root holds a delete AppCompatImageView and a pair
 * AppCompatTextView. inflate creates the row, optionally adds it to a parent, and calls bind. bind
 * finds the two children by ID, then builds the binding with the root cast to ConstraintLayout. A
 * missing child ends in an exception naming its resource ID.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.settings.R;

public final class ViewAutoTranslationPairSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteImageView;

  @NonNull
  public final AppCompatTextView pairTextView;

  private ViewAutoTranslationPairSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteImageView, @NonNull AppCompatTextView pairTextView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.pairTextView = pairTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoTranslationPairSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoTranslationPairSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The row is attached in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_auto_translation_pair_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoTranslationPairSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The ID is set before each of the two searches, so a null result leaves the block with id
    // naming the missing view. delete_image_view is checked before pair_text_view.
    missingId: {
      id = R.id.delete_image_view;
      AppCompatImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.pair_text_view;
      AppCompatTextView pairTextView = ViewBindings.findChildViewById(rootView, id);
      if (pairTextView == null) {
        break missingId;
      }

      // Here the ConstraintLayout cast happens after both children are found. A root of another
      // type therefore fails with a ClassCastException only once the lookups have succeeded.
      return new ViewAutoTranslationPairSettingsBinding((ConstraintLayout) rootView, deleteImageView, pairTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
