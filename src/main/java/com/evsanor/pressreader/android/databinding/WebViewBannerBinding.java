/*
 * Binds the web_view_banner layout, whose root is itself a WebViewerLayout, so getRoot and the
 * webview field return the same view. inflate builds the layout and passes it to bind, which
 * checks only for null and casts.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.WebViewerLayout;

public final class WebViewBannerBinding implements ViewBinding {
  @NonNull
  private final WebViewerLayout rootView;

  @NonNull
  public final WebViewerLayout webview;

  private WebViewBannerBinding(@NonNull WebViewerLayout rootView,
      @NonNull WebViewerLayout webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebViewerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBannerBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is reported here as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the webview; any other root type throws
    // ClassCastException.
    WebViewerLayout webview = (WebViewerLayout) rootView;

    return new WebViewBannerBinding((WebViewerLayout) rootView, webview);
  }
}
