/*
 * Click listener that fixes one ImageBlockView and one Image2 at construction; each click forwards
 * both plus the clicked view to the static onImageClick.
 */
package ch.welvalia.ui.detail.view;

import android.view.View;

import app.content.Image2;

public final class ImageBlockClickListener implements View.OnClickListener {
    public final ImageBlockView imageBlockView;
    public final Image2 imageData;

    public ImageBlockClickListener(ImageBlockView imageBlockView, Image2 imageData) {
        this.imageBlockView = imageBlockView;
        this.imageData = imageData;
    }

    @Override
    public final void onClick(View view) {
        ImageBlockView.onImageClick(this.imageBlockView, this.imageData, view);
    }
}
