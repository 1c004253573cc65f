package com.evsanor.pressreader.android.view;

import android.graphics.Bitmap;

/**
 * A view that shows a bitmap loaded for it (core.graphics.ImageLoaderTask hands the loaded bitmap
 * to views that implement this).
 */
public interface ViewBitmapInterface {
    void setViewImageBitmap(Bitmap bitmap);
}
