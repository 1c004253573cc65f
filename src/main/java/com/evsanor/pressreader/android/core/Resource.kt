/*
 * Models the load state of a screen's data as five states, where Loading and Error may still carry
 * earlier data so a screen can keep showing it while it refreshes or after a failure. toLoading
 * and toError carry data() forward into the new state, and toLoaded replaces it. The
 * nullable-receiver extensions let callers test a state that may not exist yet. merge combines two
 * states for a screen that needs both.
 */
package com.evsanor.pressreader.android.core

import android.content.Context
import com.evsanor.pressreader.android.R

/**
 * The state of a piece of data that a screen shows: not asked for yet, loading, loaded, failed or empty.
 */
sealed class Resource<T> {

    class Uninitialized<T> : Resource<T>()

    /**
     * loadNow is passed on by copyWith. toLoading and toError set it from their load_now argument.
     */
    class Loading<T>(val data: T? = null, val progress: Boolean = false, val loadNow: Boolean = false) : Resource<T>()

    class Loaded<T>(val data: T, override val canLoadNextPage: Boolean = false) : Resource<T>()

    class Error<T>(override val message: String, override val canTryAgain: Boolean = true, val error: Throwable? = null, val data: T? = null,
                   val loadNow: Boolean = false) : Resource<T>()

    class Empty<T> : Resource<T>()

    /**
     * Only Error overrides message and canTryAgain, and only Loaded overrides canLoadNextPage.
     * Every other state answers null or false.
     */
    open val message: String? get() = null

    open val canTryAgain: Boolean get() = false

    open val canLoadNextPage: Boolean get() = false

    fun isEmpty() = this is Empty

    /**
     * The data a state holds: loaded, loading or failed with data; null otherwise.
     */
    fun data(): T? = when (this) {
        is Loaded -> data
        is Loading -> data
        is Error -> data
        else -> null
    }

    /**
     * The same state holding other data; a state without data keeps none.
     */
    fun <R> copyWith(data: R?): Resource<R> = when (this) {
        is Uninitialized -> Uninitialized()
        is Loading -> Loading(data, progress, loadNow)
        is Loaded -> if (data != null) Loaded(data, canLoadNextPage) else Loading()
        is Error -> Error(message, canTryAgain, error, data, loadNow)
        is Empty -> Empty()
    }

    /**
     * The new state starts with canLoadNextPage false, whatever the current state had.
     */
    fun toLoaded(d: T): Resource<T> = Loaded(d)

    @JvmOverloads
    fun toLoading(progress: Boolean = false, load_now: Boolean = false): Resource<T> = Loading(data(), progress, load_now)

    /**
     * The error keeps the current data, so a screen can show it under the error. The throwable is
     * always null on this path.
     */
    fun toError(message: String, canTryAgain: Boolean = true, load_now: Boolean = false): Resource<T> =
        Error(message, canTryAgain, null, data(), load_now)

    /**
     * This overload and the Context one below give the same server-contact message, with load_now
     * false.
     */
    fun toError(resourcesManager: ResourcesManager, canTryAgain: Boolean = true): Resource<T> =
        toError(resourcesManager.getString(R.string.error_contacting_server), canTryAgain)

    fun toError(context: Context, canTryAgain: Boolean = true): Resource<T> =
        toError(context.getString(R.string.error_contacting_server), canTryAgain)
}

/**
 * Lets a state that may be null answer null without a null check at the call site.
 */
fun <T> Resource<T>?.data(): T? = this?.data()

/**
 * Loading, keeping the data of the state; no state gives Loading without data.
 */
fun <T> Resource<T>?.toLoading(): Resource<T> = this?.toLoading() ?: Resource.Loading()

fun <T> Resource<T>?.isLoading() = this is Resource.Loading
fun <T> Resource<T>?.isNotLoading() = this !is Resource.Loading
fun <T> Resource<T>?.isLoaded() = this is Resource.Loaded
fun <T> Resource<T>?.isError() = this is Resource.Error
/**
 * Null counts as uninitialized. For null, the other checks give false except isNotLoading and
 * isNotLoadedAndNotLoading, which give true.
 */
fun <T> Resource<T>?.isUninitialized() = this == null || this is Resource.Uninitialized
fun <T> Resource<T>?.hasData() = data() != null
fun <T> Resource<T>?.isLoadedOrError() = isLoaded() || isError()
fun <T> Resource<T>?.isNotLoadedAndNotLoading() = !isLoaded() && !isLoading()
/**
 * Loaded with an empty collection gives false.
 */
fun <T : Collection<*>> Resource<T>?.isLoadedAndNotEmpty() = isLoaded() && !data().isNullOrEmpty()

fun isLoading(vararg resources: Resource<*>?) = resources.any { it.isLoading() }

/**
 * The first Error in argument order wins. With no Error, the message is an empty string, and
 * getErrorTryAgain below gives false.
 */
fun getErrorMessage(vararg resources: Resource<*>?): String =
    resources.firstOrNull { it is Resource.Error }?.message.orEmpty()

fun getErrorTryAgain(vararg resources: Resource<*>?): Boolean =
    resources.firstOrNull { it is Resource.Error }?.canTryAgain ?: false

/**
 * Joins two states into one of pairs: uninitialized, loading and error come first, in that order.
 */
fun <A, B> merge(a: Resource<A>, b: Resource<B>): Resource<Pair<A?, B?>> = when {
    a.isUninitialized() || b.isUninitialized() -> Resource.Uninitialized()
    a.isLoading() || b.isLoading() -> Resource.Loading()
    // Checks run in branch order. Loaded with Error gives Error with the error's message, Loading
    // with Error gives Loading, and Loading with Uninitialized gives Uninitialized. An Empty state
    // falls through to Loaded, with null on its side of the pair.
    a.isError() || b.isError() -> Resource.Error(getErrorMessage(a, b), getErrorTryAgain(a, b))
    else -> Resource.Loaded(Pair(a.data(), b.data()))
}

/**
 * Both merge functions compile to static methods with the same parameters in one file class, so
 * this one needs its own JVM name to avoid a clash.
 */
@JvmName("mergeWith")
fun <A, B> Resource<A>.merge(other: Resource<B>): Resource<Pair<A?, B?>> = merge(this, other)
