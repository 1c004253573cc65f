/*
 * Carries a list of interests as an interests-section block; its id comes from its hash code at
 * construction.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.core.onboarding.model.Interest

class InterestsBlock(val interests: List<Interest>): FlowBlock {
    /**
     * Always null: the block has no token.
     */
    override val token: String? = null
    override val itemId: Long = hashCode().toLong()
    override val type: Int = FlowBlock.TYPE_INTERESTS_SECTION
}
