package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

/**
 * The deep-linked issue is in the library: open it in the reader.
 */
class GoToPageView(val item: MyLibraryItem) : MyLibraryNavigation(item.cid)
