package com.evsanor.pressreader.android.reading.nativeflow.vm

/**
 * Uses -4 so it stays distinct from the other loading kinds.
 */
class LoadingManual : Loading() {
    override val itemId: Long
        get() = -4L
    override val type: Int
        get() =  -4

}
