/*
 * Click listener that passes each click and its view to PaywallActivity.onCloseClicked for the
 * activity it was built with.
 */
package paywall;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final PaywallActivity activity;

    public ViewClickListener(PaywallActivity paywallActivity) {
        this.activity = paywallActivity;
    }

    @Override
    public final void onClick(View view) {
        PaywallActivity.onCloseClicked(this.activity, view);
    }
}
