/*
 * A single-argument Kotlin function that casts its input to View and returns
 * SubscriptionButtonManager.getButtonView for it; input that is not a View throws
 * ClassCastException.
 */
package ch.welvalia.ui.subscribe;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SubscriptionButtonViewMapper implements Function1 {
    @Override
    public final Object invoke(final Object o) {
        return SubscriptionButtonManager.getButtonView((View)o);
    }
}
