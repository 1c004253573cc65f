package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.core.onboarding.model.Interest

class InterestsBlock(val interests: List<Interest>): FlowBlock {
    /**
     * Typed as Void?, so the token can only ever be null.
     */
    override val token: Void? = null
    override val itemId: Long = hashCode().toLong()
    override val type: Int = 25
}
