/*
 * Dialog show listener that holds a Dialog rather than a fragment and, when shown, passes both the
 * held Dialog and the callback's DialogInterface to the static onDialogShown.
 */
package listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import ch.welvalia.ui.fragment.LoginRequiredDialogFragment;

public final class LoginDialogShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;

    public LoginDialogShowListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        LoginRequiredDialogFragment.onDialogShown(this.dialog, dialogInterface);
    }
}
