package com.evsanor.pressreader.android.core.graphics.glide.pdf.image

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Each build returns a new loader that holds no fields, so teardown has nothing to release.
 */
internal class PdfImageLoaderFactory : ModelLoaderFactory<PdfImageLoaderModel, Any> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PdfImageLoaderModel, Any> {
        return PdfImageLoader()
    }

    override fun teardown() {

    }
}
