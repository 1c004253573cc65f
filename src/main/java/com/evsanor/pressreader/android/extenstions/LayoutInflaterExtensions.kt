/*
 * Ways to get a LayoutInflater from a Context or a View.
 */
package com.evsanor.pressreader.android.extenstions

import android.content.Context
import android.view.LayoutInflater
import android.view.View

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

val Context.layoutInflater: LayoutInflater
    /**
     * Both getters get a JVM name of their own, because the Context getter's default name would
     * clash with getLayoutInflater above.
     */
    @JvmName("layoutInflaterOf") get() = LayoutInflater.from(this)

val View.layoutInflater: LayoutInflater
    @JvmName("layoutInflaterOf") get() = LayoutInflater.from(context)
