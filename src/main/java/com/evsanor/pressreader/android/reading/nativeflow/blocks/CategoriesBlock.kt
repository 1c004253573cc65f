/*
 * Carries a list of hub categories and an optional image URL as a categories-section block with no
 * token.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.publications.model.HubItem

class CategoriesBlock(val data: List<HubItem.Category>, val imageUrl: String?) : FlowBlock {
    /**
     * Recomputed from this block's hash code on each read.
     */
    override val itemId: Long
        get() = hashCode().toLong()
    override val token: Nothing? = null
    override val type: Int = FlowBlock.TYPE_CATEGORIES_SECTION
}
