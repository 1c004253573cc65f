package com.evsanor.pressreader.android.core.graphics.glide.pdf.page

import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.Options
import com.bumptech.glide.signature.ObjectKey

class PdfPageLoader : ModelLoader<PdfPageLoaderModel, InputStream> {
    override fun buildLoadData(model: PdfPageLoaderModel, width: Int, height: Int, options: Options): LoadData<InputStream> {
        // The key is the model itself, so its equals and hashCode (the page and both scaling flags)
        // decide cache hits.
        return LoadData(ObjectKey(model), PdfPageFetcher(model, width, height))
    }

    /**
     * Every page model is accepted, so no other loader is tried.
     */
    override fun handles(pdfImageLoaderModel: PdfPageLoaderModel): Boolean {
        return true
    }
}
