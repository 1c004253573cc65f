/*
 * Chooses what Glide should load for an article image or page: a PDF loader model when a PDF
 * document controller is given and the article's issue has a library item, otherwise a plain image
 * URL string. The returned Object goes to Glide, which picks the model loader registered for its
 * type in PRLibraryGlideModule. This choice decides whether the picture is rendered from the local
 * PDF or fetched online.
 */
package com.evsanor.pressreader.android.core.graphics.glide;

import androidx.annotation.NonNull;

import com.evsanor.pressreader.android.core.graphics.glide.pdf.image.PdfImageLoaderModel;
import com.evsanor.pressreader.android.core.graphics.glide.pdf.page.PdfPageLoaderModel;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.utils.ArticleImageUtils;

import app.odyssey.PdfDocumentController;

import timber.log.Timber;

/**
 * ArticleImageLoaderFactory can return object used to create an image loader (either online/pdf) for articles.
 */
public class ArticleImageLoaderFactory {

    @NonNull
    public static Object createOnlineLoader(Image image, int width) {
        // Builds a width-specific URL with the flag on; the URL format and the flag's effect are
        // decided in ArticleImageUtils.
        String url = ArticleImageUtils.getImageUrl(image, width, true);
        Timber.e("Creating online url %s", url);
        return url;
    }

    @NonNull
    public static String createOnlineLoader(Image image) {
        // Uses width 0 and the flag off, unlike the sized overload above.
        String url = ArticleImageUtils.getImageUrl(image, 0, false);
        Timber.e("Creating online url %s", url);
        return url;
    }

    public static Object create(PdfDocumentController doc, Article article, String url) {
        // All four checks must pass. A missing document, article, issue or library item falls back
        // to the given url, which may itself be null.
        if (doc != null && article != null && article.getIssue() != null && article.getIssue().getMyLibraryItem() != null) {
            // Loads the article's whole page, not only an image region.
            return new PdfPageLoaderModel(doc, article.getPage());
        }
        return url;
    }

    public static Object create(PdfDocumentController doc, Image image) {
        Article article = image.getArticle();
        if (doc != null && article != null && article.getIssue() != null && article.getIssue().getMyLibraryItem() != null) {
            return createPdfLoader(doc, image);
        } else {
            return createOnlineLoader(image);
        }
    }

    public static Object create(PdfDocumentController doc, Image image, int maxWidth) {
        Article article = image.getArticle();
        // Same test as above; maxWidth only reaches the online URL, since the PDF fetcher takes
        // its size from Glide's request.
        if (doc != null && article != null && article.getIssue() != null && article.getIssue().getMyLibraryItem() != null) {
            Timber.e("Creating pdf loader %s", maxWidth);
            return createPdfLoader(doc, image);
        } else {
            Timber.e("Creating online loader %s", maxWidth);
            return createOnlineLoader(image, maxWidth);
        }
    }

    @NonNull
    public static Object createPdfLoader(PdfDocumentController doc, Image image) {
        return new PdfImageLoaderModel(doc, image);
    }
}
