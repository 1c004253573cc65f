package com.evsanor.pressreader.android.core.configuration

import javax.inject.Singleton

/**
 * One shared instance per scoping injector component.
 */
@Singleton
class AppConfiguration {

    /**
     * Defaults give a usable no-argument instance: most flags start false, but auto-cleanup, IAP,
     * account deletion and external links start on, and rateUsPromptDisabled starts true, so the
     * prompt is off. Fields are vars in equals and hashCode, so mutating a hashed instance breaks
     * lookup.
     */
    data class FeatureFlags(
        var isSmartFlowEnabled: Boolean = false,
        var isInterestSearchEnabled: Boolean = false,
        var isSmartSearchEnabled: Boolean = false,
        var isNewsfeedEnabled: Boolean = false,
        var isBookmarksEnabled: Boolean = false,
        var isBookmarksDialogEnabled: Boolean = false,
        var isBookmarksPageSetsEnabled: Boolean = false,
        var isGooglePlayEnabled: Boolean = false,
        var isUserChannelEnabled: Boolean = false,
        var isHideSharing: Boolean = false,
        var isVoteEnabled: Boolean = false,
        var isCommentsEnabled: Boolean = false,
        var isHotspotsEnable: Boolean = false,
        var isBeaconsEnabled: Boolean = false,
        var isTranslateEnabled: Boolean = false,
        var isSocialSigninEnabled: Boolean = false,
        var isPianoSigninEnabled: Boolean = false,
        var isGigyaEnabled: Boolean = false,
        var isFavouriteEnabled: Boolean = false,
        var isBrazeCardsEnabled: Boolean = false,
        var screenshotDisabledCids: List<String> = listOf(),
        var isHideRegister: Boolean = false,
        var isShowCustomerSupport: Boolean = false,
        var isThemeSwitchingEnabled: Boolean = false,
        var isNewPaymentFlowEnabled: Boolean = false,
        var useSystemRateUs: Boolean = false,
        var hyphenationDisabled: Boolean = false,
        var autoTranslationFlows: Int = 0,
        var autoTranslationLimit: Int = 0,
        var showIssuesAutoCleanupOption: Boolean = true,
        var isIapAllowed: Boolean = true,
        var isDeleteAccountAvailable: Boolean = true,
        var isReaderExternalLinksEnable: Boolean = true,
        var rateUsPromptDisabled: Boolean = true,
        var enableDirectPayment: Boolean = false,
        var googlePlayIapEnabled: Boolean = false,
        var useAnimatedSplashLogo: Boolean = false,
        var isOnlineServicesCatalogEnabled: Boolean = false,
    )

    /**
     * Every variant defaults to 0 when no value is assigned.
     */
    data class ExperimentSettings(
        var signInTextsVariant: Int = 0,
        var onboardingBannerTextsVariant: Int = 0,
        var publicationDetailsSubscribeButtonText: Int = 0,
    )
}
