/*
 * Image view that sizes itself and loads an issue cover through a request built by
 * NewspapersThumbnailParams; cleanup reverses this by clearing the pending load and the image.
 */
package com.evsanor.pressreader.android.thumbnail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsanor.pressreader.android.core.graphics.NewspapersThumbnailParams;
import com.evsanor.pressreader.android.core.graphics.glide.PRLibraryGlideModule;

/**
 * An issue's cover at a given size, loaded from the thumbnail parameters' request.
 */
public class NewspaperThumbnailView extends AppCompatImageView {

    public NewspaperThumbnailView(Context context) {
        this(context, null);
    }

    public NewspaperThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void buildItem(int width, int height, NewspapersThumbnailParams params) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params the size is left as is, but the load still runs.
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
        params.createRequest(this).into(this);
    }

    /** Drops the cover and its pending load. */
    public void cleanup() {
        PRLibraryGlideModule.clear(getContext(), this);
        // The drawable is dropped after the request is cleared, so a reused view shows no old
        // cover.
        setImageDrawable(null);
    }
}
