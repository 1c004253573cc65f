/*
 * A zero-argument function bound to one MainNavigator that calls
 * MainNavigator.getRemoteConfigString again on every invoke, so the value is taken at call time
 * rather than at construction.
 */
package ch.welvalia.ui.activity.main.navigation;

import kotlin.jvm.functions.Function0;

public final class PresenterSupplier implements Function0 {
    public final MainNavigator navigator;

    public PresenterSupplier(MainNavigator bottomNavigationPresenter) {
        this.navigator = bottomNavigationPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MainNavigator.getRemoteConfigString(this.navigator);
    }
}
