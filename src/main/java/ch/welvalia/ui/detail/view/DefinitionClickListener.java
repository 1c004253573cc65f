/*
 * Click listener bound to one DefinitionBottomSheetDialog; each click passes the clicked view to
 * the dialog class's static onCloseClick handler.
 */
package ch.welvalia.ui.detail.view;

import android.view.View;

public final class DefinitionClickListener implements View.OnClickListener {
    public final DefinitionBottomSheetDialog dialog;

    public DefinitionClickListener(DefinitionBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DefinitionBottomSheetDialog.onCloseClick(this.dialog, view);
    }
}
