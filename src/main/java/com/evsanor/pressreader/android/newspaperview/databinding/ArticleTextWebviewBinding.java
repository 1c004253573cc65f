/*
 * Binds an article text layout holding two WebViews and a ViewPager in a FrameLayout root. inflate
 * builds the tree and passes it to bind. bind requires all three children and throws with the
 * resource name of the first one absent; otherwise it returns a binding whose fields never change.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evsanor.pressreader.android.newspaperview.R;

public final class ArticleTextWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView advertisementBottom;

  @NonNull
  public final WebView advertisementRight;

  @NonNull
  public final ViewPager webViewSwitcher;

  /**
   * Private, so every instance comes from bind with all three children already checked.
   */
  private ArticleTextWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView advertisementBottom, @NonNull WebView advertisementRight,
      @NonNull ViewPager webViewSwitcher) {
    this.rootView = rootView;
    this.advertisementBottom = advertisementBottom;
    this.advertisementRight = advertisementRight;
    this.webViewSwitcher = webViewSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleTextWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleTextWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that container. The attach is done
    // separately below, and calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.article_text_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleTextWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The checks run bottom WebView first, so a layout missing both advertisement_bottom and
      // web_view_switcher reports only advertisement_bottom.
      id = R.id.advertisement_bottom;
      WebView advertisementBottom = ViewBindings.findChildViewById(rootView, id);
      if (advertisementBottom == null) {
        break missingId;
      }

      id = R.id.advertisement_right;
      WebView advertisementRight = ViewBindings.findChildViewById(rootView, id);
      if (advertisementRight == null) {
        break missingId;
      }

      id = R.id.web_view_switcher;
      ViewPager webViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (webViewSwitcher == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-ID error.
      return new ArticleTextWebviewBinding((FrameLayout) rootView, advertisementBottom,
          advertisementRight, webViewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
