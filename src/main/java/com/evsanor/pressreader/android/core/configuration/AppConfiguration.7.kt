package com.evsanor.pressreader.android.core.configuration

import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AppConfiguration {

    enum class OnlineViewLocation {
        /**
         * Stored values are ordinals, so reordering or inserting constants changes the meaning of
         * values already parsed by parse.
         */
        More, About, Unknown;

        companion object {

            // Parses an ordinal string; empty or invalid input yields Unknown.
            fun parse(value: String): OnlineViewLocation {
                return try {
                    // Without this check, empty input would still become Unknown through the
                    // catch, but it would be logged as an error. This keeps an empty value silent.
                    if (value.isEmpty()) {
                        Unknown
                    } else {
                        // The value is used as an index into the declaration order, so "0" is
                        // More, "1" is About and "2" is Unknown. A non-numeric value throws
                        // NumberFormatException, and "-1" or "3" throws an index exception. Both
                        // are caught below.
                        OnlineViewLocation.values()[Integer.parseInt(value)]
                    }
                } catch (e: Exception) {
                    // A malformed value is logged and replaced with Unknown instead of being
                    // passed on, so callers never see an exception.
                    Timber.e(e)
                    Unknown
                }
            }
        }
    }

    /**
     * Every property has a default, so a partial setup still builds. Most flags default to false
     * or empty. The ones that default to true are isChangePasswordEnabled, both logo flags,
     * enableSearchForCatalog and showNotificationBadge, and defaultTheme defaults to night mode.
     */
    data class OemBuildParams(
        var publisherChannel: String = "",
        var publisherPushTopicChannel: String = "",
        var homeCollectionId: String = "",
        var homeCollectionName: String = "",
        var mandatoryAuthorization: Boolean = false,
        var singleTitleMode: Boolean = false,
        var usePublicationsForHome: Boolean = false,
        var showFreeIcon: Boolean = false,
        var showSplashLogin: Boolean = false,
        var bundlesSupported: Boolean = false,
        var sampleIssuesCids: List<String> = emptyList(),
        var useWebRegistration: Boolean = false,
        var registrationUrl: String = "",
        var hostUrl: String = "",
        var updateAccountUrl: String = "",
        var selectBestFrontImage: Boolean = false,
        var hideRegister: Boolean = false,
        var passwordRecoveryUrl: String = "",
        var webUpdateSubscriptionUrl: String = "",
        var newsFeedApi: NewsFeedAPIMode = NewsFeedAPIMode.None,
        var autodownloadPromptCount: Int = 0,
        var autodownloadPromptDaysDelay: Int = 0,
        var isFreeApp: Boolean = false,
        var skipLibraryHubPage: Boolean = false,
        var isChangePasswordEnabled: Boolean = true,
        var onlineViewParams: OnlineViewParams = OnlineViewParams("", "", OnlineViewLocation.Unknown),
        var manageDevicesUrl: String = "",
        var useManageDevicesUrl: Boolean = false,
        var showFreeIconOnboarding: Boolean = false,
        var checkDownloadLicense: Boolean = false,
        var showGdprConsentBanner: Boolean = false,
        var isPopupArticleView: Boolean = false,
        var isNavBarConfigExists: Boolean = false,
        var oAuthIssuerUrl: String = "",
        var oAuthClientId: String = "",
        var oAuthScope: String = "",
        var pianoClientId: String = "",
        var pianoClientBaseUrl: String = "",
        var auth0ClientId: String = "",
        var auth0Domain: String = "",
        var auth0Scope: String = "",
        var auth0Audience: String = "",
        var useAuth0SessionAndIdToken: Boolean = false,
        var brazeApiKey: String = "",
        var appsFlyerApiKey: String = "",
        var galrerelApiKey: String = "",
        var gigyaApiKey: String = "",
        var comscorePublisherId: String = "",
        var treasureDataApiKey: String = "",
        var treasureDataDatabaseName: String = "",
        var treasureDataTableName: String = "",
        var gigyaScreenSet: String = "",
        var gigyaStartScreen: String = "",
        var publicationDetailsSupplementsSort: PublicationDetailsSupplementsSort = PublicationDetailsSupplementsSort.Privilege,
        var defaultStartScreen: DefaultStartScreen = DefaultStartScreen.Home,
        var homeToolbarType: HomeToolbarType = HomeToolbarType.Sticky,
        var homeLayoutMode: HomeLayoutMode = HomeLayoutMode.PUBLICATIONS_AND_RSS,
        var splashScreenLoginFrequency: SplashLoginFrequency = SplashLoginFrequency.Once,
        var splashScreenLoginFrequencyDays: Int = 0,
        var scaleFeaturedThumbnailHeightToPageHeight: Boolean = false,
        var showTranslationDisclaimer: Boolean = false,
        var enableSpoor: Boolean = false,
        var useInternalRefNumberAsAnalyticsUserId: Boolean = false,
        var amountOfLinesForPaywallArticle: Int = 0,
        var useCustomFontAndColorForArticleDetails: Boolean = false,
        var enableTabbedSearch: Boolean = false,
        var useBlackAndWhiteLogos: Boolean = true,
        var useBlackAndWhiteLogosForAbout: Boolean = true,
        var splashDuration: Int = 0,
        var useIssueJsonApi: Boolean = false,
        var defaultTheme: Int = AppCompatDelegate.MODE_NIGHT_YES,
        var enableSearchForCatalog: Boolean = true,
        var isTermsAndConditionsConfirmRequired: Boolean = false,
        var showNotificationBadge: Boolean = true,
    )
}
