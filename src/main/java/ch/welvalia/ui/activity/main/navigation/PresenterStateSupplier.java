/*
 * A zero-argument function that holds no state and returns whatever MainNavigator.unit() yields on
 * each call.
 */
package ch.welvalia.ui.activity.main.navigation;

import kotlin.jvm.functions.Function0;

public final class PresenterStateSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MainNavigator.unit();
    }
}
