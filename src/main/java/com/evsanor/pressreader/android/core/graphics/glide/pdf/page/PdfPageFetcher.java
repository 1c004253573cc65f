/*
 * Renders a whole PDF page into a PNG stream for Glide. The page is first rasterized at its
 * preview size, taken from the page's item or falling back to the page rectangle, onto a
 * background colour from the controller's library item. That bitmap is then scaled to the
 * requested size and cropped. The model's flags choose the mode: stretch to the exact request,
 * fill the request proportionally, or fit the width and clip the height. A rendering failure is
 * reported through the callback.
 */
package com.evsanor.pressreader.android.core.graphics.glide.pdf.page;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

import com.bumptech.glide.load.DataSource;

import app.odyssey.PdfDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Data fetcher that renders a whole PDF page to an image.
 */
public class PdfPageFetcher implements DataFetcher<InputStream> {
    private final PdfPageLoaderModel mData;
    private final int mWidth;
    private final int mHeight;

    public PdfPageFetcher(PdfPageLoaderModel data, int width, int height) {
        mData = data;
        // A non-positive width means there is no target size, so the page rectangle gives both
        // dimensions and the height argument is ignored.
        if (width > 0) {
            mWidth = width;
            mHeight = height;
        } else {
            LayoutRect r = mData.mPage.mRect;
            mWidth = r.width;
            mHeight = r.height;
        }
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        final int reqWidth = mWidth;
        final int reqHeight = mHeight;

        final Page renderPage = mData.mPage;

        float widthRatio = 1.0f;
        float heightRatio = 1.0f;

        int previewWidth = reqWidth;
        int previewHeight = reqHeight;

        // Without an item, both ratios stay 1 and the preview size equals the request, so the page
        // renders straight at the requested size.
        if (renderPage.mItem != null) {
            if (renderPage.mItem.getPreviewWidth() != 0) {
                previewWidth = renderPage.mItem.getPreviewWidth();
            } else {
                previewWidth = renderPage.mRect.width;
            }
            if (renderPage.mItem.getPreviewHeight() != 0) {
                previewHeight = renderPage.mItem.getPreviewHeight();
            } else {
                previewHeight = renderPage.mRect.height;
            }
            // Ratios from preview size to request; for example, a preview of 800x1200 and a
            // request of 400x400 give 0.5 and about 0.333.
            widthRatio = reqWidth * 1f / previewWidth;
            heightRatio = reqHeight * 1f / previewHeight;
        }

        // By default the page is stretched to one pixel more than requested in each direction,
        // then cropped back to the exact request from the origin.
        int renderedWidth = reqWidth + 1;
        int renderedHeight = reqHeight + 1;

        int x = 0;
        int y = 0;
        int width = reqWidth;
        int height = reqHeight;

        if (mData.mIsScaledProportinally) {
            // Uses the larger ratio so the page covers both dimensions. In the example above the
            // ratio is 0.5, giving a 400x600 crop from a 401x601 bitmap.
            float ratio = Math.max(widthRatio, heightRatio);
            float scaledWidth = previewWidth * ratio;
            width = (int) scaledWidth;
            renderedWidth = (int) (scaledWidth + 1f);
            float scaledHeight = previewHeight * ratio;
            height = (int) scaledHeight;
            renderedHeight = (int) (scaledHeight + 1f);
        } else if (mData.mIsScaledByWidthOnly) {
            // Scales by width alone and clips the height to the request. In the example, the
            // height becomes min(600, 400) = 400, cut from a 601-pixel-tall bitmap.
            float ratio = widthRatio;
            float scaledHeight = previewHeight * ratio;
            renderedHeight = (int) (scaledHeight + 1f);
            height = Math.min((int) scaledHeight, mHeight);
        }

        boolean loaded = false;

        PdfDocument doc = mData.mPdfDocumentController.getDocument(renderPage.mNumber);

        // A missing item or a non-positive colour value gives white.
        MyLibraryItem item = mData.mPdfDocumentController.getLibraryItem();
        // Subtracting 0x01000000 from an RGB value sets its alpha to 0xFF
        int backgroundColor = (item == null || item.getBackgroundColor() <= 0 ? Color.WHITE : item.getBackgroundColor() - 0x01000000);

        // The page is rasterized at scale 1 into a preview-sized bitmap; resizing to the request
        // happens afterwards, with filtering.
        Bitmap bmp = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.RGB_565);
        if (doc != null) {
            loaded = doc.renderPageToBitmapWithBackground(bmp, renderPage.mNumber, 1.0f, 1.0f, backgroundColor);
        }

        Bitmap finalBmp;
        if (loaded) {
            Bitmap scaled = Bitmap.createScaledBitmap(bmp, renderedWidth, renderedHeight, true);
            // In every mode the crop starts at 0,0 and is never larger than the rendered size, so
            // it stays inside the scaled bitmap.
            finalBmp = Bitmap.createBitmap(scaled, x, y, width, height);
        } else {
            callback.onLoadFailed(new RuntimeException("PDF Rendering failed"));
            return;
        }

        callback.onDataReady(convertToByteStream(finalBmp));
    }

    private InputStream convertToByteStream(Bitmap bmp) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    @Override
    public void cleanup() {
        // ignore
    }

    /**
     * Has no effect on a render that is already running.
     */
    @Override
    public void cancel() {
        // ignore
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
