/*
 * Binds the pr_oauth_dialog layout: a RelativeLayout root with a close ImageView and a WebView.
 * The inflate overloads inflate the layout and pass the root to bind. bind looks up dialog_close
 * and then web_view, and builds the binding only when both are present.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class PrOauthDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final WebView webView;

  private PrOauthDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogClose,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrOauthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrOauthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than the parent. An attach request then uses addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_oauth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrOauthDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // If dialog_close is found but web_view is not, id stays R.id.web_view and the thrown message
    // names id/web_view.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new PrOauthDialogBinding((RelativeLayout) rootView, dialogClose, webView);
    }
    // Only the break path reaches here, turning the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
