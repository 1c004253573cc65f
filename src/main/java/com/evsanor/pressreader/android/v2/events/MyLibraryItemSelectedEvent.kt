package com.evsanor.pressreader.android.v2.events

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

/**
 * Posted on the RxBus when a thumbnail in edit mode is tapped: add is true to select item, false to
 * drop it from the selection.
 */
class MyLibraryItemSelectedEvent(val item: MyLibraryItem, val add: Boolean)
