/*
 * Sealed set of navigation requests the main screen acts on; each instance keeps its own handled
 * flag, so take() gives it out only once.
 */
package com.evsanor.pressreader.android.oem

sealed class MainActionRequest {
    class OpenSignIn : MainActionRequest()
    class OpenOnboardingIntro : MainActionRequest()
    class OpenOnboarding(val destination: String) : MainActionRequest()
    class OpenTrial(val isExpired: Boolean,  val daysBeforeExpire: Long, val needSkip: Boolean = false) : MainActionRequest()
    class OpenPaymentFlow : MainActionRequest()
    class OpenSignUp(val canSkip: Boolean) : MainActionRequest()

    class ShowOnboardingReenabled : MainActionRequest()

    /**
     * The flag lives in the base class, so every subtype gets the same once-only behaviour.
     */
    private var isHandled = false

    // Hands the request out only once; later calls return null.
    fun take(): MainActionRequest? {
        return if (isHandled) null else this.apply {
            isHandled = true
        }
    }
}
