/*
 * WebView value callback that casts each received value to String and passes it to
 * PaywallWebViewClient.logStatic.
 */
package paywall;

import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        PaywallWebViewClient.logStatic((String) obj);
    }
}
