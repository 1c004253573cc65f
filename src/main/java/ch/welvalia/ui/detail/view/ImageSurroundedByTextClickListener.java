/*
 * Click listener for an ImageSurroundedByTextBlockView that also carries the Figure it was built
 * with. Each click passes the block view, that same Figure and the clicked view to the static
 * onImageClick.
 */
package ch.welvalia.ui.detail.view;

import android.view.View;

import app.content.Figure;

public final class ImageSurroundedByTextClickListener implements View.OnClickListener {
    public final ImageSurroundedByTextBlockView imageSurroundedByTextBlockView;
    public final Figure textBlockData;

    public ImageSurroundedByTextClickListener(ImageSurroundedByTextBlockView imageSurroundedByTextBlockView, Figure textBlockData) {
        this.imageSurroundedByTextBlockView = imageSurroundedByTextBlockView;
        this.textBlockData = textBlockData;
    }

    @Override
    public final void onClick(View view) {
        // The Figure is the one captured in the constructor, not read from the view at click time.
        ImageSurroundedByTextBlockView.onImageClick(this.imageSurroundedByTextBlockView, this.textBlockData, view);
    }
}
