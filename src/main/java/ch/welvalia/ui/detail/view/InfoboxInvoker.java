/*
 * Function0 that pairs an InfoboxView with one Paragraph; invoke() returns the static computeValue
 * result for that pair, recomputed on each call.
 */
package ch.welvalia.ui.detail.view;

import app.content.Paragraph;

import kotlin.jvm.functions.Function0;

public final class InfoboxInvoker implements Function0 {
    public final InfoboxView infoboxView;
    public final Paragraph infoboxData;

    public InfoboxInvoker(InfoboxView infoboxView, Paragraph infoboxData) {
        this.infoboxView = infoboxView;
        this.infoboxData = infoboxData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return InfoboxView.computeValue(this.infoboxView, this.infoboxData);
    }
}
