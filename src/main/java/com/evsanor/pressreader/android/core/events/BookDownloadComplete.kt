/*
 * Data event carrying a MyLibraryItem; equality follows that item's equals.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

data class BookDownloadComplete constructor(val myLibraryItem: MyLibraryItem)
