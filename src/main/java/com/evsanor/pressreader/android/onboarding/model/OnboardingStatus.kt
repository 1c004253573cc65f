/*
 * Maps integer server codes to onboarding states. valueOf(Int) scans every entry and returns
 * UNKNOWN for any unmatched code, so 7 gives UNKNOWN.
 */
package com.evsanor.pressreader.android.onboarding.model

enum class OnboardingStatus(val value: Int) {
    UNKNOWN(-1),
    NOT_COMPLETED(0),
    COMPLETED(1),
    CANCELLED_OR_ABORTED(2);

    companion object {
        fun valueOf(value: Int): OnboardingStatus {
            for (status in values()) {
                if (status.value == value) return status
            }
            return UNKNOWN
        }
    }
}
