/*
 * Glide model loader that accepts every PdfImageLoaderModel and turns it into load data: a cache
 * key plus a PdfImageFetcher sized to the requested width and height.
 */
package com.evsanor.pressreader.android.core.graphics.glide.pdf.image

import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.Options
import com.bumptech.glide.signature.ObjectKey

internal class PdfImageLoader : ModelLoader<PdfImageLoaderModel, InputStream> {
    override fun handles(pdfImageLoaderModel: PdfImageLoaderModel) = true

    override fun buildLoadData(model: PdfImageLoaderModel, width: Int, height: Int, options: Options): LoadData<InputStream> {
        // The key uses only image.id, not the controller or the requested size.
        return LoadData(ObjectKey(model.image.id), PdfImageFetcher(model, width, height))
    }
}
