/*
 * Holds the two views of a layout that pairs a state view with a WebView; the constructor stores
 * both, and with no factories here, instances come only from subclasses.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.ui.view.UiStateView;

public abstract class UiStateWebViewBinding extends ViewDataBinding {
  @NonNull public final UiStateView uiState;
  @NonNull public final WebView webView;
  protected UiStateWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UiStateView uiState, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uiState = uiState;
    this.webView = webView;
  }
}
