/*
 * Event object that carries the MyLibraryItem it refers to.
 */
package com.evsanor.pressreader.android.core.downloading

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

class PauseAutoDownloadEvent constructor(val item: MyLibraryItem)
