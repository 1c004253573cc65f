/*
 * Loads page images for a library item from its zip archive, either as full-size base and
 * foreground layers or as sized thumbnails. Thumbnails are taken from a file cache first. On a
 * cache miss they come from a PDF page render when the caller supplies a PdfDocument, and
 * otherwise from the archive's page images. Archive images are decoded, overlaid with the optional
 * foreground layer, scaled and written back to the cache as JPEG. Page entries are looked up by
 * name as p<index>.jpg, then p<index>.png, then p<index>_bg.jpg, with p<index>_fg.png as the
 * overlay. Errors inside the loading steps are logged through Timber and turn into null or partial
 * results rather than exceptions.
 */
package com.evsanor.pressreader.android.core.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.layout.expunges.Expunge;
import com.evsanor.pressreader.android.core.layout.expunges.ExpungeRenderer;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.utils.cipher.BufferedRC4InputStream;
import com.evsanor.pressreader.android.utils.cipher.Util;

import app.odyssey.PdfDocument;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import timber.log.Timber;

public class PageBitmapLoader {

    /**
     * Applied to PNG base pages and to foreground layers. It has the same value as the config set
     * for JPEG pages, so switching between them changes nothing today.
     */
    private static final Bitmap.Config PREFFERED_CONFIG_PNG = Bitmap.Config.RGB_565;
    /**
     * Buffer size used both for the RC4 wrapper and for the plain buffered stream in the private
     * loader.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    /**
     * Returns null when the archive cannot be opened, the entry is absent or decoding fails. The
     * zip is closed only after the private loader has fully decoded the entry, so the returned
     * bitmap does not depend on the open file.
     */
    public static Bitmap loadBitmap(File archive, String fileName) {
        Bitmap result = null;
        ZipFile zip = null;
        try {
            zip = new ZipFile(archive);
            ZipEntry fileEntry = zip.getEntry(fileName);
            if (fileEntry != null) {

                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                result = loadBitmap(zip, fileEntry, options);
            }
        } catch (Throwable e) {
            Timber.e(e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }
        }
        return result;
    }

    /**
     * Shared decoder for an already open archive. When Util.retrievePassword yields a password for
     * the zip, the entry is read through BufferedRC4InputStream and collected fully in memory
     * before decodeByteArray. Otherwise it is decoded straight from a buffered stream. Both
     * streams are closed in finally, and any error returns null.
     */
    private static Bitmap loadBitmap(ZipFile zip, ZipEntry fileEntry, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        ByteArrayOutputStream output = null;
        try {
            final byte[] password = Util.retrievePassword(zip);
            if (password != null) {
                inputStream = new BufferedRC4InputStream(zip.getInputStream(fileEntry), BUFFER_SIZE, password);
                byte[] buffer = new byte[8192];
                output = new ByteArrayOutputStream(8192);
                int count;
                // The loop stops on a read of 0 as well as -1, and everything read up to that
                // point is decoded.
                while ((count = inputStream.read(buffer)) > 0) {
                    output.write(buffer, 0, count);
                }
                bitmap = BitmapFactory.decodeByteArray(output.toByteArray(), 0, output.size(), options);
            } else {
                inputStream = new BufferedInputStream(zip.getInputStream(fileEntry), BUFFER_SIZE);
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
        } catch (Throwable e) {
            Timber.e(e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }
        }
        return bitmap;
    }

    private PageBitmapLoader() {
    }

    /**
     * Only fills outWidth and outHeight and never decodes anything. If both sizes are positive, or
     * the book has no layout, the given values are copied as they are. Otherwise the page rect
     * supplies the size, and a single positive dimension is kept while the other follows the page
     * aspect ratio.
     */
    public static BitmapFactory.Options getThumbnailBitmapSize(MyLibraryItem book, int pageIndex,
                                                               int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        if (!(width > 0 && height > 0) && book.getLayout() != null) {
            Page page = book.getLayout().getPage(pageIndex);
            if (page == null) {
                // With no page at this index, the options go back with their sizes unset.
                return options;
            }
            options.outWidth = page.getRect().width;
            options.outHeight = page.getRect().height;

            if (height <= 0 && width > 0) {
                // Example: page 1000x1500 and width 200 gives outHeight 1500*200/1000 = 300. The
                // height must be computed before outWidth is overwritten, because the formula
                // needs the page width.
                options.outHeight = options.outHeight * width / options.outWidth;
                options.outWidth = width;
            } else if(width <= 0 && height > 0) {
                options.outWidth = options.outWidth * height / options.outHeight;
                options.outHeight = height;
            }
        } else {
            options.outHeight = height;
            options.outWidth = width;
        }
        return options;
    }

    /**
     * Returns a two-slot array: slot 0 is the base page and slot 1 is the p<index>_fg.png overlay
     * or null. It returns null when the archive is null or missing, or when none of the three base
     * names exists. An exception after the array is created still returns it, possibly with empty
     * slots.
     */
    public static Bitmap[] loadPurgeableBitmap(File archive, int pageIndex) {
        ZipFile zip = null;
        Bitmap[] result = new Bitmap[2];
        if (archive != null && archive.exists()) {
            try {
                zip = new ZipFile(archive);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // A mutable result lets callers draw onto the bitmaps. The same options object is
                // reused for the overlay after its config is changed.
                options.inMutable = true;

                ZipEntry fileEntry = zip.getEntry("p" + pageIndex + ".jpg");
                if (fileEntry == null) {
                    fileEntry = zip.getEntry("p" + pageIndex + ".png");
                    if (fileEntry == null) {
                        fileEntry = zip.getEntry("p" + pageIndex + "_bg.jpg");
                        if (fileEntry == null) {
                            return null;
                        }
                    } else {
                        options.inPreferredConfig = PREFFERED_CONFIG_PNG;
                    }
                }

                result[0] = loadBitmap(zip, fileEntry, options);

                fileEntry = zip.getEntry("p" + pageIndex + "_fg.png");
                if (fileEntry != null) {
                    options.inPreferredConfig = PREFFERED_CONFIG_PNG;
                    result[1] = loadBitmap(zip, fileEntry, options);
                } else {
                    result[1] = null;
                }
            } catch (Throwable e) {
                Timber.e(e);
            } finally {
                if (zip != null) {
                    try {
                        zip.close();
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Produces a thumbnail of at least one positive dimension; a non-positive side is derived from
     * the page aspect ratio. When params.load is false, the call only makes sure the cache file
     * exists and always returns null.
     */
    public static Bitmap loadThumbnailBitmap(File cacheFile, MyLibraryItem book, int pageIndex, ZipFile zip, int width, int height, ThumbnailParams params) {
        if (!(width > 0 || height > 0)) {
            return null;
        }

        Bitmap result = null;
        boolean exists = cacheFile.exists() && cacheFile.length() > 0;
        if (exists) {
            // A valid cache already exists, so a prepare-only call has nothing left to do.
            if (!params.load) {
                return null;
            }

            try {
                result = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            } catch (Throwable e) {
                Timber.e(e);
            }
            if (result != null) {
                return result;
            }
            // An unreadable cache file is removed so it gets regenerated below.
            cacheFile.delete();
        }

        if (params.pdfDocument != null) {
            //render pdf page bitmap
            int backgroundColor = book.getBackgroundColor() > 0 ? book.getBackgroundColor() - 0x01000000 : 0xFFFFFFFF;
            float pageH = params.pdfDocument.getHeight(pageIndex);
            float pageW = params.pdfDocument.getWidth(pageIndex);
            int w = width;
            int h = height;
            if (h <= 0) {
                // Example: width 300, height 0 and a 600x800 page gives h = 300*800/600 = 400.
                // scaleX and scaleY below then both equal 0.5.
                h = (int) ((float) w * 1f * pageH / pageW);
            } else if (w <= 0) {
                w = (int) ((float) h * 1f * pageW / pageH);
            }

            if (w > 0 && h > 0) {
                try {
                    Bitmap pageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    result = pageBitmap;
                    float scaleX = pageBitmap.getWidth() / pageW;
                    float scaleY = pageBitmap.getHeight() / pageH;

                    if (params.pdfDocument.renderPageToBitmapWithBackground(pageBitmap, pageIndex, scaleX, scaleY, backgroundColor)) {
                        List<Expunge> expunges;
                        if (book.getLayout() != null && (expunges = book.getLayout().getPage(pageIndex).getExpunges()) != null && !expunges.isEmpty()) {
                            Canvas canvas = new Canvas(pageBitmap);
                            for (Expunge e : expunges) {
                                // Expunges are drawn with scaleX alone, so they assume the same
                                // scale on both axes.
                                ExpungeRenderer.draw(e, canvas, 0, 0, scaleX);
                            }
                        }
                    } else {
                        // A failed render leaves result null, so the archive images below are
                        // tried next.
                        pageBitmap.recycle();
                        result = null;
                    }
                } catch (OutOfMemoryError oome) {
                    Timber.e(oome);
                    // Clearing the result after running out of memory also sends the request on to
                    // the archive path.
                    result = null;
                } catch (Throwable throwable) {
                    Timber.e(throwable);
                }
            } else {
                return null;
            }

        }

        // fall back to the page images stored in the archive
        boolean cacheCreated = false;
        if (result == null) {
            if (zip != null) {
                Bitmap bitmapExpelSource = null;
                Bitmap bitmapExpelResult = null;
                ZipEntry fileEntry;
                InputStream expelStream = null;
                // Decoding uses the caller's options, which by default halve both sides through
                // inSampleSize 2.
                BitmapFactory.Options options = params.options;

                // The old cache is deleted before regeneration, so cacheFile.exists() after
                // resizeImage shows whether that call wrote a new file.
                cacheFile.delete();
                try {
                    fileEntry = zip.getEntry("p" + pageIndex + ".jpg");
                    if (fileEntry == null) {
                        fileEntry = zip.getEntry("p" + pageIndex + ".png");
                        if (fileEntry == null) {
                            fileEntry = zip.getEntry("p" + pageIndex + "_bg.jpg");
                            if (fileEntry == null) {
                                return null;
                            }
                        }
                    }

                    expelStream = zip.getInputStream(fileEntry);
                    bitmapExpelSource = BitmapFactory.decodeStream(expelStream, null, options);
                    expelStream.close();
                    if (bitmapExpelSource != null) {
                        if (!bitmapExpelSource.isMutable()) {
                            // Canvas needs a mutable bitmap, so an immutable decode is copied into
                            // a mutable RGB_565 bitmap and the original is freed.
                            bitmapExpelResult = bitmapExpelSource.copy(Bitmap.Config.RGB_565, true);
                            bitmapExpelSource.recycle();
                        } else {
                            bitmapExpelResult = bitmapExpelSource;
                        }
                        // a failure before scaling keeps the unscaled page as the result
                        result = bitmapExpelResult;
                        fileEntry = zip.getEntry("p" + pageIndex + "_fg.png");
                        if (fileEntry != null) {
                            Canvas canvas = new Canvas(bitmapExpelResult);
                            expelStream = zip.getInputStream(fileEntry);
                            Bitmap fg = BitmapFactory.decodeStream(expelStream, null, options);
                            expelStream.close();
                            // The overlay is drawn at the origin without scaling, so it has to
                            // match the base page in size.
                            canvas.drawBitmap(fg, 0, 0, null);
                            fg.recycle();
                        }

                        if (height <= 0) {
                            // Example: a decoded 800x1200 page with width 200 gives height
                            // 200*1200/800 = 300.
                            height = width * bitmapExpelResult.getHeight() / bitmapExpelResult.getWidth();
                        } else if (width <= 0) {
                            width = height * bitmapExpelResult.getWidth() / bitmapExpelResult.getHeight();
                        }

                        // Cleared so the plain scaling below runs unless the high-quality result
                        // is kept.
                        result = null;
                        if (params.useHighQualityScale) {
                            Bitmap nw;
                            nw = resizeImage(bitmapExpelResult, width, height, cacheFile);
                            cacheCreated = cacheFile.exists();
                            // The high-quality bitmap is kept only when it reached the cache and
                            // the caller wants a bitmap. Otherwise it is freed, unless resizeImage
                            // returned the source itself.
                            if (cacheCreated && params.load && nw != null) {
                                result = nw;
                            }
                            else if (nw != null) {
                                if (!nw.isRecycled() && nw != bitmapExpelResult) {
                                    nw.recycle();
                                }
                            }
                        }

                        if (result == null) {
                            result = Bitmap.createScaledBitmap(bitmapExpelResult, width, height, true);
                        }
                        // The source is freed unless it became the result, which happens when
                        // createScaledBitmap or resizeImage returns the same instance.
                        if (result != bitmapExpelResult) {
                            bitmapExpelResult.recycle();
                        }
                    }
                } catch (Throwable e) {
                    Timber.e(e);
                } finally {
                    if (expelStream != null) {
                        try {
                            expelStream.close();
                        } catch (Throwable e) {
                            Timber.e(e);
                        }
                    }
                }
            }
        }

        // create file
        if (!cacheCreated && result != null) {
            OutputStream stream = null;
            try {
                stream = new FileOutputStream(cacheFile);
                result.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } catch (Throwable e) {
                Timber.e(e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                }
            }
        }

        // In prepare-only mode the bitmap existed only to fill the cache and is freed here.
        if (!params.load) {
            if (result != null) {
                result.recycle();
            }
            result = null;
        }

        return result;
    }

    /**
     * Returns the original unchanged, and writes no cache, for a null or recycled image or any
     * non-positive size. Otherwise it draws a filtered RGB_565 copy when the size differs and
     * writes whichever bitmap it returns to cacheFile if one is given. An error after scaling
     * still returns the scaled copy.
     */
    public static Bitmap resizeImage(Bitmap originalImage, int newWidth, int newHeight, File cacheFile) {
        if (originalImage == null  || originalImage.isRecycled() || newHeight <= 0 || newWidth <= 0) return originalImage;
        Bitmap result = originalImage;
        try {
            if (originalImage.getWidth() != newWidth || originalImage.getHeight() != newHeight) {
                Bitmap scaled = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
                final Paint paint = new Paint();
                paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                final Canvas canvas = new Canvas(scaled);
                canvas.drawBitmap(originalImage, new Rect(0, 0, originalImage.getWidth(), originalImage.getHeight()), new Rect(0, 0, newWidth, newHeight), paint);
                result = scaled;
            }

            if (cacheFile != null) {
                OutputStream stream = null;
                try {
                    stream = new FileOutputStream(cacheFile);
                    result.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                } catch (Throwable t) {
                    Timber.e(t);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Throwable t) {
                            Timber.e(t);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Timber.e(t);
        }
        return result;
    }

    /**
     * Settings for loadThumbnailBitmap. load, pdfDocument and useHighQualityScale start at false
     * and null, so by default the call only prepares the cache and uses the archive path with
     * plain scaling.
     */
    public static class ThumbnailParams {
        public final boolean useCache;
        public boolean load;
        public BitmapFactory.Options options;
        public PdfDocument pdfDocument;
        public boolean useHighQualityScale;

        public ThumbnailParams() {
            useCache = true;
            options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // A sample size of 2 makes BitmapFactory decode at half width and half height, which
            // is a quarter of the pixels.
            options.inSampleSize = 2;
        }
    }
}
