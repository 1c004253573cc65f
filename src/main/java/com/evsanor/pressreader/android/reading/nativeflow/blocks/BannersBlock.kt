/*
 * A banners-carousel block with no token; its id is taken from its hash code when the block is
 * created.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

class BannersBlock: FlowBlock {
        override val token: Nothing? = null
        override val itemId: Long = hashCode().toLong()
        override val type: Int = FlowBlock.TYPE_BANNERS_CAROUSEL
    }
