/*
 * Glide factory that returns a new RxUrlLoader on each build call; it keeps no state, so teardown
 * does nothing.
 */
package com.evsanor.pressreader.android.core.graphics.glide.rx.url

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

internal class RxUrlLoaderFactory : ModelLoaderFactory<RxUrlLoadModel, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<RxUrlLoadModel, InputStream> {
        return RxUrlLoader()
    }

    override fun teardown() {

    }
}
