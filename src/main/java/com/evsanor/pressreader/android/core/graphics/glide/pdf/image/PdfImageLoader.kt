package com.evsanor.pressreader.android.core.graphics.glide.pdf.image

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import imageoptions.Options
import v4.ObjectKey

internal class PdfImageLoader : ModelLoader<PdfImageLoaderModel, Any> {
    /**
     * Accepts every model of this type, so Glide never asks another loader for one.
     */
    override fun handles(pdfImageLoaderModel: PdfImageLoaderModel) = true

    override fun buildLoadData(model: PdfImageLoaderModel, width: Int, height: Int, options: Options): LoadData<Any> {
        // Images with the same id share one source key; width and height only reach the fetcher.
        return LoadData(ObjectKey(model.image.id), PdfImageFetcher(model, width, height))
    }
}
