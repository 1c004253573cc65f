package com.evsanor.pressreader.android.core.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.odyssey.PdfDocument;
import app.odyssey.PdfDocumentController;

/**
 * The pictures of an article: their online address at a width, and files of them cut out of the
 * issue's PDF page (kept in the cache, one per image and size).
 */
public final class ArticleImageUtils {

    private ArticleImageUtils() {
    }

    /**
     * The image's address; with withSize and a width, the server is asked for that width.
     */
    public static String getImageUrl(Image image, int width, boolean withSize) {
        String url = image.getSrcUrl();
        if (TextUtils.isEmpty(url) || !withSize || width <= 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "width=" + width;
    }

    /**
     * The cached file of the image at that quality (a size in percent of the page's width). With
     * a controller a missing file is rendered from the PDF at the image's own width; without one
     * the file may not exist.
     */
    public static File createCachedImageFile(PdfDocumentController controller, Image image, int quality) throws IOException {
        File file = cacheFile(image, "q" + quality);
        if (!file.exists() && controller != null && image.getRect() != null) {
            render(controller, image, Math.max(1, image.getRect().width * quality / 100), file);
        }
        return file;
    }

    /**
     * Renders the image's part of its PDF page at that width into a PNG file (quality names the
     * cached copy) and gives the file.
     */
    public static File createImageBySize(PdfDocumentController controller, Image image, int width, int quality) throws IOException {
        File file = cacheFile(image, "w" + width + "_q" + quality);
        if (!file.exists()) {
            render(controller, image, width, file);
        }
        return file;
    }

    private static File cacheFile(Image image, String size) {
        File dir = new File(ServiceLocator.getInstance().getContext().getCacheDir(), "article_images");
        dir.mkdirs();
        return new File(dir, image.getId() + "_" + size + ".png");
    }

    private static void render(PdfDocumentController controller, Image image, int width, File file) throws IOException {
        if (controller == null || image.getRect() == null || image.getArticle() == null || image.getArticle().getPage() == null) {
            throw new IOException("No page to render the image from");
        }
        Page page = image.getArticle().getPage();
        PdfDocument document = controller.getDocument(page.getNumber());
        if (document == null) {
            throw new IOException("Page " + page.getNumber() + " is not loaded");
        }
        float scale = (float) width / image.getRect().width;
        int height = Math.max(1, Math.round(image.getRect().height * scale));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
        try {
            if (!document.renderPageSliceToBitmap(bitmap, page.getNumber(), Math.round(image.getRect().x * scale),
                    Math.round(image.getRect().y * scale), image.getRect().width, image.getRect().height, scale, scale)) {
                throw new IOException("Rendering of page " + page.getNumber() + " failed");
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            bitmap.recycle();
        }
    }
}
