package com.evsanor.pressreader.android.mylibrary

/**
 * The deep-linked issue (cid, issue date as in the link) is not in the library: open the order
 * screen for it; fromDeepLink tells that screen the request came from a link.
 */
class GoToNewOrder(cid: String, val date: String, val fromDeepLink: Boolean) : MyLibraryNavigation(cid)
