/*
 * A click listener that holds one SubscriptionDialogFragment and forwards every click, along with
 * its View, to the static SubscriptionDialogFragment.onCloseClick.
 */
package ch.welvalia.ui.subscribe;

import android.view.View;

public final class SubscriptionDialogCloseListener implements View.OnClickListener {
    public final SubscriptionDialogFragment fragment;
    
    public SubscriptionDialogCloseListener(final SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        SubscriptionDialogFragment.onCloseClick(this.fragment, view);
    }
}
