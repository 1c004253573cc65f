/*
 * Kotlin one-argument function that casts its input to ScreenState and returns
 * PaywallActivity.applyUiStateLambda's result for the held activity; other input types throw
 * ClassCastException.
 */
package paywall;

import ui.screenstate.ScreenState;

import kotlin.jvm.functions.Function1;

public final class ResultFunction implements Function1 {
    public final PaywallActivity activity;

    public ResultFunction(PaywallActivity paywallActivity) {
        this.activity = paywallActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return PaywallActivity.applyUiStateLambda(this.activity, (ScreenState) obj);
    }
}
