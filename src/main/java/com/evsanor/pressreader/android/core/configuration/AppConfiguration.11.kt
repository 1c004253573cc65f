package com.evsanor.pressreader.android.core.configuration

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AppConfiguration @Inject constructor() {


    /**
     * An empty companion still gives extension members a receiver, declared as
     * AppConfiguration.Companion.name.
     */
    companion object


    val oemParams by lazy { fetchOemBuildParams() }

    /**
     * Class representing the configuration parameters for the Web view.
     */
    data class OnlineViewParams(
        var onlineViewUrl: String,
        var onlineViewTitle: String,
        var location: OnlineViewLocation
    )
    /**
     * Class representing the configuration parameters of Publications hub banners
     */
    data class PublicationsHubBannersSettings(var publicationsHubBannersOrder: String)

    /**
     * Class representing the configuration parameters of Onboarding screens
     */
    data class OnboardingSettings(
        var isOnboardingSupported: Boolean = false,
        var interestPlaceholdersOrder: List<String> = listOf(),
        var publicationPlaceholdersOrder: List<String> = listOf()
    )
    /**
     * Helper class holding some of the OEM-related build parameters.
     */
    class OemBuildParams {
        /**
         * Reading any lateinit field before it is assigned throws
         * UninitializedPropertyAccessException. Every one of them must be set before the object is
         * used or printed.
         */
        lateinit var publisherChannel: String
        lateinit var publisherPushTopicChannel: String
        lateinit var homeCollectionId: String
        lateinit var homeCollectionName: String
        var mandatoryAuthorization: Boolean = false
        var singleTitleMode: Boolean = false
        var usePublicationsForHome: Boolean = false
        var showFreeIcon: Boolean = false
        var showSplashLogin: Boolean = false
        var bundlesSupported: Boolean = false

        /**
         * Defaults to an empty list rather than lateinit, so it can be read without being
         * assigned.
         */
        var sampleIssuesCids: List<String> = listOf()

        var useWebRegistration: Boolean = false
        lateinit var registrationUrl: String
        lateinit var hostUrl: String
        lateinit var updateAccountUrl: String

        var selectBestFrontImage: Boolean = false
        var hideRegister: Boolean = false
        lateinit var passwordRecoveryUrl: String
        lateinit var webUpdateSubscriptionUrl: String
        /**
         * Being lateinit, it has no default value and must be assigned before it is read.
         */
        lateinit var newsFeedApi : NewsFeedAPIMode
        var autodownloadPromptCount : Int = 0
        var autodownloadPromptDaysDelay: Int = 0

        var isFreeApp : Boolean = false
        var skipLibraryHubPage : Boolean = false
        var isChangePasswordEnabled : Boolean = false

        /**
         * Unlike the strings around it, this holds a mutable data class. Changing its fields
         * changes what every holder of this instance sees.
         */
        lateinit var onlineViewParams: OnlineViewParams
        lateinit var manageDevicesUrl: String
        var useManageDevicesUrl: Boolean = false
        var showFreeIconOnboarding: Boolean = false
        var checkDownloadLicense: Boolean = false
        var showGdprConsentBanner: Boolean = false
        /**
         * This defaults to true, while the other flags in this class default to false.
         */
        var isPopupArticleView: Boolean = true
        var isNavBarConfigExists: Boolean = false
        lateinit var oAuthIssuerUrl: String
        lateinit var oAuthClientId: String
        lateinit var oAuthScope: String
        lateinit var pianoClientId: String
        lateinit var pianoClientBaseUrl: String
        lateinit var auth0ClientId: String
        lateinit var auth0Domain: String
        lateinit var auth0Scope: String
        lateinit var auth0Audience: String
        var useAuth0SessionAndIdToken: Boolean = false
        lateinit var brazeApiKey: String
        lateinit var appsFlyerApiKey: String
        lateinit var galrerelApiKey: String
        lateinit var gigyaApiKey: String
        lateinit var comscorePublisherId: String
        lateinit var treasureDataApiKey: String
        lateinit var treasureDataDatabaseName: String
        lateinit var treasureDataTableName: String
        lateinit var gigyaScreenSet: String
        lateinit var gigyaStartScreen: String
        lateinit var publicationDetailsSupplementsSort: PublicationDetailsSupplementsSort
        lateinit var defaultStartScreen: DefaultStartScreen
        lateinit var homeToolbarType: HomeToolbarType
        lateinit var homeLayoutMode: HomeLayoutMode
        lateinit var splashScreenLoginFrequency: SplashLoginFrequency
        var splashScreenLoginFrequencyDays: Int = 0
        var scaleFeaturedThumbnailHeightToPageHeight: Boolean = false
        var showTranslationDisclaimer: Boolean = false
        var enableSpoor: Boolean = false
        var useInternalRefNumberAsAnalyticsUserId: Boolean = false
        var amountOfLinesForPaywallArticle: Int = 0
        var useCustomFontAndColorForArticleDetails: Boolean = false
        var enableTabbedSearch: Boolean = false
        var useBlackAndWhiteLogos: Boolean = false
        var useBlackAndWhiteLogosForAbout: Boolean = false
        /**
         * This is the only non-zero numeric default in the class. It is used as-is when nothing
         * overrides it.
         */
        var splashDuration: Int = 500
        var useIssueJsonApi: Boolean = false
        var defaultTheme: Int = defaultLight
        var enableSearchForCatalog: Boolean = false
        var isTermsAndConditionsConfirmRequired: Boolean = false
        var showNotificationBadge: Boolean = false


        /**
         * Every lateinit field is read here. If any of them is still unset, this throws
         * UninitializedPropertyAccessException instead of returning a string, so log it only after
         * all of them have been assigned.
         */
        override fun toString(): String {
            return "OemBuildParams(publisherChannel=$publisherChannel, " +
                    "publisherPushTopicChannel=$publisherPushTopicChannel, " +
                    "homeCollectionId=$homeCollectionId, " +
                    "homeCollectionName=$homeCollectionName, " +
                    "mandatoryAuthorization=$mandatoryAuthorization, " +
                    "singleTitleMode=$singleTitleMode, " +
                    "usePublicationsForHome=$usePublicationsForHome, " +
                    "showFreeIcon=$showFreeIcon, " +
                    "showSplashLogin=$showSplashLogin, " +
                    "bundlesSupported=$bundlesSupported, " +
                    "sampleIssuesCids=$sampleIssuesCids, " +
                    "useWebRegistration=$useWebRegistration, " +
                    "registrationUrl=$registrationUrl, " +
                    "hostUrl=$hostUrl, " +
                    "updateAccountUrl=$updateAccountUrl, " +
                    "selectBestFrontImage=$selectBestFrontImage, " +
                    "hideRegister=$hideRegister, " +
                    "passwordRecoveryUrl=$passwordRecoveryUrl, " +
                    "webUpdateSubscriptionUrl=$webUpdateSubscriptionUrl, " +
                    "newsFeedApi=$newsFeedApi, " +
                    "autodownloadPromptCount=$autodownloadPromptCount, " +
                    "autodownloadPromptDaysDelay=$autodownloadPromptDaysDelay, " +
                    "isFreeApp=$isFreeApp, " +
                    "skipLibraryHubPage=$skipLibraryHubPage, " +
                    "isChangePasswordEnabled=$isChangePasswordEnabled, " +
                    "onlineViewParams=$onlineViewParams, " +
                    "manageDevicesUrl=$manageDevicesUrl, " +
                    "useManageDevicesUrl=$useManageDevicesUrl, " +
                    "showFreeIconOnboarding=$showFreeIconOnboarding, " +
                    "checkDownloadLicense=$checkDownloadLicense, " +
                    "showGdprConsentBanner=$showGdprConsentBanner, " +
                    "isPopupArticleView=$isPopupArticleView, " +
                    "isNavBarConfigExists=$isNavBarConfigExists, " +
                    "oAuthIssuerUrl=$oAuthIssuerUrl, " +
                    "oAuthClientId=$oAuthClientId, " +
                    "oAuthScope=$oAuthScope, " +
                    "pianoClientId=$pianoClientId, " +
                    "pianoClientBaseUrl=$pianoClientBaseUrl, " +
                    "auth0ClientId=$auth0ClientId, " +
                    "auth0Domain=$auth0Domain, " +
                    "auth0Scope=$auth0Scope, " +
                    "auth0Audience=$auth0Audience, " +
                    "useAuth0SessionAndIdToken=$useAuth0SessionAndIdToken, " +
                    "brazeApiKey=$brazeApiKey, " +
                    "appsFlyerApiKey=$appsFlyerApiKey, " +
                    "galrerelApiKey=$galrerelApiKey, " +
                    "gigyaApiKey=$gigyaApiKey, " +
                    "comscorePublisherId=$comscorePublisherId, " +
                    "treasureDataApiKey=$treasureDataApiKey, " +
                    "treasureDataDatabaseName=$treasureDataDatabaseName, " +
                    "treasureDataTableName=$treasureDataTableName, " +
                    "gigyaScreenSet=$gigyaScreenSet, " +
                    "gigyaStartScreen=$gigyaStartScreen, " +
                    "publicationDetailsSupplementsSort=$publicationDetailsSupplementsSort, " +
                    "defaultStartScreen=$defaultStartScreen, " +
                    "homeToolbarType=$homeToolbarType, " +
                    "homeLayoutMode=$homeLayoutMode, " +
                    "splashScreenLoginFrequency=$splashScreenLoginFrequency, " +
                    "splashScreenLoginFrequencyDays=$splashScreenLoginFrequencyDays, " +
                    "scaleFeaturedThumbnailHeightToPageHeight=$scaleFeaturedThumbnailHeightToPageHeight, " +
                    "showTranslationDisclaimer=$showTranslationDisclaimer, " +
                    "enableSpoor=$enableSpoor, " +
                    "useInternalRefNumberAsAnalyticsUserId=$useInternalRefNumberAsAnalyticsUserId, " +
                    "amountOfLinesForPaywallArticle=$amountOfLinesForPaywallArticle, " +
                    "useCustomFontAndColorForArticleDetails=$useCustomFontAndColorForArticleDetails, " +
                    "enableTabbedSearch=$enableTabbedSearch, " +
                    "useBlackAndWhiteLogos=$useBlackAndWhiteLogos, " +
                    "useBlackAndWhiteLogosForAbout=$useBlackAndWhiteLogosForAbout, " +
                    "splashDuration=$splashDuration, " +
                    "useIssueJsonApi=$useIssueJsonApi, " +
                    "defaultTheme=$defaultTheme, " +
                    "enableSearchForCatalog=$enableSearchForCatalog, " +
                    "isTermsAndConditionsConfirmRequired=$isTermsAndConditionsConfirmRequired, " +
                    "showNotificationBadge=$showNotificationBadge" +
                    ")"
        }
    }

    enum class OnlineViewLocation {
        More, About, Unknown;

        companion object {
            /**
             * Parses the ordinal given as text; empty or invalid input yields [Unknown].
             */
            fun parse(value: String) =
                try {
                    // Empty input returns Unknown directly, without going through the exception
                    // path, so it is not logged as an error.
                    if (value.isNotEmpty()) {
                        // This maps by ordinal, so the declaration order is part of the format.
                        // "0" gives More, "1" gives About and "2" gives Unknown. Reordering or
                        // inserting constants silently changes how stored values are read.
                        values()[value.toInt()]
                    } else {
                        Unknown
                    }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    Unknown
                }


        }
    }

    /**
     * Parsing matches on the string value, not on the constant name. Changing a value string
     * breaks the match for stored values that use it.
     */
    enum class PublicationDetailsSupplementsSort(val value: String) {
        Date("date"),
        Privilege("privilege"),
        Default("default");

        companion object {
            /**
             * Finds the sort by its [value]; unmatched input yields [Privilege].
             */
            fun parse(value: String) =
                try {
                    // The match is exact and case-sensitive, so "Date" does not match "date". With
                    // no match, first() throws NoSuchElementException.
                    values().first { it.value == value }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    // Unmatched input falls back to Privilege, not Default. For example, "" and
                    // "DATE" both yield Privilege.
                    Privilege
                }
        }
    }


    /**
     * Class representing various parameters used for reading settings
     */
    class ReadingSettings {

        /**
         * Minimum width of the article view section in landscape
         */
        var minArticleWidth: Int = defaultMinPaneWidth

        /**
         * Defaults to false, and watermarkFormat defaults to an empty string. Both must be set to
         * produce a non-empty watermark.
         */
        var isAddWatermark: Boolean = false

        /**
         * Watermark format in the exported PDF, e.g.: name - %@, date - %@
         */
        var watermarkFormat: String = ""

        /**
         * Indicates whether the 'Page view' item should be shown in three dots menu in Article view or not
         */
        var isArticleToolbarPageViewButtonEnabled: Boolean = true

        /**
         * Indicates whether the 'Listen audio' item should be shown in three dots menu in Article view or not
         */
        var isArticleToolbarListenButtonEnabled: Boolean = true

        /**
         * Indicates whether the 'Choose text to copy' item should be shown in three dots menu in Article view or not
         */
        var isArticleToolbarCopyEnabled: Boolean = true

        /**
         * Indicates whether a hashtag symbol should be prepended when interest tags are displayed in Article view or not
         */
        var isArticleHashsymbolInHashtagEnabled: Boolean = true

        /**
         * An extra data in Article view should show 'By ..' above 'On ..' or not.
         */
        var isArticleOnlineShowByLine: Boolean = false
        
        /**
         * Is Offline actions in Pageview Supported
         */
        var isOfflineActionsSupported: Boolean = false

        /**
         * Indicates if the 'Similar articles' is displayed in the Article view
         */
        var showSimilarArticle: Boolean = true

        /**
         * Switch that indicates whether to enable the "Article Preview" section in Navigation View or not
         */
        var isNavigationPanelEnabled: Boolean = true

        /**
         * Toggles between the old and the new PageView bookmark section
         */
        var showBookmarkSection: Boolean = false

        /**
         * Defines whether a menu is shown on the top left corner of the collapsed Navigation View in Tablet devices
         */
        var addCornerPageMenu: Boolean = false

        /**
         * Indicates context menu should be shown in the Article View where there is no selection yet
         */
        var showLongTapMenuForEmptyArticle: Boolean = false

        /**
         * Indicates should the Article View consist of various fragments,
         * depending on their content: text / image / table etc.
         */
        var openArticleInSeparateFragment: Boolean = true

        /**
         * Defines the default for single tap zoom option in user preferences
         */
        var singleTapZoomDefault: Boolean = false

        /**
         * Defines if the 'Section' filter is available on the Channel feed
         */
        var showSection: Boolean = false

        /**
         * Defines if the 'Section' filter is available on the Channel feed for Newspapers.
         */
        var showSectionForNewspapers: Boolean = false

        /**
         * Access mode for articles opened from the Channel feed
         */
        var channelFeedArticleAccessMode: ChannelFeedAccessMode = ChannelFeedAccessMode.PreloadFirstThree

        /**
         * Used to switch on/off trial mode for ArticleView.
         */
        var channelFeedArticleAccessModeTrial: Boolean = false

        /**
         * Switch on/off audio playback on the first screen of Article View
         * after the article is opened from Channel feed.
         */
        var localTTSDefault: Boolean = false


        /**
         * Defines whether to enable the ZoomIn button click handler for items in the PageView Navigation Pane or not
         */
        var isZoomInOnPageViewSwitchEnabled: Boolean = false

        /**
         * The number of items the client should have for displaying 'More' button in the Pageview 'Bookmark' tab
         */
        var pageviewImpressionThreshold: Int = 0

        /**
         * Determines when to add "Location in Book" for the article.
         * 0 means no indication is shown; otherwise it is compared with the page count.
         */
        var bookLocationDivider: Int = 0

        /**
         * Whether the tips should be shown to users on PageView/ArticleView etc
         */
        var tipsEnabled: Boolean = true
    }
}
