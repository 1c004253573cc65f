package com.evsanor.pressreader.android.core.configuration

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The injector keeps one shared instance of this class within its scope, and the empty constructor
 * lets it be built without any other binding. The nested OemBuildParams is an immutable data
 * class. Its fields are all non-null and have no defaults, so building it requires every value to
 * be passed. Use copy() to change a single setting. Equality and hashCode cover every field, so
 * two instances are equal only when all settings match, including the contents of
 * sampleIssuesCids.
 */
@Singleton
class AppConfiguration @Inject constructor(
) {

    // Settings of an OEM build.
    data class OemBuildParams(
        val publisherChannel: String,
        val publisherPushTopicChannel: String,
        val homeCollectionId: String,
        val homeCollectionName: String,
        val mandatoryAuthorization: Boolean,
        val singleTitleMode: Boolean,
        val usePublicationsForHome: Boolean,
        val showFreeIcon: Boolean,
        val showSplashLogin: Boolean,
        val bundlesSupported: Boolean,
        val sampleIssuesCids: List<String>,
        val useWebRegistration: Boolean,
        val registrationUrl: String,
        val hostUrl: String,
        val updateAccountUrl: String,
        val selectBestFrontImage: Boolean,
        val hideRegister: Boolean,
        val passwordRecoveryUrl: String,
        val webUpdateSubscriptionUrl: String,
        val newsFeedApi: NewsFeedAPIMode,
        val autodownloadPromptCount: Int,
        val autodownloadPromptDaysDelay: Int,
        val isFreeApp: Boolean,
        val skipLibraryHubPage: Boolean,
        val isChangePasswordEnabled: Boolean,
        val onlineViewParams: OnlineViewParams,
        val manageDevicesUrl: String,
        val useManageDevicesUrl: Boolean,
        val showFreeIconOnboarding: Boolean,
        val checkDownloadLicense: Boolean,
        val showGdprConsentBanner: Boolean,
        val isPopupArticleView: Boolean,
        val isNavBarConfigExists: Boolean,
        val oAuthIssuerUrl: String,
        val oAuthClientId: String,
        val oAuthScope: String,
        val pianoClientId: String,
        val pianoClientBaseUrl: String,
        val auth0ClientId: String,
        val auth0Domain: String,
        val auth0Scope: String,
        val auth0Audience: String,
        val useAuth0SessionAndIdToken: Boolean,
        val brazeApiKey: String,
        val appsFlyerApiKey: String,
        val galrerelApiKey: String,
        val gigyaApiKey: String,
        val comscorePublisherId: String,
        val treasureDataApiKey: String,
        val treasureDataDatabaseName: String,
        val treasureDataTableName: String,
        val gigyaScreenSet: String,
        val gigyaStartScreen: String,
        val publicationDetailsSupplementsSort: PublicationDetailsSupplementsSort,
        val defaultStartScreen: DefaultStartScreen,
        val homeToolbarType: HomeToolbarType,
        val homeLayoutMode: HomeLayoutMode,
        val splashScreenLoginFrequency: SplashLoginFrequency,
        val splashScreenLoginFrequencyDays: Int,
        val scaleFeaturedThumbnailHeightToPageHeight: Boolean,
        val showTranslationDisclaimer: Boolean,
        val enableSpoor: Boolean,
        val useInternalRefNumberAsAnalyticsUserId: Boolean,
        val amountOfLinesForPaywallArticle: Int,
        val useCustomFontAndColorForArticleDetails: Boolean,
        val enableTabbedSearch: Boolean,
        val useBlackAndWhiteLogos: Boolean,
        val useBlackAndWhiteLogosForAbout: Boolean,
        val splashDuration: Int,
        val useIssueJsonApi: Boolean,
        val defaultTheme: Int,
        val enableSearchForCatalog: Boolean,
        val isTermsAndConditionsConfirmRequired: Boolean,
        val showNotificationBadge: Boolean
    )
}
