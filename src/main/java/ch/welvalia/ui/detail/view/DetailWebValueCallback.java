/*
 * WebView value callback bound to one DetailWebBlockView; each result it receives goes to the
 * static onScriptResult handler.
 */
package ch.welvalia.ui.detail.view;

import android.webkit.ValueCallback;

public final class DetailWebValueCallback implements ValueCallback {
    public final DetailWebBlockView detailWebBlockView;

    public DetailWebValueCallback(DetailWebBlockView detailWebBlockView) {
        this.detailWebBlockView = detailWebBlockView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The raw value is cast to String, so a non-String value throws ClassCastException, while
        // null passes through.
        DetailWebBlockView.onScriptResult(this.detailWebBlockView, (String) obj);
    }
}
