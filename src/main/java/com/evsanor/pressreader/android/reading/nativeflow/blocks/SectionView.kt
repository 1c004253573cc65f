package com.evsanor.pressreader.android.reading.nativeflow.blocks

/**
 * Section title row of a flow; pageNumber is the first page of the section in its issue (0 when
 * the section does not come from an issue).
 */
open class SectionView @JvmOverloads constructor(val title: String?, val pageNumber: Int = 0) : PageBlock(pageNumber) {
    override val type: Int = FlowBlock.TYPE_SECTION
    override val itemId: Long
        get() = ((title?.hashCode() ?: 0) * 31 + pageNumber).toLong()
    override val token: String?
        get() = null
}
