/*
 * Wraps the article copy layout: a LinearLayout root with two TextViews and an ImageButton, held
 * directly rather than as nested bindings. Both inflate overloads build the tree and pass it to
 * bind. bind looks up content, dialog_back and select_all in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleCopyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageButton dialogBack;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public static ArticleCopyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCopyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.article_copy_layout, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ArticleCopyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageButton dialogBack, @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.content = content;
    this.dialogBack = dialogBack;
    this.selectAll = selectAll;
  }

  @NonNull
  public static ArticleCopyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing child can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      // The lookup returns the type the assignment asks for, so a view with this id that is not a
      // TextView throws a ClassCastException rather than breaking out.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_back;
      ImageButton dialogBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogBack == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after all three
      // children were found.
      return new ArticleCopyLayoutBinding((LinearLayout) rootView, content, dialogBack, selectAll);
    }
    // id holds the failed lookup; for example, a missing select_all gives a message ending in a
    // name of the form package:id/select_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
