package com.evsanor.pressreader.android.core.graphics.glide.pdf.page

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Each build returns a new loader that has no fields, so teardown releases nothing.
 */
class PdfPageLoaderFactory : ModelLoaderFactory<PdfPageLoaderModel, Any> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PdfPageLoaderModel, Any> {
        return PdfPageLoader()
    }

    override fun teardown() {
    }
}
