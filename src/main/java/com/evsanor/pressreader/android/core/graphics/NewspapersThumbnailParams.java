/*
 * Base settings for loading newspaper thumbnails: target size, scale mode, an optional in-memory
 * bitmap cache and a flag for using older cached images. Subclasses supply the Glide request and
 * URL parameters, and prepareImage returns the bitmap unchanged unless overridden.
 */
package com.evsanor.pressreader.android.core.graphics;

import android.graphics.Bitmap;
import android.view.View;

import androidx.collection.LruCache;

import com.bumptech.glide.RequestBuilder;

import timber.log.Timber;

public abstract class NewspapersThumbnailParams implements Cloneable {
    public ImageLoaderManager.Scale scale = ImageLoaderManager.Scale.Width;
    public int width;
    public int height;

    public LruCache<String, Bitmap> cache;
    public boolean nullImage = true;
    public boolean loadOldCachedImage;

    public abstract RequestBuilder<Bitmap> createRequest(View view);

    public abstract String getUrlParams();

    public Bitmap prepareImage(Bitmap b) {
        return b;
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the clone shares the same cache instance.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Timber.e(e);
        }

        return null;
    }
}
