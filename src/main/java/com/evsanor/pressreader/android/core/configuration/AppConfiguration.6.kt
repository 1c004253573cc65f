package com.evsanor.pressreader.android.core.configuration

import javax.inject.Singleton
import timber.log.Timber

/**
 * One instance per injecting component.
 */
@Singleton
class AppConfiguration {
    /**
     * Codes are explicit, so reordering entries keeps lookups stable. Adding a code needs a new
     * entry, or that code reads as Unknown.
     */
    enum class NewsFeedAPIMode(val value: Int) {
        /**
         * Unknown (-1) is only the lookup fallback. It stays distinct from None (0), which is the
         * `OemBuildParams` default.
         */
        Unknown(-1),
        None(0),
        HomeFeed(1),
        PublicationsRSSFeed(2),
        Channel(3),
        Bookmarks(4);

        companion object {
            /**
             * Overloads the built-in `valueOf(String)` by parameter type. It matches on `value`,
             * not ordinal, and any unlisted code maps to Unknown instead of throwing. For example,
             * 7 gives Unknown and 3 gives Channel.
             */
            fun valueOf(value: Int): NewsFeedAPIMode =
                entries.firstOrNull { it.value == value } ?: NewsFeedAPIMode.Unknown
        }
    }

    enum class HomeToolbarType(val value: String) {
        Sticky("sticky"),
        Fixed("fixed");

        companion object {
            /**
             * Case-sensitive match. `first` throws `NoSuchElementException` when nothing matches,
             * so an input like "STICKY" or "" is logged and falls back to Sticky instead of
             * failing.
             */
            fun parse(value: String): HomeToolbarType = try {
                values().first { it.value == value }
            } catch (e: Exception) {
                Timber.e(e)
                Sticky
            }
        }
    }

    /**
     * Equality and hashCode cover all four mutable flags. Changing one after the instance is used
     * as a hash key changes its hash.
     */
    data class NavigationOptions(
        var isHelpEnabled: Boolean = false,
        var isHotSpotMapEnabled: Boolean = false,
        var isSettingsToolbarEnabled: Boolean = false,
        var isCatalogEnabled: Boolean = false
    )

    /**
     * Keeps the inspection quiet that would turn these private properties into plain parameters.
     * Several defaults use `entries.first()`, so reordering those enums silently changes the
     * default.
     */
    @Suppress("CanBeParameter")
    class OemBuildParams(
        private var publisherChannel: String = "",
        private var publisherPushTopicChannel: String = "",
        private var homeCollectionId: String = "",
        private var homeCollectionName: String = "",
        private var mandatoryAuthorization: Boolean = false,
        private var singleTitleMode: Boolean = false,
        private var usePublicationsForHome: Boolean = false,
        private var showFreeIcon: Boolean = false,
        private var showSplashLogin: Boolean = false,
        private var bundlesSupported: Boolean = false,
        private var sampleIssuesCids: List<String> = emptyList(),
        private var useWebRegistration: Boolean = false,
        private var registrationUrl: String = "",
        private var hostUrl: String = "",
        private var updateAccountUrl: String = "",
        private var selectBestFrontImage: Boolean = false,
        private var hideRegister: Boolean = false,
        private var passwordRecoveryUrl: String = "",
        private var webUpdateSubscriptionUrl: String = "",
        private var newsFeedApi: NewsFeedAPIMode = NewsFeedAPIMode.None,
        private var autodownloadPromptCount: Int = 0,
        private var autodownloadPromptDaysDelay: Int = 0,
        private var isFreeApp: Boolean = false,
        private var skipLibraryHubPage: Boolean = false,
        private var isChangePasswordEnabled: Boolean = false,
        private var onlineViewParams: OnlineViewParams = OnlineViewParams(),
        private var manageDevicesUrl: String = "",
        private var useManageDevicesUrl: Boolean = false,
        private var showFreeIconOnboarding: Boolean = false,
        private var checkDownloadLicense: Boolean = false,
        private var showGdprConsentBanner: Boolean = false,
        private var isPopupArticleView: Boolean = false,
        private var isNavBarConfigExists: Boolean = false,
        private var oAuthIssuerUrl: String = "",
        private var oAuthClientId: String = "",
        private var oAuthScope: String = "",
        private var pianoClientId: String = "",
        private var pianoClientBaseUrl: String = "",
        private var auth0ClientId: String = "",
        private var auth0Domain: String = "",
        private var auth0Scope: String = "",
        private var auth0Audience: String = "",
        private var useAuth0SessionAndIdToken: Boolean = false,
        private var brazeApiKey: String = "",
        private var appsFlyerApiKey: String = "",
        private var galrerelApiKey: String = "",
        private var gigyaApiKey: String = "",
        private var comscorePublisherId: String = "",
        private var treasureDataApiKey: String = "",
        private var treasureDataDatabaseName: String = "",
        private var treasureDataTableName: String = "",
        private var gigyaScreenSet: String = "",
        private var gigyaStartScreen: String = "",
        private var publicationDetailsSupplementsSort: PublicationDetailsSupplementsSort =
            PublicationDetailsSupplementsSort.entries.first(),
        private var defaultStartScreen: DefaultStartScreen = DefaultStartScreen.entries.first(),
        private var homeToolbarType: HomeToolbarType = HomeToolbarType.Sticky,
        private var homeLayoutMode: HomeLayoutMode = HomeLayoutMode.entries.first(),
        private var splashScreenLoginFrequency: SplashLoginFrequency = SplashLoginFrequency.entries.first(),
        private var splashScreenLoginFrequencyDays: Int = 0,
        private var scaleFeaturedThumbnailHeightToPageHeight: Boolean = false,
        private var showTranslationDisclaimer: Boolean = false,
        private var enableSpoor: Boolean = false,
        private var useInternalRefNumberAsAnalyticsUserId: Boolean = false,
        private var amountOfLinesForPaywallArticle: Int = 0,
        private var useCustomFontAndColorForArticleDetails: Boolean = false,
        private var enableTabbedSearch: Boolean = false,
        private var useBlackAndWhiteLogos: Boolean = false,
        private var useBlackAndWhiteLogosForAbout: Boolean = false,
        private var splashDuration: Int = 0,
        private var useIssueJsonApi: Boolean = false,
        private var defaultTheme: Int = 0,
        private var enableSearchForCatalog: Boolean = false,
        private var isTermsAndConditionsConfirmRequired: Boolean = false,
        private var showNotificationBadge: Boolean = false
    )

}
