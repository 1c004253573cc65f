package com.evsanor.pressreader.android.reading.nativeflow.blocks

/**
 * The home feed's invitation to pick interests, by how far the user got with onboarding.
 */
class RecommendedBlock(val status: Status) : FlowBlock {
    enum class Status { NotCompleted, Canceled, Completed }

    override val type: Int = FlowBlock.TYPE_RECOMMENDED
    override val itemId: Long
        get() = type.toLong()
    override val token: String?
        get() = null
}
