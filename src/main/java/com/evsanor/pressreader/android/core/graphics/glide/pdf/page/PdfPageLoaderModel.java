/*
 * Glide model naming a PDF page to render, with flags for how PdfPageFetcher scales it. equals and
 * hashCode let Glide treat two models for the same page with the same flags as the same request.
 */
package com.evsanor.pressreader.android.core.graphics.glide.pdf.page;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.core.layout.Page;

import app.odyssey.PdfDocumentController;

public class PdfPageLoaderModel {

    public final int mShift = 2;
    public final PdfDocumentController mPdfDocumentController;
    public final Page mPage;
    public final boolean mIsScaledProportinally;
    public final boolean mIsScaledByWidthOnly;

    /**
     * Neither flag is set here, so the fetcher stretches the page to the requested size.
     */
    public PdfPageLoaderModel(PdfDocumentController pdfDocumentController, Page page) {
        this(pdfDocumentController, page, false, false);
    }

    public PdfPageLoaderModel(PdfDocumentController pdfDocumentController, Page page, boolean isScaledProportinally, boolean isScaledByWidthOnly) {
        mPdfDocumentController = pdfDocumentController;
        mPage = page;
        mIsScaledProportinally = isScaledProportinally;
        // Proportional scaling wins: setting both flags leaves only mIsScaledProportinally true,
        // so the fetcher never sees both set.
        mIsScaledByWidthOnly = isScaledByWidthOnly && !isScaledProportinally;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof PdfPageLoaderModel) {
            // Pages are compared with isTheSamePage, and the controller is not compared, so models
            // from different controllers for the same page are equal.
            return mPage.isTheSamePage(((PdfPageLoaderModel) o).mPage)
                    && mIsScaledProportinally == ((PdfPageLoaderModel) o).mIsScaledProportinally
                    && mIsScaledByWidthOnly == ((PdfPageLoaderModel) o).mIsScaledByWidthOnly;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mPage.hashCode();
        // mShift is always 2, so it changes every hash by the same amount and does not distinguish
        // models.
        result = 31 * result + mShift;
        result = 31 * result + (mIsScaledProportinally ? 1 : 0);
        result = 31 * result + (mIsScaledByWidthOnly ? 1 : 0);
        return result;
    }
}
