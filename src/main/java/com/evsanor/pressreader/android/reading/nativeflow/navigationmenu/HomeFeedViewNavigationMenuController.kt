package com.evsanor.pressreader.android.reading.nativeflow.navigationmenu

import vg.BooksEvent

/**
 * Default controller: nothing is supported, loaded or followed. updateInterest never calls
 * onError.
 */
open class HomeFeedViewNavigationMenuController {
    open val isEditInterestsSupported: Boolean get() = false
    open fun load() {}
    open val isLoaded: BooksEvent = BooksEvent.create()
    open val lastError: BooksEvent = BooksEvent.create()
    open val isLoading: BooksEvent = BooksEvent.create()
    open val hasInterests: Boolean get() = false;
    open fun isFollowingInterest(id: Int): Boolean = false
    open fun updateInterest(id: Int, isFollowing: Boolean, onError: Runnable) {

    }

    companion object {
        /**
         * Mutable shared instance. Replacing it changes the controller for later readers.
         */
        var instance = HomeFeedViewNavigationMenuController()
    }
}
