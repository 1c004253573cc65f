/*
 * Lets a newspaper item view be given a library group, report it back, and redraw its progress.
 */
package com.evsanor.pressreader.android.publications.thumbnail

import com.evsanor.pressreader.android.mylibrary.MyLibraryGroup

interface NewspaperItemViewDownloadInterface {

    fun setMylibraryGroup(myLibraryGroup: MyLibraryGroup)

    fun getMyLibraryGroupItem(): MyLibraryGroup?

    fun invalidateProgress()
}
