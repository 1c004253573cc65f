package com.evsanor.pressreader.android.oem.onboarding.model

/** The onboarding Continue button: hidden, or shown active (something is selected) or inactive. */
sealed class OemOnboardingContinueState {
    object Invisible : OemOnboardingContinueState()
    data class Active(val isEditMode: Boolean) : OemOnboardingContinueState()
    data class Inactive(val isEditMode: Boolean) : OemOnboardingContinueState()
}
