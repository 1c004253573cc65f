/*
 * Logs a throwable from the trial eligibility check as an error via Timber.
 */
package com.evsanor.pressreader.android.publications.vm

import timber.log.Timber

internal fun Throwable.logTrialEligibilityFailure() = Timber.e(this)
