/*
 * Shows a plain string as a block whose type, Int.MAX_VALUE - 1, sits just below DebugUnknown's
 * type.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

class DebugString(val string: String) : FlowBlock {
    override val itemId: Long = hashCode().toLong()
    override val token: String? = null
    override val type: Int = Int.MAX_VALUE - 1

}
