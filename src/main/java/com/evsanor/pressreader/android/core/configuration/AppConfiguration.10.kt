package com.evsanor.pressreader.android.core.configuration

import javax.inject.Singleton

/**
 * The Singleton scope gives one instance per injector component that honours it. Nothing in the
 * class enforces this, so constructing it directly produces independent copies.
 */
@Singleton
class AppConfiguration {

    /**
     * This is nested, not inner, so it holds no reference to AppConfiguration and can be created
     * on its own. Every property is a mutable var with no validation, so readers see whatever
     * value was last assigned.
     */
    class OemBuildParams {
        /**
         * Reading any lateinit property here before it is assigned throws
         * UninitializedPropertyAccessException. The isInitialized check only works from code in
         * this class or its file, so other callers must make sure assignment happens first.
         */
        lateinit var publisherChannel: String

        /**
         * The Topic prefix for registering to push channel in API.
         */
        lateinit var publisherPushTopicChannel: String

        /**
         * Home collection id
         */
        lateinit var homeCollectionId: String

        /**
         * Home collection name
         */
        lateinit var homeCollectionName: String

        /**
         * true if app requires mandatory authorization
         */
        var mandatoryAuthorization: Boolean = false

        /**
         * true if app supports single title mode
         */
        var singleTitleMode: Boolean = false

        /**
         * if true app switches from using collection API to publication API for filling in Home tab
         */
        var usePublicationsForHome: Boolean = false

        /**
         * Displays a [Free] label on the cover artwork of the issues that a user can read for free.
         */
        var showFreeIcon: Boolean = false

        /**
         * Displays a splash login screen.
         */
        var showSplashLogin: Boolean = false

        /**
         * Normally bundles are not supported
         */
        var bundlesSupported: Boolean = false

        /**
         * List of sample issues CIDs.
         */
        lateinit var sampleIssuesCids: List<String>

        /**
         * Use web registration for signup and account creation
         */
        var useWebRegistration: Boolean = false
        /**
         * Web registration base url
         */
        lateinit var registrationUrl: String

        /**
         * Host url override
         */
        lateinit var hostUrl: String

        /**
         * URL for updating the account
         */
        lateinit var updateAccountUrl: String

        /**
         * Attempt to choose the highest resolution cover asset for the featured thumbnail.
         */
        var selectBestFrontImage: Boolean = false

        /**
         * True to hide all UI for starting a new user registration/account creation.
         */
        var hideRegister: Boolean = false

        /**
         * URL for password recovery
         */
        lateinit var passwordRecoveryUrl: String

        /**
         * URL for opening the subscription update page via browser.
         */
        lateinit var webUpdateSubscriptionUrl: String

        /**
         * Configuration for the NewsFeed API
         */
        lateinit var newsFeedApi: NewsFeedAPIMode

        /**
         * Number of times an auto-download prompt will be displayed.
         */
        var autodownloadPromptCount: Int = 0

        /**
         * Days delay between auto-download prompts.
         */
        var autodownloadPromptDaysDelay: Int = 0

        /**
         * Treats the app as an app for consuming free content only.
         */
        var isFreeApp: Boolean = false

        /**
         * Flag to indicate whether to skip the library hub page
         */
        var skipLibraryHubPage: Boolean = false

        /**
         * Show the change password UI
         */
        var isChangePasswordEnabled: Boolean = false

        /**
         * Online view parameters
         */
        lateinit var onlineViewParams: OnlineViewParams

        /**
         * URL for the device management UI
         */
        lateinit var manageDevicesUrl: String

        /**
         * Shows or hides the manage devices option
         */
        var useManageDevicesUrl: Boolean = false

        /**
         * Tag cover artworks with a [Free] label in appropriate places.
         */
        var showFreeIconOnboarding: Boolean = false

        /**
         * Enable/disables verification of download license before downloading pages.
         */
        var checkDownloadLicense: Boolean = false

        /**
         * Shows the GDPR consent banner
         */
        var showGdprConsentBanner: Boolean = false

        /**
         * Pop-up article view
         */
        var isPopupArticleView: Boolean = false

        /**
         * Whether a navigation bar configuration exists
         */
        var isNavBarConfigExists: Boolean = false

        /**
         * OAuth issuer URL
         */
        lateinit var oAuthIssuerUrl: String

        /**
         * OAuth client identifier
         */
        lateinit var oAuthClientId: String

        /**
         * Comma- or space-delimited list of scopes to include in the authentication token.
         */
        lateinit var oAuthScope: String

        /**
         * Piano client id
         */
        lateinit var pianoClientId: String

        /**
         * Piano API / Authentication base URL
         */
        lateinit var pianoClientBaseUrl: String

        /**
         * Client ID provided by Auth0
         */
        lateinit var auth0ClientId: String

        /**
         * Domain URL used for login
         */
        lateinit var auth0Domain: String

        /**
         * Comma or space separated list of requested scopes.
         */
        lateinit var auth0Scope: String

        /**
         * Intended audience for the access token
         */
        lateinit var auth0Audience: String

        /**
         * if true, uses session and Id tokens to authenticate a user
         */
        var useAuth0SessionAndIdToken: Boolean = false

        /**
         * API key for Braze push notifications
         */
        lateinit var brazeApiKey: String

        /**
         * API key for AppsFlyer
         */
        lateinit var appsFlyerApiKey: String

        /**
         * API key for Galrerel
         */
        lateinit var galrerelApiKey: String

        /**
         * API key for Gigya
         */
        lateinit var gigyaApiKey: String

        /**
         * Publisher id for Comscore
         */
        lateinit var comscorePublisherId: String

        /**
         * API key for TreasureData
         */
        lateinit var treasureDataApiKey: String

        /**
         * Database name for TreasureData
         */
        lateinit var treasureDataDatabaseName: String

        /**
         * Table name for regular events in TreasureData
         */
        lateinit var treasureDataTableName: String

        /**
         * Gigya screen set
         */
        lateinit var gigyaScreenSet: String

        /**
         * Gigya start screen
         */
        lateinit var gigyaStartScreen: String

        /**
         * Sort order of supplements on the publication details screen
         */
        lateinit var publicationDetailsSupplementsSort: PublicationDetailsSupplementsSort

        /**
         * Default start screen
         */
        lateinit var defaultStartScreen: DefaultStartScreen

        /**
         * Controls the type of toolbar in Home screen
         */
        lateinit var homeToolbarType: HomeToolbarType

        /**
         * Controls the type of layout of Home screen
         */
        lateinit var homeLayoutMode: HomeLayoutMode

        /**
         * How often the splash login screen is shown
         */
        lateinit var splashScreenLoginFrequency: SplashLoginFrequency

        /**
         * Sets the popup delay interval in days
         */
        var splashScreenLoginFrequencyDays: Int = 0

        /**
         * The undocumented flags from here on default to false like the documented ones above. An
         * unset flag reads as disabled instead of throwing the way a lateinit property would.
         */
        var scaleFeaturedThumbnailHeightToPageHeight: Boolean = false

        var showTranslationDisclaimer: Boolean = false

        var enableSpoor: Boolean = false

        var useInternalRefNumberAsAnalyticsUserId: Boolean = false

        /**
         * This is 0 when never assigned. No range is enforced, so negative values are stored as
         * given.
         */
        var amountOfLinesForPaywallArticle: Int = 0

        var useCustomFontAndColorForArticleDetails: Boolean = false

        var enableTabbedSearch: Boolean = false

        var useBlackAndWhiteLogos: Boolean = false
        var useBlackAndWhiteLogosForAbout: Boolean = false

        /**
         * This defaults to 0 and is stored unchecked. Its unit is decided by whatever reads it,
         * not by this class.
         */
        var splashDuration: Int = 0

        var useIssueJsonApi: Boolean = false
        /**
         * This is a plain Int with default 0. Nothing here limits it to a known set of values, so
         * any integer is kept unchanged.
         */
        var defaultTheme: Int = 0
        var enableSearchForCatalog: Boolean = false

        /**
         * User must accept terms and conditions before login
         */
        var isTermsAndConditionsConfirmRequired: Boolean = false

        /**
         * Show notification badge
         */
        var showNotificationBadge: Boolean = false
    }

}
