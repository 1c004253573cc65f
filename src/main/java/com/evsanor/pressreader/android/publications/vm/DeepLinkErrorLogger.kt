/*
 * Logs a throwable from deep link handling as an error through Timber.
 */
package com.evsanor.pressreader.android.publications.vm

import timber.log.Timber

internal fun Throwable.logDeepLinkFailure() = Timber.e(this)
