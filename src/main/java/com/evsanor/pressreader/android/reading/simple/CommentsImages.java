package com.evsanor.pressreader.android.reading.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.graphics.glide.ArticleImageLoaderFactory;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.LayoutRect;

import java.util.List;

import app.odyssey.PdfDocumentController;

/**
 * The images attached to a comment, one under the other at the given width (height by each
 * image's proportions, capped by maxHeight when given). A tap on one goes to the listener.
 */
public class CommentsImages extends LinearLayout {
    private static final int SPACING = GlobalConfiguration.getDimensionSize(8);

    public interface Listener {
        void onImageClick(Image image);
    }

    private Listener mListener;

    public CommentsImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * doc: the PDF for images of a library issue, null to load them online.
     */
    public void loadImages(List<Image> images, @Nullable PdfDocumentController doc, @Nullable Integer maxHeight, int width) {
        for (Image image : images) {
            LayoutRect rect = image.getRect();
            int height = rect != null && rect.width > 0 ? (int) (width * 1f * rect.height / rect.width) : LayoutParams.WRAP_CONTENT;
            if (maxHeight != null && height > maxHeight) {
                height = maxHeight;
            }
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_START);
            view.setAdjustViewBounds(true);
            LayoutParams params = new LayoutParams(width, height);
            params.topMargin = getChildCount() > 0 ? SPACING : 0;
            addView(view, params);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onImageClick(image);
                }
            });
            Glide.with(view).load(ArticleImageLoaderFactory.create(doc, image, width)).into(view);
        }
    }
}
