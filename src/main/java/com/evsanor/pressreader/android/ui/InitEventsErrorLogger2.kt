/*
 * Logs any error passed to it through Timber at error level.
 */
package com.evsanor.pressreader.android.ui

import timber.log.Timber

private object InitEventsErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
