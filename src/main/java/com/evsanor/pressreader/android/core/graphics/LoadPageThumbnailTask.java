/*
 * Loads the thumbnail of one issue page into an ImageView. run uses an existing cache file if
 * there is one. Otherwise PageBitmapLoader renders the page from the open PDF document or from the
 * item's pages zip, at the requested width with the height scaled from the page's layout
 * rectangle. The view is tagged with the page index, so a view rebound to another page discards
 * this result.
 */
package com.evsanor.pressreader.android.core.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.evsanor.pressreader.android.core.layout.IssueLayout;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

import app.odyssey.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import timber.log.Timber;

public class LoadPageThumbnailTask extends ImageLoaderTask {

    private final int mThumbnailWidth;
    private final Integer mPage;
    private final MyLibraryItem mItem;
    private final PdfDocument mPdfDocument;

    public LoadPageThumbnailTask(PdfDocument pdfDocument, ImageView view, MyLibraryItem item, int pageIndex, int thumbnailW) {
        super("LoadPageThumbnailTask");

        // Clearing blanks the view at once, so a recycled view does not keep showing its previous
        // page while this one loads.
        mViewHolder.set(view, pageIndex, true);
        mPage = pageIndex;
        mItem = item;
        mThumbnailWidth = thumbnailW;
        mPdfDocument = pdfDocument;
    }

    /**
     * With a PDF document only the first variant is used; otherwise the second variant is used
     * when the first file does not exist.
     */
    private File getCacheFile() {

        File cache = mItem.getCacheThumbnailToc(true, mPage, 0, 0);
        if (mPdfDocument != null) {
            return cache;
        }

        if (!cache.exists()) {
            return mItem.getCacheThumbnailToc(false, mPage, 0, 0);
        } else {
            return cache;
        }
    }

    private Bitmap getThumbnailBitmap() {
        IssueLayout layout = mItem.getLayout();
        if (layout == null && mItem != null) {
            layout = IssueLayout.load(mItem);
        }

        if (layout == null) {
            return null;
        }

        File cacheFile = getCacheFile();
        if (cacheFile.exists()) {
            return BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
        }

        if (layout.getPage(mPage) == null) {
            return null;
        }

        LayoutRect bounds = layout.getPage(mPage).getRect();
        // Keeps the page's aspect ratio with truncating integer division; for example, a 600×800
        // page at width 150 gives height 150*800/600 = 200.
        int thumbnailH = (mThumbnailWidth * bounds.height) / bounds.width;

        PageBitmapLoader.ThumbnailParams params = new PageBitmapLoader.ThumbnailParams();
        params.load = true;

        Bitmap result = null;
        ZipFile pagesZip = null;
        try {
            // A zip is opened only when there is no PDF document, and the finally block closes it
            // whatever the outcome of the load.
            if ((params.pdfDocument = mPdfDocument) == null) {
                pagesZip = new ZipFile(mItem.getPagesFile());
            }
            result = PageBitmapLoader.loadThumbnailBitmap(cacheFile, mItem, mPage, pagesZip, mThumbnailWidth, thumbnailH, params);
        } catch (Throwable e) {
            Timber.e(e);
        } finally {
            if (pagesZip != null) {
                try {
                    pagesZip.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }

        return result;
    }

    @Override
    public void run() {
        Bitmap b = getThumbnailBitmap();
        // setBitmap ignores a null result, so a failed load leaves the view as the constructor
        // cleared it.
        mViewHolder.setBitmap(b);
    }

}
