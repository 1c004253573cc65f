/*
 * Splash overlay phases: loading, sign-in, GDPR consent, or dismissed.
 */
package com.evsanor.pressreader.android.oem

enum class MainSplashState {
    Loading,
    Authorization,
    GDPR,
    Closed,
}
