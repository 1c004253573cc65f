/*
 * A click listener that forwards each click, together with the clicked View and the
 * SubscriptionButtonManager it was built with, to the static
 * SubscriptionButtonManager.onButtonClick.
 */
package ch.welvalia.ui.subscribe;

import android.view.View;

public final class SubscriptionButtonClickListener implements View.OnClickListener {
    public final SubscriptionButtonManager manager;
    
    public SubscriptionButtonClickListener(final SubscriptionButtonManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onClick(final View view) {
        SubscriptionButtonManager.onButtonClick(this.manager, view);
    }
}
