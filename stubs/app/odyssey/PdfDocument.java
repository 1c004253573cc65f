package app.odyssey;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the e-paper reader's PDF engine (a native renderer no registry serves): it opens the
 * file with the platform's PdfRenderer. Where the platform can't (no native PDF library, as under
 * Robolectric), it draws each page plainly from the file's own page data: its size, text and filled
 * rectangles (PlainPdf). A document may hold only a range of an issue's pages (the
 * "pdf_first-last" files); every method takes the page number, 1-based.
 */
public class PdfDocument {

    private final ParcelFileDescriptor mDescriptor;
    private final PdfRenderer mRenderer;
    private final PlainPdf mPlain;
    private final int mFirstPage;

    public static boolean isPDFSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public PdfDocument(File file, int firstPage) throws IOException {
        mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = null;
        try {
            renderer = new PdfRenderer(mDescriptor);
            if (renderer.getPageCount() == 0) {
                // a PDF has at least one page: the platform read nothing
                renderer.close();
                renderer = null;
            }
        } catch (Exception | LinkageError e) {
            // no native PDF library on this platform
            renderer = null;
        }
        try {
            mPlain = renderer == null ? new PlainPdf(file) : null;
        } catch (IOException | RuntimeException e) {
            mDescriptor.close();
            throw e;
        }
        mRenderer = renderer;
        mFirstPage = firstPage;
    }

    public synchronized int getPageCount() {
        return mRenderer == null ? mPlain.getPageCount() : mRenderer.getPageCount();
    }

    public boolean hasPage(int page) {
        int index = page - mFirstPage;
        return index >= 0 && index < getPageCount();
    }

    public synchronized float getWidth(int page) {
        if (!hasPage(page)) return 0;
        if (mRenderer == null) return mPlain.getWidth(page - mFirstPage);
        try (PdfRenderer.Page p = mRenderer.openPage(page - mFirstPage)) {
            return p.getWidth();
        }
    }

    public synchronized float getHeight(int page) {
        if (!hasPage(page)) return 0;
        if (mRenderer == null) return mPlain.getHeight(page - mFirstPage);
        try (PdfRenderer.Page p = mRenderer.openPage(page - mFirstPage)) {
            return p.getHeight();
        }
    }

    /** Renders the whole page scaled by scaleX/scaleY over the background colour. */
    public synchronized boolean renderPageToBitmapWithBackground(Bitmap bitmap, int page, float scaleX, float scaleY, int backgroundColor) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        return render(bitmap, page, matrix, backgroundColor);
    }

    /**
     * Renders a part of the page: x/y are the slice's offset in scaled pixels, w/h its size in page
     * units; the slice lands at the bitmap's top left corner.
     */
    public synchronized boolean renderPageSliceToBitmap(Bitmap bitmap, int page, int x, int y, int w, int h, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        matrix.postTranslate(-x, -y);
        return render(bitmap, page, matrix, Color.WHITE);
    }

    private boolean render(Bitmap bitmap, int page, Matrix matrix, int backgroundColor) {
        if (bitmap == null || !hasPage(page)) return false;
        // the renderer draws into ARGB_8888 bitmaps only
        Bitmap target = bitmap.getConfig() == Bitmap.Config.ARGB_8888 && bitmap.isMutable() ? bitmap
                : Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        target.eraseColor(backgroundColor);
        if (mRenderer == null) {
            Canvas canvas = new Canvas(target);
            canvas.concat(matrix);
            mPlain.draw(canvas, page - mFirstPage);
        } else try (PdfRenderer.Page p = mRenderer.openPage(page - mFirstPage)) {
            p.render(target, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } catch (RuntimeException e) {
            return false;
        }
        if (target != bitmap) {
            new Canvas(bitmap).drawBitmap(target, 0, 0, null);
            target.recycle();
        }
        return true;
    }

    public synchronized void close() {
        if (mRenderer != null) mRenderer.close();
        try {
            mDescriptor.close();
        } catch (IOException ignored) {
        }
    }
}
