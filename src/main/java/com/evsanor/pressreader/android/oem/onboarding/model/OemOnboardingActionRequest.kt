package com.evsanor.pressreader.android.oem.onboarding.model

/** What the onboarding screen asks its host to do. */
sealed class OemOnboardingActionRequest {
    /** Leave onboarding for [destination]; [isSkipped] when nothing was selected. */
    data class Finish(val destination: String, val isSkipped: Boolean) : OemOnboardingActionRequest()
}
