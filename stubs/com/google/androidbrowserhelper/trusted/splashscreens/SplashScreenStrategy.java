// Part of the Android Browser Helper stand-in (see ../TwaLauncher.java): the splash screen of a Trusted Web
// Activity, a type that Auth0's browser controller passes on (as none); no splash screen is shown here.
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
