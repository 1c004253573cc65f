/*
 * Show listener holding both an Android Dialog and its owning DefinitionBottomSheetDialog. When
 * the dialog is shown, it passes both held objects and the reporting DialogInterface to the static
 * onDialogShow. That handler therefore receives the captured dialog alongside the one firing the
 * event.
 */
package ch.welvalia.ui.detail.view;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DefinitionShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final DefinitionBottomSheetDialog bottomSheet;

    public DefinitionShowListener(Dialog dialog, DefinitionBottomSheetDialog bottomSheet) {
        this.dialog = dialog;
        this.bottomSheet = bottomSheet;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        DefinitionBottomSheetDialog.onDialogShow(this.dialog, this.bottomSheet, dialogInterface);
    }
}
