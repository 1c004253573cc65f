/*
 * Click listener that holds a PaywallActivity and its webview binding, and passes each click, with
 * the clicked view, to the activity's static onRetryClicked.
 */
package paywall;

import android.view.View;

import app.binding.ActivityWebviewBinding;

public final class ActionClickListener implements View.OnClickListener {
    public final PaywallActivity activity;
    public final ActivityWebviewBinding binding;

    public ActionClickListener(PaywallActivity paywallActivity, ActivityWebviewBinding activityWebviewBinding) {
        this.activity = paywallActivity;
        this.binding = activityWebviewBinding;
    }

    @Override
    public final void onClick(View view) {
        PaywallActivity.onRetryClicked(this.activity, this.binding, view);
    }
}
