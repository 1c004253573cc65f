package com.evsanor.pressreader.android.core.configuration

import javax.inject.Singleton

/**
 * There is one instance per injector scope that honours javax.inject Singleton. OemBuildParams is
 * nested without the inner modifier, so its instances hold no reference to this class.
 */
@Singleton
class AppConfiguration
{
    // Parameters of an OEM build of the app.
    class OemBuildParams(
        val publisherChannel : String,
        val publisherPushTopicChannel : String,
        val homeCollectionId : String,
        val homeCollectionName : String,
        val mandatoryAuthorization: Boolean,
        val singleTitleMode : Boolean,
        val usePublicationsForHome : Boolean,
        val showFreeIcon : Boolean,
        val showSplashLogin : Boolean,
        val bundlesSupported : Boolean,
        val sampleIssuesCids : List<String>,
        val useWebRegistration : Boolean,
        val registrationUrl : String,
        val hostUrl : String,
        val updateAccountUrl : String,
        val selectBestFrontImage : Boolean,
        val hideRegister : Boolean,
        val passwordRecoveryUrl : String,
        val webUpdateSubscriptionUrl : String,
        val newsFeedApi : NewsFeedAPIMode,
        val autodownloadPromptCount : Int,
        val autodownloadPromptDaysDelay : Int,
        val isFreeApp : Boolean,
        val skipLibraryHubPage : Boolean,
        val isChangePasswordEnabled : Boolean,
        val onlineViewParams: OnlineViewParams,
        val manageDevicesUrl : String,
        val useManageDevicesUrl : Boolean,
        val showFreeIconOnboarding : Boolean,
        val checkDownloadLicense : Boolean,
        val showGdprConsentBanner : Boolean,
        private val isPopupArticleView: Boolean,
        private val isNavBarConfigExists: Boolean,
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
        private val isTermsAndConditionsConfirmRequired: Boolean,
        val showNotificationBadge: Boolean
    )
    {
        // Equality goes field by field over every constructor property, including the three
        // private ones, so two separately built configurations with the same values compare equal.
        // A property added to the constructor has to be added here and to hashCode, or comparisons
        // will not notice a change to it.
        override fun equals(other: Any?): Boolean
        {
            // An instance compared with itself returns here and skips the field-by-field checks.
            if (this === other) return true
            // This also rejects null. The class is final, so only another OemBuildParams gets past
            // this check, which keeps equals symmetric.
            if (other !is OemBuildParams) return false

            if (publisherChannel != other.publisherChannel) return false
            if (publisherPushTopicChannel != other.publisherPushTopicChannel) return false
            if (homeCollectionId != other.homeCollectionId) return false
            if (homeCollectionName != other.homeCollectionName) return false
            if (mandatoryAuthorization != other.mandatoryAuthorization) return false
            if (singleTitleMode != other.singleTitleMode) return false
            if (usePublicationsForHome != other.usePublicationsForHome) return false
            if (showFreeIcon != other.showFreeIcon) return false
            if (showSplashLogin != other.showSplashLogin) return false
            if (bundlesSupported != other.bundlesSupported) return false
            // List equality checks element by element and depends on order, so the same ids in a
            // different order make the configurations unequal. The matching hashCode step depends
            // on order as well.
            if (sampleIssuesCids != other.sampleIssuesCids) return false
            if (useWebRegistration != other.useWebRegistration) return false
            if (registrationUrl != other.registrationUrl) return false
            if (hostUrl != other.hostUrl) return false
            if (updateAccountUrl != other.updateAccountUrl) return false
            if (selectBestFrontImage != other.selectBestFrontImage) return false
            if (hideRegister != other.hideRegister) return false
            if (passwordRecoveryUrl != other.passwordRecoveryUrl) return false
            if (webUpdateSubscriptionUrl != other.webUpdateSubscriptionUrl) return false
            if (newsFeedApi != other.newsFeedApi) return false
            if (autodownloadPromptCount != other.autodownloadPromptCount) return false
            if (autodownloadPromptDaysDelay != other.autodownloadPromptDaysDelay) return false
            if (isFreeApp != other.isFreeApp) return false
            if (skipLibraryHubPage != other.skipLibraryHubPage) return false
            if (isChangePasswordEnabled != other.isChangePasswordEnabled) return false
            // This delegates to the nested params object's own equals, so the check is only as
            // fine-grained as that type's equality.
            if (onlineViewParams != other.onlineViewParams) return false
            if (manageDevicesUrl != other.manageDevicesUrl) return false
            if (useManageDevicesUrl != other.useManageDevicesUrl) return false
            if (showFreeIconOnboarding != other.showFreeIconOnboarding) return false
            if (checkDownloadLicense != other.checkDownloadLicense) return false
            if (showGdprConsentBanner != other.showGdprConsentBanner) return false
            // Private properties still take part in equality even though callers cannot read them.
            if (isPopupArticleView != other.isPopupArticleView) return false
            if (isNavBarConfigExists != other.isNavBarConfigExists) return false
            if (oAuthIssuerUrl != other.oAuthIssuerUrl) return false
            if (oAuthClientId != other.oAuthClientId) return false
            if (oAuthScope != other.oAuthScope) return false
            if (pianoClientId != other.pianoClientId) return false
            if (pianoClientBaseUrl != other.pianoClientBaseUrl) return false
            if (auth0ClientId != other.auth0ClientId) return false
            if (auth0Domain != other.auth0Domain) return false
            if (auth0Scope != other.auth0Scope) return false
            if (auth0Audience != other.auth0Audience) return false
            if (useAuth0SessionAndIdToken != other.useAuth0SessionAndIdToken) return false
            if (brazeApiKey != other.brazeApiKey) return false
            if (appsFlyerApiKey != other.appsFlyerApiKey) return false
            if (galrerelApiKey != other.galrerelApiKey) return false
            if (gigyaApiKey != other.gigyaApiKey) return false
            if (comscorePublisherId != other.comscorePublisherId) return false
            if (treasureDataApiKey != other.treasureDataApiKey) return false
            if (treasureDataDatabaseName != other.treasureDataDatabaseName) return false
            if (treasureDataTableName != other.treasureDataTableName) return false
            if (gigyaScreenSet != other.gigyaScreenSet) return false
            if (gigyaStartScreen != other.gigyaStartScreen) return false
            if (publicationDetailsSupplementsSort != other.publicationDetailsSupplementsSort) return false
            if (defaultStartScreen != other.defaultStartScreen) return false
            if (homeToolbarType != other.homeToolbarType) return false
            if (homeLayoutMode != other.homeLayoutMode) return false
            if (splashScreenLoginFrequency != other.splashScreenLoginFrequency) return false
            if (splashScreenLoginFrequencyDays != other.splashScreenLoginFrequencyDays) return false
            if (scaleFeaturedThumbnailHeightToPageHeight != other.scaleFeaturedThumbnailHeightToPageHeight) return false
            if (showTranslationDisclaimer != other.showTranslationDisclaimer) return false
            if (enableSpoor != other.enableSpoor) return false
            if (useInternalRefNumberAsAnalyticsUserId != other.useInternalRefNumberAsAnalyticsUserId) return false
            if (amountOfLinesForPaywallArticle != other.amountOfLinesForPaywallArticle) return false
            if (useCustomFontAndColorForArticleDetails != other.useCustomFontAndColorForArticleDetails) return false
            if (enableTabbedSearch != other.enableTabbedSearch) return false
            if (useBlackAndWhiteLogos != other.useBlackAndWhiteLogos) return false
            if (useBlackAndWhiteLogosForAbout != other.useBlackAndWhiteLogosForAbout) return false
            if (splashDuration != other.splashDuration) return false
            if (useIssueJsonApi != other.useIssueJsonApi) return false
            if (defaultTheme != other.defaultTheme) return false
            if (enableSearchForCatalog != other.enableSearchForCatalog) return false
            if (isTermsAndConditionsConfirmRequired != other.isTermsAndConditionsConfirmRequired) return false
            if (showNotificationBadge != other.showNotificationBadge) return false

            // This is reached only when every property matched.
            return true
        }

        // This must stay consistent with equals. It may only read properties that equals compares,
        // or two equal configurations could hash differently and be lost as hash set entries or
        // map keys. The mixing order follows the constructor order; reordering changes the values
        // but not correctness.
        override fun hashCode(): Int
        {
            // The hash starts from the first property's hash rather than a constant. Every
            // property has a non-null type, so no null checks are needed. For example, if
            // publisherChannel hashes to h and publisherPushTopicChannel to p, the result after
            // the next line is 31 * h + p.
            var result = publisherChannel.hashCode()
            result = 31 * result + publisherPushTopicChannel.hashCode()
            result = 31 * result + homeCollectionId.hashCode()
            result = 31 * result + homeCollectionName.hashCode()
            // A Boolean hashes to 1231 for true and 1237 for false, so flipping one flag changes
            // its contribution at this step by 6 before later steps multiply it further.
            result = 31 * result + mandatoryAuthorization.hashCode()
            result = 31 * result + singleTitleMode.hashCode()
            result = 31 * result + usePublicationsForHome.hashCode()
            result = 31 * result + showFreeIcon.hashCode()
            result = 31 * result + showSplashLogin.hashCode()
            result = 31 * result + bundlesSupported.hashCode()
            result = 31 * result + sampleIssuesCids.hashCode()
            result = 31 * result + useWebRegistration.hashCode()
            result = 31 * result + registrationUrl.hashCode()
            result = 31 * result + hostUrl.hashCode()
            result = 31 * result + updateAccountUrl.hashCode()
            result = 31 * result + selectBestFrontImage.hashCode()
            result = 31 * result + hideRegister.hashCode()
            result = 31 * result + passwordRecoveryUrl.hashCode()
            result = 31 * result + webUpdateSubscriptionUrl.hashCode()
            result = 31 * result + newsFeedApi.hashCode()
            // An Int hashes to its own value, so a prompt count of 3 adds 3 at this step.
            result = 31 * result + autodownloadPromptCount.hashCode()
            result = 31 * result + autodownloadPromptDaysDelay.hashCode()
            result = 31 * result + isFreeApp.hashCode()
            result = 31 * result + skipLibraryHubPage.hashCode()
            result = 31 * result + isChangePasswordEnabled.hashCode()
            result = 31 * result + onlineViewParams.hashCode()
            result = 31 * result + manageDevicesUrl.hashCode()
            result = 31 * result + useManageDevicesUrl.hashCode()
            result = 31 * result + showFreeIconOnboarding.hashCode()
            result = 31 * result + checkDownloadLicense.hashCode()
            result = 31 * result + showGdprConsentBanner.hashCode()
            result = 31 * result + isPopupArticleView.hashCode()
            result = 31 * result + isNavBarConfigExists.hashCode()
            result = 31 * result + oAuthIssuerUrl.hashCode()
            result = 31 * result + oAuthClientId.hashCode()
            result = 31 * result + oAuthScope.hashCode()
            result = 31 * result + pianoClientId.hashCode()
            result = 31 * result + pianoClientBaseUrl.hashCode()
            result = 31 * result + auth0ClientId.hashCode()
            result = 31 * result + auth0Domain.hashCode()
            result = 31 * result + auth0Scope.hashCode()
            result = 31 * result + auth0Audience.hashCode()
            result = 31 * result + useAuth0SessionAndIdToken.hashCode()
            result = 31 * result + brazeApiKey.hashCode()
            result = 31 * result + appsFlyerApiKey.hashCode()
            result = 31 * result + galrerelApiKey.hashCode()
            result = 31 * result + gigyaApiKey.hashCode()
            result = 31 * result + comscorePublisherId.hashCode()
            result = 31 * result + treasureDataApiKey.hashCode()
            result = 31 * result + treasureDataDatabaseName.hashCode()
            result = 31 * result + treasureDataTableName.hashCode()
            result = 31 * result + gigyaScreenSet.hashCode()
            result = 31 * result + gigyaStartScreen.hashCode()
            result = 31 * result + publicationDetailsSupplementsSort.hashCode()
            result = 31 * result + defaultStartScreen.hashCode()
            result = 31 * result + homeToolbarType.hashCode()
            result = 31 * result + homeLayoutMode.hashCode()
            result = 31 * result + splashScreenLoginFrequency.hashCode()
            result = 31 * result + splashScreenLoginFrequencyDays.hashCode()
            result = 31 * result + scaleFeaturedThumbnailHeightToPageHeight.hashCode()
            result = 31 * result + showTranslationDisclaimer.hashCode()
            result = 31 * result + enableSpoor.hashCode()
            result = 31 * result + useInternalRefNumberAsAnalyticsUserId.hashCode()
            result = 31 * result + amountOfLinesForPaywallArticle.hashCode()
            result = 31 * result + useCustomFontAndColorForArticleDetails.hashCode()
            result = 31 * result + enableTabbedSearch.hashCode()
            result = 31 * result + useBlackAndWhiteLogos.hashCode()
            result = 31 * result + useBlackAndWhiteLogosForAbout.hashCode()
            result = 31 * result + splashDuration.hashCode()
            result = 31 * result + useIssueJsonApi.hashCode()
            result = 31 * result + defaultTheme.hashCode()
            result = 31 * result + enableSearchForCatalog.hashCode()
            result = 31 * result + isTermsAndConditionsConfirmRequired.hashCode()
            result = 31 * result + showNotificationBadge.hashCode()
            // The 31 * result steps can overflow Int and wrap around silently. That is expected
            // and still gives the same result for equal inputs.
            return result
        }
    }
}
