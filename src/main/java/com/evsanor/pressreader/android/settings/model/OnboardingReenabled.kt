package com.evsanor.pressreader.android.settings.model

/**
 * Data class holding a single Int status; equality compares only status.
 */
data class OnboardingReenabled(val status: Int)
