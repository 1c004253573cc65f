/*
 * A window-insets listener that delegates to the static SubscriptionDialogFragment.onApplyInsets
 * with its stored InsetsTarget, the View and the incoming insets. The WindowInsetsCompat that
 * method returns is passed back unchanged as this listener's result.
 */
package ch.welvalia.ui.subscribe;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import insets.InsetsTarget;

public final class SubscriptionDialogInsetsListener implements OnApplyWindowInsetsListener {
    public final InsetsTarget target;
    
    public SubscriptionDialogInsetsListener(final InsetsTarget target) {
        this.target = target;
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        return SubscriptionDialogFragment.onApplyInsets(this.target, view, windowInsetsCompat);
    }
}
