/*
 * Holds one process-wide FragmentComponent; readers get null until something assigns it.
 */
package com.evsanor.pressreader.android.di

object FragmentInjection {
    var component: FragmentComponent? = null
}
