/*
 * A zero-argument Kotlin function whose every invoke returns the result of DialogWebView.create().
 */
package ch.welvalia.ui.subscribe;

import kotlin.jvm.functions.Function0;

public final class DialogWebViewSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DialogWebView.create();
    }
}
