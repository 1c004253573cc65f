package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.home.model.PublicationData

/**
 * The row of publications (latest issues) in a home flow; the adapter updates publicationData in
 * place.
 */
class PublicationBlock(val publicationData: PublicationData) : FlowBlock {
    override val type: Int = FlowBlock.TYPE_PUBLICATION_SECTION
    override val itemId: Long
        get() = type.toLong()
    override val token: String?
        get() = null
}
