/*
 * Event holding a single library item for a redownload, with no other state.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

class MyLibraryItemRedownload(val item: MyLibraryItem) {
}
