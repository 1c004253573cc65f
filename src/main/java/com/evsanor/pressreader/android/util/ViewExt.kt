/*
 * Inflates a layout with this ViewGroup as parent so the root's layout params resolve against it.
 * By default the view comes back unattached, for the caller to add.
 */
package com.evsanor.pressreader.android.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return layoutInflater().inflate(layoutRes, this, attachToRoot)
}

fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)
