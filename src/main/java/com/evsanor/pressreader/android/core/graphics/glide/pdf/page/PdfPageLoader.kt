package com.evsanor.pressreader.android.core.graphics.glide.pdf.page

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import imageoptions.Options
import v4.ObjectKey

class PdfPageLoader : ModelLoader<PdfPageLoaderModel, Any> {
    override fun buildLoadData(model: PdfPageLoaderModel, width: Int, height: Int, options: Options): LoadData<Any> {
        // The key is mPage itself, so its equals and hashCode decide cache hits.
        return LoadData(ObjectKey(model.mPage), PdfPageFetcher(model, width, height))
    }

    /**
     * Every page model is accepted, so no other loader is tried.
     */
    override fun handles(pdfImageLoaderModel: PdfPageLoaderModel): Boolean {
        return true
    }
}
