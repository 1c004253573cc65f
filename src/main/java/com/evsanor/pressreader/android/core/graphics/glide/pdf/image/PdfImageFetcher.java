/*
 * Produces a PNG stream of one article image cut out of its PDF page, for Glide. The constructor
 * fixes the output size from the image rectangle. loadData renders just that slice of the page
 * into an RGB_565 bitmap. If the page has no document or rendering fails, it falls back to a
 * cached image file decoded from disk. The stream, or a failure, is delivered to Glide's callback
 * synchronously.
 */
package com.evsanor.pressreader.android.core.graphics.glide.pdf.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.utils.ArticleImageUtils;

import com.bumptech.glide.load.DataSource;

import app.odyssey.PdfDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Image data fetcher for cropping PDF page images for articles.
 */
class PdfImageFetcher implements DataFetcher<InputStream> {
    private final PdfImageLoaderModel mData;
    private final int mWidth;
    private final int mHeight;

    private boolean mCanceled;

    public PdfImageFetcher(PdfImageLoaderModel data, int width, int height) {
        mData = data;
        // With a target width, the height keeps the rectangle's aspect ratio but never exceeds the
        // requested height; for example, rect 400x300, width 200 and height 1000 give 200x150.
        // Without a target width, the image renders at twice its rectangle size.
        if (width > 0) {
            mWidth = width;
            mHeight = Math.min(height, width * mData.getImage().getRect().height / mData.getImage().getRect().width);
        } else {
            mWidth = mData.getImage().getRect().width * 2;
            mHeight = mData.getImage().getRect().height * 2;
        }
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        int width = mWidth;
        int shift = mData.getShift();

        Image image = mData.getImage();

        // Pixels per layout unit, measured against the rectangle width less the shift trimmed from
        // both sides; for example, width 200, rect width 404 and shift 2 give 0.5.
        float widthRatio = width * 1f / (image.getRect().width - shift * 2);

        boolean loaded = false;

        Bitmap bmp = Bitmap.createBitmap(width, mHeight, Bitmap.Config.RGB_565);

        Page page = image.getArticle().getPage();
        PdfDocument doc = mData.getPdfDocumentController().getDocument(page.getNumber());
        if (doc != null) {
            // Only the offsets are scaled into page pixel space and clamped at 0; w and h are
            // passed in unscaled layout units.
            int x = Math.max(0, (int) ((image.getRect().x + shift) * widthRatio));
            int y = Math.max(0, (int) ((image.getRect().y + shift) * widthRatio));
            int w = image.getRect().width - shift * 2;
            int h = image.getRect().height - shift * 2;
            loaded = doc.renderPageSliceToBitmap(bmp, page.getNumber(), x, y, w, h, widthRatio, widthRatio);
        }

        if (!loaded) {
            File f = null;
            try {
                // Requests a cached file at 100 times the ratio, for example 50 for a 0.5 ratio.
                // The decoded bitmap replaces the blank one and takes the file's own size, not
                // mWidth x mHeight.
                f = ArticleImageUtils.createCachedImageFile(null, mData.getImage(), (int) (100 * widthRatio));
                if (f != null && f.exists()) {
                    bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
                    loaded = bmp != null;
                } else {
                    Timber.d("Loading image from cache failed");
                }
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
        if (loaded) {
            callback.onDataReady(convertToByteStream(bmp));
        } else {
            callback.onLoadFailed(new RuntimeException("PDF Rendering failed"));
        }
    }

    private InputStream convertToByteStream(Bitmap bmp) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG ignores the quality value of 100, and the whole encoded image is buffered in memory
        // before Glide reads it.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    @Override
    public void cleanup() {
        // ignore
    }

    @Override
    public void cancel() {
        mCanceled = true;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the data came from the device rather than the network.
        return DataSource.LOCAL;
    }
}
