/*
 * Caches one BehaviorSubject per user id with the state of that user's FullUserProfile. It loads
 * the profile through UserService on demand and publishes Loading, then Loaded or an error, on the
 * Android main thread. Entries are created by obtainUserSubject and never removed from the map.
 */
package com.evsanor.pressreader.android.core.repository

import android.content.Context

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.isNotLoadedAndNotLoading
import com.evsanor.pressreader.android.core.net.UserService
import com.evsanor.pressreader.android.core.usermodel.FullUserProfile
import com.evsanor.pressreader.android.extenstions.toError

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import javax.inject.Inject

import io.reactivex.subjects.BehaviorSubject

class UserRepository @Inject constructor(val context: Context) {

    private val subscriptions = CompositeDisposable()
    /**
     * Keyed by user id alone; the Service passed in is used only for the request.
     */
    private val map: MutableMap<String, BehaviorSubject<Resource<FullUserProfile>>> = HashMap()

    fun clear(userId: String) {
        // Resets an existing entry so the next loadUserIfNeeded fetches again; a request already
        // running is not cancelled and can still write its result.
        userSubject(userId)?.onNext(Resource.Uninitialized())
    }

    fun clear() {
        // Disposes pending requests but leaves every subject with its current value.
        subscriptions.clear()
    }

    private fun loadUser(service: Service, userId: String, userSubject: BehaviorSubject<Resource<FullUserProfile>>) {
        userSubject.onNext(Resource.Loading())
        subscriptions.add(
                UserService.getUser(service, userId)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            userSubject.onNext(
                                    Resource.Loaded(it)
                            )
                        }) {
                            userSubject.onNext(it.toError(context))
                        }

        )
    }

    private fun userSubject(id: String): BehaviorSubject<Resource<FullUserProfile>>? {
        return map[id]
    }

    /**
     * Fetches only when isNotLoadedAndNotLoading holds for the current value; otherwise it returns
     * the same subject without a second request.
     */
    fun loadUserIfNeeded(service: Service, userId: String): BehaviorSubject<Resource<FullUserProfile>> {
        val subject = obtainUserSubject(userId)
        if (subject.value.isNotLoadedAndNotLoading()) {
            loadUser(service, userId, subject)
        }
        return subject
    }

    fun obtainUserSubject(userId: String): BehaviorSubject<Resource<FullUserProfile>> {
        var subject = userSubject(userId)

        if (subject == null) {
            subject = BehaviorSubject.createDefault(Resource.Uninitialized())
            map[userId] = subject
        }

        return subject
    }

    /**
     * Returns null when the id has no entry, without creating one.
     */
    fun user(id: String): Resource<FullUserProfile>? {
        return userSubject(id)?.value
    }
}
