/*
 * Glide factory that returns a new PdfImageLoader on each build call; it holds no state, so
 * teardown has nothing to release.
 */
package com.evsanor.pressreader.android.core.graphics.glide.pdf.image

import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

internal class PdfImageLoaderFactory : ModelLoaderFactory<PdfImageLoaderModel, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PdfImageLoaderModel, InputStream> {
        return PdfImageLoader()
    }

    override fun teardown() {

    }
}
