/*
 * Event pairing a library item with one of three change kinds: opened, PDF ready or sample
 * removed.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

class MyLibraryItemChangedEvent(
    val item: MyLibraryItem,
    val type: ItemChangeType
) {

    enum class ItemChangeType {
        IS_OPENED,
        PDF_READY,
        SAMPLE_REMOVED
    }
}
