/*
 * Function0 bound to one DefinitionBottomSheetDialog; invoke() returns the result of the static
 * getDefinitionOf for that dialog, typed as Object.
 */
package ch.welvalia.ui.detail.view;

import kotlin.jvm.functions.Function0;

public final class DefinitionSheetInvoker implements Function0 {
    public final DefinitionBottomSheetDialog dialog;

    public DefinitionSheetInvoker(DefinitionBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return DefinitionBottomSheetDialog.getDefinitionOf(this.dialog);
    }
}
