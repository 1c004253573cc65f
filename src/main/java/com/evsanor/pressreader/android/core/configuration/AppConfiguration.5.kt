package com.evsanor.pressreader.android.core.configuration

import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AppConfiguration {

    /**
     * Every flag defaults to off, an empty list or zero, so an unset flag leaves its feature
     * disabled.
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
        var screenshotDisabledCids: List<String> = emptyList(),
        var isHideRegister: Boolean = false,
        var isShowCustomerSupport: Boolean = false,
        var isThemeSwitchingEnabled: Boolean = false,
        var isNewPaymentFlowEnabled: Boolean = false,
        var useSystemRateUs: Boolean = false,
        var hyphenationDisabled: Boolean = false,
        var autoTranslationFlows: Int = 0,
        var autoTranslationLimit: Int = 0,
        var showIssuesAutoCleanupOption: Boolean = false,
        var isIapAllowed: Boolean = false,
        var isDeleteAccountAvailable: Boolean = false,
        var isReaderExternalLinksEnable: Boolean = false,
        var rateUsPromptDisabled: Boolean = false,
        var enableDirectPayment: Boolean = false,
        var googlePlayIapEnabled: Boolean = false,
        var useAnimatedSplashLogo: Boolean = false,
        var isOnlineServicesCatalogEnabled: Boolean = false,
    )

    enum class HomeLayoutMode(val value: Int) {

        // Declaration order does not follow the numbers, so MULTIPLE_RSS (2) has the highest
        // ordinal. Persist and compare `value`, never `ordinal`.
        PUBLICATIONS_AND_RSS(0), RSS_ONLY(1), MULTIPLE_RSS_ONLY_TABS(3), MULTIPLE_RSS_ONLY_HAMBURGER(
            4
        ),
        MULTIPLE_RSS(2);

        companion object {
            /**
             * This is an extension declared inside the companion, so callers must import it from
             * the companion to use it. It is true for values 2, 3 and 4.
             */
            fun HomeLayoutMode.isMultipleRSS(): Boolean {
                return this == MULTIPLE_RSS || this == MULTIPLE_RSS_ONLY_HAMBURGER || this == MULTIPLE_RSS_ONLY_TABS
            }

            // Unknown values fall back to PUBLICATIONS_AND_RSS
            fun parse(value: Int): HomeLayoutMode {
                return try {
                    // `first` throws NoSuchElementException when no entry has this value; that is
                    // the exception logged below.
                    values().first { it.value == value }
                } catch (ex: Exception) {
                    Timber.e(ex)
                    PUBLICATIONS_AND_RSS
                }
            }
        }
    }
}
