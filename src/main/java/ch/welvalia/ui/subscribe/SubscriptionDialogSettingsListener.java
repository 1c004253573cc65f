/*
 * A click listener that holds one SubscriptionDialogFragment and forwards every click, along with
 * its View, to the static SubscriptionDialogFragment.onSettingsClick.
 */
package ch.welvalia.ui.subscribe;

import android.view.View;

public final class SubscriptionDialogSettingsListener implements View.OnClickListener {
    public final SubscriptionDialogFragment fragment;
    
    public SubscriptionDialogSettingsListener(final SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        SubscriptionDialogFragment.onSettingsClick(this.fragment, view);
    }
}
