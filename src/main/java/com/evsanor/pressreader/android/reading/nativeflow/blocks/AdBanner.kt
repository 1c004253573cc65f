/*
 * Wraps an ad item as a banner feed block with no token; the id is the ad's hash code widened to
 * Long, so equal ads share an id.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.core.advertisement.AdItem

class AdBanner(val adItem: AdItem) : FlowBlock {
    override val type: Int = FlowBlock.TYPE_ADBANNER

    override val itemId: Long
        get() = adItem.hashCode().toLong()
    override val token: String?
        get() = null
}
