/*
 * Wraps a home-feed section as a continue block with no token. Its id is read from this block's
 * hash code on each access.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection

class HomefeedSectionContinue(val homeFeedSection: HomeFeedSection) : FlowBlock {
    override val type: Int = FlowBlock.TYPE_SECTION_HOMEFEED_CONTINUE
    override val itemId: Long
        get() = hashCode().toLong()
    override val token: String?
        get() = null

}
