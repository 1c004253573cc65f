/*
 * Glide model loader that accepts every RxUrlLoadModel and builds load data from its objectKey and
 * an RxUrlFetcher.
 */
package com.evsanor.pressreader.android.core.graphics.glide.rx.url

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.Options
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

internal class RxUrlLoader : ModelLoader<RxUrlLoadModel, InputStream> {
    override fun handles(model: RxUrlLoadModel): Boolean {
        return true
    }

    override fun buildLoadData(model: RxUrlLoadModel, width: Int, height: Int, options: Options): LoadData<InputStream> {
        // The cache key is objectKey alone, so models with the same key but different Singles
        // share cached data.
        return LoadData(ObjectKey(model.objectKey), RxUrlFetcher(model))
    }
}
