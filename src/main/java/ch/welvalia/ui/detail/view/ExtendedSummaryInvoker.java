/*
 * Function0 holding a Context and an ExtendedSummaryView; invoke() passes both to the static
 * computeValueWithContext and returns its result as Object, so the value is recomputed on each
 * call.
 */
package ch.welvalia.ui.detail.view;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ExtendedSummaryInvoker implements Function0 {
    public final Context context;
    public final ExtendedSummaryView summaryView;

    public ExtendedSummaryInvoker(Context context, ExtendedSummaryView summaryView) {
        this.context = context;
        this.summaryView = summaryView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ExtendedSummaryView.computeValueWithContext(this.context, this.summaryView);
    }
}
