/*
 * Helpers that turn a Throwable into an error Resource carrying the server-contact message, and
 * that read colors through ContextCompat.
 */
package com.evsanor.pressreader.android.extenstions

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager

/**
 * A failed request as the error state a screen shows, with the failure kept for its handlers.
 */
fun <T> Throwable.toError(resourcesManager: ResourcesManager, canTryAgain: Boolean = true): Resource<T> =
    Resource.Error(resourcesManager.getString(R.string.error_contacting_server), canTryAgain, this)

/**
 * Works like the ResourcesManager version but takes the string from a Context; canTryAgain
 * defaults to true.
 */
fun <T> Throwable.toError(context: Context, canTryAgain: Boolean = true): Resource<T> =
    Resource.Error(context.getString(R.string.error_contacting_server), canTryAgain, this)

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * The returned ColorStateList may be null.
 */
fun Context.getColorStateListCompat(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(this, id)
