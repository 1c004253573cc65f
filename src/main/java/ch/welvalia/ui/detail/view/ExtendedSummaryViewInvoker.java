/*
 * Function0 bound to one ExtendedSummaryView; invoke() returns the static computeValue result for
 * that view as Object on each call.
 */
package ch.welvalia.ui.detail.view;

import kotlin.jvm.functions.Function0;

public final class ExtendedSummaryViewInvoker implements Function0 {
    public final ExtendedSummaryView summaryView;

    public ExtendedSummaryViewInvoker(ExtendedSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ExtendedSummaryView.computeValue(this.summaryView);
    }
}
