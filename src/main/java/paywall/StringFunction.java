/*
 * Kotlin function wrapper that casts its argument to String and returns
 * PaywallActivity.loadUrlLambda's result for the activity it holds.
 */
package paywall;

import kotlin.jvm.functions.Function1;

public final class StringFunction implements Function1 {
    public final PaywallActivity activity;

    public StringFunction(PaywallActivity paywallActivity) {
        this.activity = paywallActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return PaywallActivity.loadUrlLambda(this.activity, (String) obj);
    }
}
