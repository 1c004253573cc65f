/*
 * A home-feed navigation menu controller that does nothing: its flags report false, load and
 * updateInterest are no-ops, and its open members let subclasses override them. The companion's
 * mutable instance holds the shared controller.
 */
package com.evsanor.pressreader.android.reading.nativeflow.navigationmenu

import io.reactivex.subjects.BehaviorSubject

open class HomeFeedViewNavigationMenuController {
    open val isEditInterestsSupported: Boolean get() = false
    open fun load() {}
    /**
     * Created without a seed value, so subscribers receive nothing until something is emitted.
     */
    open val isLoaded: BehaviorSubject<Boolean> = BehaviorSubject.create()
    open val lastError: BehaviorSubject<Throwable> = BehaviorSubject.create()
    open val isLoading: BehaviorSubject<Boolean> = BehaviorSubject.create()
    open val hasInterests: Boolean get() = false;
    open fun isFollowingInterest(id: Int): Boolean = false
    open fun updateInterest(id: Int, isFollowing: Boolean, onError: Runnable) {

    }

    companion object {
        var instance = HomeFeedViewNavigationMenuController()
    }
}
