/*
 * Function0 pairing one ImageSurroundedByTextBlockView with one Figure. invoke() hands both to the
 * static computeValue and returns its result as Object. Nothing is stored, so each call recomputes
 * from the captured pair.
 */
package ch.welvalia.ui.detail.view;

import app.content.Figure;

import kotlin.jvm.functions.Function0;

public final class ImageSurroundedByTextInvoker implements Function0 {
    public final ImageSurroundedByTextBlockView imageSurroundedByTextBlockView;
    public final Figure textBlockData;

    public ImageSurroundedByTextInvoker(ImageSurroundedByTextBlockView imageSurroundedByTextBlockView, Figure textBlockData) {
        this.imageSurroundedByTextBlockView = imageSurroundedByTextBlockView;
        this.textBlockData = textBlockData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ImageSurroundedByTextBlockView.computeValue(this.imageSurroundedByTextBlockView, this.textBlockData);
    }
}
