package com.evsanor.pressreader.android.reading.smartflow;

import android.content.Intent;

import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.search.SearchQuery;

import java.util.List;

import app.odyssey.PdfDocumentController;
import io.reactivex.Completable;

/**
 * A view that reads articles: the native flow (NativeSmartFlow) and the HTML one
 * (ArticleHtmlWebViewRoot).
 */
public interface ArticleView {
    boolean canGoBack();

    void openArticle(Article article);

    void destroy();

    /** The article shown now, or null. */
    Article getArticle();

    /** The server the view takes its article images from, or null when it has none. */
    ImageServer getImageServer();

    /** Where the articles shown come from, or null. */
    ArticleController.Mode getMode();

    void search(SearchQuery query);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /** Loads the given articles; completes once they are loaded. */
    Completable loadArticles(List<ArticleRef> articles);

    void setPdfController(PdfDocumentController pdfController);
}
