package com.evsanor.pressreader.android.core.graphics.glide.rx.url

import wf.AnalyticProfilesConfiguration

/**
 * The cache key is objectKey, not the source.
 */
data class RxUrlLoadModel (val source: AnalyticProfilesConfiguration,
                      val objectKey: String)
