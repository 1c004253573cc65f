/*
 * Kotlin no-argument function bound to a LoginRequiredDialogFragment; each invoke calls the static
 * onLoginRequired with that fragment and returns its result unchanged.
 */
package listeners;

import ch.welvalia.ui.fragment.LoginRequiredDialogFragment;

import kotlin.jvm.functions.Function0;

public final class LoginDialogHandler implements Function0 {

    public final LoginRequiredDialogFragment fragment;

    public LoginDialogHandler(LoginRequiredDialogFragment loginRequiredDialogFragment) {
        this.fragment = loginRequiredDialogFragment;
    }

    @Override
    public final Object invoke() {
        return LoginRequiredDialogFragment.onLoginRequired(this.fragment);
    }
}
