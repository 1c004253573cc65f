/*
 * View helpers that hide the soft keyboard for a view's window, doing nothing if the view, its
 * context or the input service is missing, and that read the layout direction from the view's
 * resource configuration.
 */
package com.evsanor.pressreader.android.utils.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View?.hideKeyboard() {
    this?.let {
        (it.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun View.layoutDirection(): Int =
    resources.configuration.layoutDirection
