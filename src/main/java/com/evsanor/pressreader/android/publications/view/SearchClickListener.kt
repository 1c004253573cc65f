/*
 * Adapts a Kotlin lambda to View.OnClickListener, calling it on every click and ignoring the
 * clicked view.
 */
package com.evsanor.pressreader.android.publications.view

import android.view.View

internal class SearchClickListener(private val clickListener: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        clickListener.invoke()
    }

}
