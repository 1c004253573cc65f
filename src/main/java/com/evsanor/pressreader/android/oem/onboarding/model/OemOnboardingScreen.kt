package com.evsanor.pressreader.android.oem.onboarding.model

/** The onboarding screen's pages: the publication sections, or the search over publications. */
enum class OemOnboardingScreen { Publications, PublicationsSearch }
