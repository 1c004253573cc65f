package com.evsanor.pressreader.android.core

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

/**
 * True for a downloaded issue that was taken as a sample of its title.
 */
fun isSampleIssue(newspaper: NewspaperIssueDescription?): Boolean = newspaper is MyLibraryItem && newspaper.isSample
