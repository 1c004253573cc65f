/*
 * A sealed base for library navigation targets, each carrying a cid.
 */
package com.evsanor.pressreader.android.mylibrary

sealed class MyLibraryNavigation(val cid: String)
