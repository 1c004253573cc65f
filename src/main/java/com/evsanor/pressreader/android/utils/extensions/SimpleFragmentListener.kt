/*
 * Turns FragmentManager lifecycle callbacks into lambdas: register an instance with a
 * FragmentManager, then set handlers through `onAttached` and `onDetached`. All other callbacks
 * keep their inherited defaults, and events that arrive before a handler is set are ignored.
 */
package com.evsanor.pressreader.android.utils.extensions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class SimpleFragmentListener : FragmentManager.FragmentLifecycleCallbacks() {

    private var onAttached: ((FragmentManager, Fragment, Context) -> Unit)? = null
    private var onDetached: ((FragmentManager, Fragment) -> Unit)? = null

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        onAttached?.invoke(fm, f, context)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        onDetached?.invoke(fm, f)
    }

    /**
     * Holds a single handler per event, so a second call replaces the first.
     */
    fun onAttached(actionBlock: (FragmentManager, Fragment, Context) -> Unit) {
        this.onAttached = actionBlock
    }

    fun onDetached(actionBlock: (FragmentManager, Fragment) -> Unit) {
        this.onDetached = actionBlock
    }
}
