/*
 * Glide factory that returns a new PdfPageLoader on each build call; it keeps no state, so
 * teardown is empty.
 */
package com.evsanor.pressreader.android.core.graphics.glide.pdf.page

import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class PdfPageLoaderFactory : ModelLoaderFactory<PdfPageLoaderModel, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PdfPageLoaderModel, InputStream> {
        return PdfPageLoader()
    }

    override fun teardown() {
    }
}
