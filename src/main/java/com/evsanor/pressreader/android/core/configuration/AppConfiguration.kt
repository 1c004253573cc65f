/*
 * Reads Android boolean and string resources once, in the constructor of an injected singleton,
 * and groups the parsed values into nested settings classes exposed as read-only properties. The
 * order of reads matters. The mode flags come first because many feature, navigation and reading
 * flags are switched off in offline or simplified SDK mode. The feature flags precede the OEM
 * parameters because skipLibraryHubPage reads them. After construction, only the forced locale,
 * the reading-map JSON and GlobalConfiguration are refreshed, through forceLocale and
 * onConfigurationChanged. The companion separately derives a database name from the package name.
 */
package com.evsanor.pressreader.android.core.configuration

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import com.evsanor.pressreader.android.core.analytics.readingmap.model.ReadingMapEntity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.instantapps.InstantApps
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.utils.misc.Extensions
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

// Reads the app's resource flags and strings and builds the settings objects that the configuration holds.
@Singleton
class AppConfiguration @Inject constructor(
        private val context: Context
) {

    /**
     * Taken from the app_name string resource during construction and not read again, even after a
     * configuration change or a forced locale.
     */
    val appName: String
    /**
     * Built by AppBuild.create from the app_id string. Its isKyoskoymas flag later selects the
     * issue soft-refresh interval stored in catalogSettings.
     */
    val appBuild: AppBuild
    val isBeta: Boolean
    /**
     * Assigned before every other settings group, because feature, navigation and reading flags
     * below combine their resource values with isOfflineMode and isSdkSimplifiedMode. The
     * reference is fixed, but the two SDK fields inside AppMode are var, and the flags already
     * derived from them are not recomputed if they change.
     */
    val appMode: AppMode
    val sdkSettings: SdkModeOptions
    val features: FeatureFlags
    val navigationOptions: NavigationOptions
    val catalogSettings: CatalogSettings
    val settingsOptions: SettingsOption
    val analytics: AnalyticsSettings
    val aboutInfo: AboutInfoSettings
    val readingSettings: ReadingSettings
    val publicationsHubBannersSettings: PublicationsHubBannersSettings
    /**
     * The only settings object whose contents init changes after constructing it: newsFeedApi is
     * replaced when it parsed to Unknown.
     */
    val oemParams: OemBuildParams
    val onboardingSettings: OnboardingSettings
    /**
     * Init sets this to ExperimentSettings(0, 0, 0) without reading any resource, so each variant
     * starts at zero until a holder assigns its var fields.
     */
    val experimentSettings: ExperimentSettings
    val advertisementSettings: AdvertisementSettings

    /**
     * Null means no locale override. It is declared before the init block, so it is already null
     * when init calls applyLocale, and that call does nothing during construction. Only
     * forceLocale sets it.
     */
    private var forceLocale: Locale? = null

    init {
        appName = context.getString(R.string.app_name)

        // Runs before any settings are parsed, so the reading-map device, OS, app and session JSON
        // are set as soon as the singleton exists. onConfigurationChanged repeats this call.
        initAppDeviceConfigurationJson()

        // Google Play services availability check (0 means available)
        val isGoogleService = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
        // Must be assigned before the catalog block, which reads appBuild.isKyoskoymas to choose
        // the refresh interval.
        appBuild = AppBuild.create(context)
        isBeta = context.resources.getBoolean(R.bool.is_beta)

        val isSmartEdition = context.resources.getBoolean(R.bool.smart_edition)
        val isOffline = context.resources.getBoolean(R.bool.offline_mode)
        val isSDK = context.resources.getBoolean(R.bool.sdk_mode)
        val isSDKSimplified = context.resources.getBoolean(R.bool.sdk_simplified)
        // Asked of the Instant Apps library at runtime. The other AppMode flags come from bool
        // resources instead.
        var instantService = InstantApps.isInstantApp(context)
        // Arguments are positional, in this order: smart edition, instant app, offline, SDK,
        // simplified SDK.
        appMode = AppMode(isSmartEdition, instantService, isOffline, isSDK, isSDKSimplified)

        val isAllowAddAccount = context.resources.getBoolean(R.bool.sdk_allow_add_account)
        val isDisablePressReader = context.resources.getBoolean(R.bool.sdk_disable_suggest_install_pressreader)
        val isHomeFeedButton = context.resources.getBoolean(R.bool.sdk_homefeed_button)
        val isCatalogButton = context.resources.getBoolean(R.bool.sdk_catalog_button)
        val isMyLibraryButton = context.resources.getBoolean(R.bool.sdk_mylibrary_button)
        val isAccountsButton = context.resources.getBoolean(R.bool.sdk_accounts_button)
        val isSettingsButton = context.resources.getBoolean(R.bool.sdk_settings_button)
        val isBookmarkButton = context.resources.getBoolean(R.bool.sdk_bookmarks_button)
        val isExitButton = context.resources.getBoolean(R.bool.sdk_exit_button)
        val isExitButtonText = context.getString(R.string.sdk_exit_button_text)
        // Integer.parseInt throws NumberFormatException when sdk_auth_type is not a whole number,
        // and that aborts construction. A number that matches no SDKAuthType entry yields null,
        // which SdkModeOptions.authType accepts. For example, "1" gives ServiceName and "5" gives
        // null.
        val sdkAuthType = SDKAuthType.valueOf(Integer.parseInt(context.getString(R.string.sdk_auth_type)))
        // The first ten arguments are positional and follow SdkModeOptions' parameter order. That
        // is why the exit-button flag goes third even though it is read after the other buttons.
        // forceWakeLock is not passed and keeps its default of false.
        sdkSettings = SdkModeOptions(isAllowAddAccount, isDisablePressReader, isExitButton, isHomeFeedButton, isCatalogButton, isMyLibraryButton, isAccountsButton, isSettingsButton, isBookmarkButton, isExitButtonText, authType = sdkAuthType)


        // *** AppFeatures ***
        val isSocialSignin = context.getString(R.string.enable_social_signin).toBoolean()
        // Like every String.toBoolean call in init, this is true only for "true" in any letter
        // case. Any other text, such as "1" or "yes", gives false, with no exception.
        val isPianoSignin = context.getString(R.string.enable_piano_signin).toBoolean()
        val isGigyaEnabled = context.getString(R.string.gigya_enabled).toBoolean()

        // Needs both the module-inclusion bool and the smart_flow_enabled string. The && skips
        // reading the string when the module bool is false.
        val isSmartFlowEnabled = context.resources.getBoolean(R.bool.smart_flow_module_included) && context.getString(R.string.smart_flow_enabled).toBoolean()
        val isInterestSearchEnabled = context.getString(R.string.is_interest_search_enabled).toBoolean()
        // Offline mode forces smart search off whatever the resource says. The user channel flag
        // on the next line uses the same rule.
        val isSmartSearchEnabled = context.getString(R.string.smart_search_enabled).toBoolean() && !appMode.isOfflineMode
        val isUserChannelEnabled = context.getString(R.string.user_channel_enabled).toBoolean() && !appMode.isOfflineMode
        // Needs the string flag, then either the phone bool or a GlobalConfiguration.SCREEN_SIZE
        // of 3 or more, and no offline mode. The screen size is read only here, so a later
        // GlobalConfiguration.init in onConfigurationChanged does not change this flag.
        val isNewsfeedEnabled = context.getString(R.string.newsfeed_enabled).toBoolean() &&
                (context.resources.getBoolean(R.bool.newsfeed_enabled_phone) || GlobalConfiguration.SCREEN_SIZE >= 3)
                && !appMode.isOfflineMode
        // Off in offline mode and in simplified SDK mode. Through features, this flag also forces
        // skipLibraryHubPage further down.
        val isBookmarksEnabled = context.getString(R.string.bookmarks_enabled).toBoolean()
                && !appMode.isOfflineMode && !appMode.isSdkSimplifiedMode
        val isBookmarksDialogEnabled = context.getString(R.string.bookmarks_dialog_enabled).toBoolean()
        val isBookmarksPagesetEnabled = context.getString(R.string.bookmarks_pagesets_enabled).toBoolean()
        val isRateUsDisable = context.getString(R.string.rate_us_disable).toBoolean()
        // Requires both the enable_google_play bool and an available result from the Play services
        // check above. Without Play services it is false regardless of the resource.
        val isGooglePlayEnabled = context.resources.getBoolean(R.bool.enable_google_play)
                && isGoogleService
        val isHotspotsEnabled = context.getString(R.string.hotspots_enable).toBoolean()
        // Simplified SDK mode turns favourites off. Comments follow the same rule a few lines
        // below.
        val isFavoritesEnabled = context.getString(R.string.favourites_enabled).toBoolean() && !appMode.isSdkSimplifiedMode
        val isBrazeCardsEnabled = context.getString(R.string.braze_cards_enabled).toBoolean()

        // The logic is inverted compared with the flags above. Simplified SDK mode is ORed in, so
        // it turns hiding on rather than switching a feature off.
        val isShareHidden = context.getString(R.string.hide_sharing).toBoolean() || appMode.isSdkSimplifiedMode
        val isVoteEnabled = context.getString(R.string.vote_enabled).toBoolean()
        val isCommentsEnabled = context.getString(R.string.comments_enabled).toBoolean() && !appMode.isSdkSimplifiedMode
        val isBeaconsEnabled = context.getString(R.string.beacons_enabled).toBoolean()
        val isTranslateEnabled = context.getString(R.string.translate_enabled).toBoolean()
        // Splits on commas, then trims and lowercases each id with Locale.US so the result does
        // not depend on the device locale. For example, " AbC ,def" becomes ["abc", "def"].
        val screenshotDisabledCIds = context.getString(R.string.screenshot_disabled_cid).split(",").map { s -> s.trim().lowercase(Locale.US) }
        val isHideRegister = context.getString(R.string.hide_register).toBoolean()
        val isShowSupport = context.getString(R.string.pref_feedback_show_support).toBoolean()
        val isThemeSwitchingEnabled = context.getString(R.string.theme_switching_enabled).toBoolean()
        val isUseSystemRateUs = context.getString(R.string.use_system_rateus).toBoolean()
        val isHyphenationDisabled = context.getString(R.string.hyphenation_disabled).toBoolean()
        // toInt throws NumberFormatException on any non-numeric text, so a malformed
        // auto_translation_flows or pairs-limit resource stops the constructor. The same holds for
        // every toInt call in init.
        val autoTranslationFlows = context.getString(R.string.auto_translation_flows).toInt()
        val autoTranslationPairsLimit = context.getString(R.string.auto_translation_pairs_limit).toInt()
        val showIssuesAutoCleanupOption = context.getString(R.string.show_issues_auto_cleanup_option).toBoolean()
        val isAllowIap = context.getString(R.string.is_iap_allowed).toBoolean()
        val isDeleteAccountAvailable = context.getString(R.string.is_delete_account_available).toBoolean()
        val isDirectIappurchaseAvailable = context.getString(R.string.enable_direct_payment).toBoolean()
        val googleGplayIAPEnabled = context.getString(R.string.google_play_iap_enabled).toBoolean()
        val useAnimatedSplashLogo = context.getString(R.string.use_animated_splash_logo).toBoolean()

        val readerExternalLinksEnable = context.resources.getBoolean(R.bool.reader_external_links_enable)
        val isOnlineServicesCatalogEnabled = context.resources.getBoolean(R.bool.is_online_services_catalog_enabled)
        // The first 24 arguments are positional, ending with the theme-switching flag, and must
        // stay in FeatureFlags' declaration order. The rest are named. isNewPaymentFlowEnabled is
        // not passed and keeps its default of false.
        features = FeatureFlags(isSmartFlowEnabled, isInterestSearchEnabled, isSmartSearchEnabled, isNewsfeedEnabled, isBookmarksEnabled, isBookmarksDialogEnabled, isBookmarksPagesetEnabled, isGooglePlayEnabled, isUserChannelEnabled, isShareHidden, isVoteEnabled, isCommentsEnabled, isHotspotsEnabled, isBeaconsEnabled, isTranslateEnabled, isSocialSignin, isPianoSignin, isGigyaEnabled, isFavoritesEnabled, isBrazeCardsEnabled, screenshotDisabledCIds, isHideRegister, isShowSupport, isThemeSwitchingEnabled,
                useSystemRateUs = isUseSystemRateUs, hyphenationDisabled = isHyphenationDisabled, autoTranslationFlows = autoTranslationFlows, autoTranslationLimit = autoTranslationPairsLimit, showIssuesAutoCleanupOption = showIssuesAutoCleanupOption, isIapAllowed = isAllowIap, isDeleteAccountAvailable = isDeleteAccountAvailable, isReaderExternalLinksEnable = readerExternalLinksEnable, rateUsPromptDisabled = isRateUsDisable, enableDirectPayment = isDirectIappurchaseAvailable, googlePlayIapEnabled = googleGplayIAPEnabled, useAnimatedSplashLogo = useAnimatedSplashLogo, isOnlineServicesCatalogEnabled = isOnlineServicesCatalogEnabled)

        // *** AppNavigationOptions ***
        val isHelpEnabled = (!appMode.isOfflineMode && context.getString(R.string.help_enabled).toBoolean()) // Help always disabled in offline mode
        // All four conditions must hold: the string flag, not SDK mode, not offline mode, and Play
        // services available.
        val isHotspotMapEnabled = (context.getString(R.string.hotspot_map_enable).toBoolean() && !appMode.isSdkMode
                && !appMode.isOfflineMode && isGoogleService)
        val settingsToolbarEnabled = context.resources.getBoolean(R.bool.settings_toolbar_enabled)
        // Stored as NavigationOptions.isCatalogEnabled, the fourth positional argument, which
        // showLocalStore reads.
        val settingsCatalogEnabled = context.resources.getString(R.string.settings_catalog_enable).toBoolean()
        navigationOptions = NavigationOptions(isHelpEnabled, isHotspotMapEnabled, settingsToolbarEnabled, settingsCatalogEnabled)

        // *** Catalog Settings ***
        val defaultAppPanelId = context.getString(R.string.default_app_panel).toInt()
        val showCateloguBooksSection = context.resources.getBoolean(R.bool.catalog_books_section)
        val usePublicationDetailsAsOrderScreen = context.resources.getBoolean(R.bool.use_publication_details_as_order_screen)
        val presentIssueAsExemplar = context.getString(R.string.present_issue_as_exemplar).toBoolean()
        val publicationListAsArchive = context.getString(R.string.publication_list_as_archive).toBoolean()
        val nonContextualSearchEnabled = context.getString(R.string.non_contextual_search_enabled).toBoolean()
        val issueOpenOrderIfDownloaded = context.resources.getString(R.string.issue_open_order_if_not_downloaded).toBoolean()
        // No resource is consulted. The value is 900,000 ms (15 × 60 × 1000) when
        // appBuild.isKyoskoymas is true, and 86,400,000 ms (24 × 60 × 60 × 1000) otherwise.
        val issueSoftRefreshInterval = if (appBuild.isKyoskoymas) KYOSKOYMAS_ISSUE_SOFT_REFRESH_INTERVAL else PRESSREADER_ISSUE_SOFT_REFRESH_INTERVAL
        val issueOpenOrderAllowDirectOpen = context.resources.getString(R.string.issue_open_order_allow_direct_open).toBoolean()
        val issueBalanceAlert = context.getString(R.string.issue_balance_alert).toInt()
        // Kept as the raw string and passed as cidPrivilege. Unlike the comma lists elsewhere in
        // init, it is not split or normalised here.
        val privSortCids = context.getString(R.string.priv_sort_cids)
        val showTrialAlert = context.resources.getBoolean(R.bool.show_trial_alert)
        // The resource value replaces the CatalogSettings default of 24 × 60 × 60 × 1000. toInt
        // throws on non-numeric text.
        val booksResetInterval = context.resources.getString(R.string.books_reset_interval).toInt()
        // All thirteen arguments are positional. issueSoftRefreshInterval is the ninth and lands
        // in updateInterval, and privSortCids lands in cidPrivilege.
        catalogSettings = CatalogSettings(defaultAppPanelId, showCateloguBooksSection, usePublicationDetailsAsOrderScreen, presentIssueAsExemplar, publicationListAsArchive, nonContextualSearchEnabled, issueOpenOrderIfDownloaded, issueOpenOrderAllowDirectOpen, issueSoftRefreshInterval, issueBalanceAlert, privSortCids, showTrialAlert, booksResetInterval)

        // *** Settings Options
        val settingsAutoCleanupDefault = context.getString(R.string.settings_autocleanup_default).toInt()
        val feedbackEmail = context.getString(R.string.pref_feedback_email)
        val feedbackPhoneNumber = context.getString(R.string.pref_feedback_phone_number)
        val isSettingsInfoEnabled = context.getString(R.string.settings_info_enable).toBoolean()
        val isSettingsTipsEnabled = context.getString(R.string.settings_tips_enable).toBoolean()
        val isSettingsBackgroundUpdatesEnabled = context.getString(R.string.settings_background_updates_enable).toBoolean()
        val isSettingsDataStoragePathEnable = context.getString(R.string.settings_data_storage_path_enable).toBoolean()
        val isSettingsSmartZoomEnable = context.getString(R.string.settings_smart_zoom_enable).toBoolean()
        val isSettingsFullscreenEnable = context.getString(R.string.settings_fullscreen_enable).toBoolean()
        val isSettingsFullscreenHighlightsEnable = context.getString(R.string.settings_fullscreen_highlights_enable).toBoolean()
        val isSettingsPostponeSleepEnable = context.getString(R.string.settings_postpone_sleep_enable).toBoolean()
        val isSettingsAccountManagementEnable = context.getString(R.string.settings_account_management_enable).toBoolean()
        val isSettingsDeviceAccountManagementEnable = context.getString(R.string.settings_device_account_management_enable).toBoolean()
        val isSupportRadio = context.getString(R.string.radio_support).toBoolean()
        val isLocalTtsAvailable = context.getString(R.string.settings_local_tts_available).toBoolean()
        val isSubscriptionChangeEnable = context.getString(R.string.settings_subscription_change_enable).toBoolean()
        val isCreditcardManagementEnable = context.getString(R.string.settings_creditcard_management_enable).toBoolean()
        val showTimeLimitedLicenseDialog = context.getString(R.string.show_time_limited_license_dialog).toBoolean()
        // Positional: the data-storage-path flag goes third and background updates fourth. That is
        // the reverse of the order they are read above, and it matches SettingsOption's
        // parameters.
        settingsOptions = SettingsOption(isSettingsInfoEnabled, isSettingsTipsEnabled, isSettingsDataStoragePathEnable, isSettingsBackgroundUpdatesEnabled, isSettingsSmartZoomEnable, isSettingsFullscreenEnable, isSettingsFullscreenHighlightsEnable, isSettingsPostponeSleepEnable, feedbackEmail, feedbackPhoneNumber, settingsAutoCleanupDefault, isSettingsAccountManagementEnable, isSettingsDeviceAccountManagementEnable, isSupportRadio, isLocalTtsAvailable, isSubscriptionChangeEnable, isCreditcardManagementEnable, showTimeLimitedLicenseDialog)

        // *** AnalyticsSettings ***
        val enableGoogleAnalytics = context.getString(R.string.enable_google_analytics).toBoolean()
        val sendUserIdAsUserProperty = context.getString(R.string.send_user_id_as_user_property).toBoolean()
        // Kept as a plain string, not converted with toBoolean, and stored as
        // googleAnalyticsWebId.
        val enableGoogleAnalyticsWebId = context.getString(R.string.enable_google_analytics_web_id)

        analytics = AnalyticsSettings(enableGoogleAnalytics, sendUserIdAsUserProperty, enableGoogleAnalyticsWebId)

        // *** AboutInfoSettings ***
        val privacy = context.getString(R.string.privacy_policy_url)
        val termsOfUse = context.getString(R.string.terms_of_use_url)
        val cookiePolicy = context.getString(R.string.cookie_policy_url)
        val fairUsage = context.getString(R.string.fair_usage)
        val facebook = context.getString(R.string.facebook_url)
        val twitter = context.getString(R.string.twitter_url)
        val instagram = context.getString(R.string.instagram_url)
        val youtube = context.getString(R.string.youtube_url)
        // Positional in AboutInfoSettings' order: the four social links first, then privacy, terms
        // of use (stored as legalUrl), cookie policy and fair usage.
        aboutInfo = AboutInfoSettings(facebook, twitter, instagram, youtube, privacy, termsOfUse, cookiePolicy, fairUsage)

        val enableWatermarks = context.getString(R.string.enable_watermarks).toBoolean()
        val watermarkFormat = context.getString(R.string.watermark_format)
        val toolbarPageViewBtnEnable = context.getString(R.string.article_toolbar_pageview_button_enable).toBoolean()
        val toolbarListenBtnEnable = context.getString(R.string.article_toolbar_listen_button_enable).toBoolean()
        val toolbarCopyEnable = context.getString(R.string.article_toolbar_copy_enable).toBoolean()
        val articleHashSymbolInHashTagEnable = context.getString(R.string.article_hashsymbol_in_hashtag_enable).toBoolean()
        val articleOnlineShowByline = context.getString(R.string.article_online_show_byline).toBoolean()
        val readingLocalTtsDefault = context.getString(R.string.reading_localtts_default).toBoolean()
        // toInt throws on non-numeric text. The value is the first ReadingSettings argument and is
        // stored in minArticleWidth.
        val minArticleLength = context.getString(R.string.min_article_length).toInt()
        val showRelatedArticles = context.resources.getString(R.string.show_related_articles).toBoolean()
        // Simplified SDK mode turns the newspaper navigation panel off whatever the resource says.
        val isNewspaperNavigationPanelEnabled = context.getString(R.string.newspaper_navigation_panel_enabled).toBoolean() && !appMode.isSdkSimplifiedMode
        val articleShowBookmarkSection = context.resources.getString(R.string.article_show_bookmark_section).toBoolean()
        val articleShowLongTapMenuForEmptyArticle = context.resources.getString(R.string.article_show_long_tap_menu_for_empty_article).toBoolean()
        val articleOpenInSeparateViewController = context.resources.getBoolean(R.bool.article_open_in_separate_viewcontroller)
        val settingsSingleTapZoomDefault = context.getString(R.string.settings_single_tap_zoom_default).toBoolean()
        val articleShowSection = context.resources.getBoolean(R.bool.article_show_section)
        val articleShowSectionForNewspaper = context.resources.getBoolean(R.bool.article_show_section_for_newspaper)
        // toInt runs first and throws on non-numeric text. A number that matches no entry falls
        // back to Free inside ChannelFeedAccessMode.valueOf, so 7 gives Free.
        val channelFeedAccessMode = ChannelFeedAccessMode.valueOf(context.getString(R.string.channel_feed_article_access_mode).toInt())
        val newsfeedApiEnableTrial = context.getString(R.string.newsfeed_api_enable_trial).toBoolean()
        val settingsZoomInOnPageViewSwitchEnable = context.resources.getString(R.string.settings_zoom_in_on_page_view_switch_enable).toBoolean()
        val bookLocationDivider = context.resources.getString(R.string.book_location_divider).toInt()
        val newspaperViewTipsEnabled = context.resources.getString(R.string.newspaper_view_tips_enabled).toBoolean()

        // The five text-size values are all converted with toInt and replace the ReadingSettings
        // defaults of 16, 14, 18, 26 and step 1.
        val bodyTextDefaultSize = context.resources.getString(R.string.body_text_default_size).toInt()
        val authorTextDefaultSize = context.resources.getString(R.string.author_text_default_size).toInt()
        val subtitleTextDefaultSize = context.resources.getString(R.string.subtitle_text_default_size).toInt()
        val titleTextDefaultSize = context.resources.getString(R.string.title_text_default_size).toInt()
        val textScalingStep = context.resources.getString(R.string.text_scaling_step).toInt()

        // The first eight arguments, from minimum length through online byline, are positional.
        // The rest must be named because isOfflineActionsSupported is skipped.
        // isOfflineActionsSupported, addCornerPageMenu and pageviewImpressionThreshold are not
        // passed and keep false, false and 5000.
        readingSettings = ReadingSettings(minArticleLength, enableWatermarks, watermarkFormat, toolbarPageViewBtnEnable,
                toolbarListenBtnEnable, toolbarCopyEnable, articleHashSymbolInHashTagEnable, articleOnlineShowByline, showSimilarArticle = showRelatedArticles,
                isNavigationPanelEnabled = isNewspaperNavigationPanelEnabled, showBookmarkSection = articleShowBookmarkSection, showLongTapMenuForEmptyArticle = articleShowLongTapMenuForEmptyArticle, openArticleInSeparateFragment = articleOpenInSeparateViewController,
                singleTapZoomDefault = settingsSingleTapZoomDefault, showSection = articleShowSection, showSectionForNewspapers = articleShowSectionForNewspaper, channelFeedArticleAccessMode = channelFeedAccessMode, channelFeedArticleAccessModeTrial = newsfeedApiEnableTrial, localTTSDefault = readingLocalTtsDefault,
                isZoomInOnPageViewSwitchEnabled = settingsZoomInOnPageViewSwitchEnable, bookLocationDivider = bookLocationDivider, tipsEnabled = newspaperViewTipsEnabled,
                bodyTextDefaultSize = bodyTextDefaultSize, authorTextDefaultSize = authorTextDefaultSize, subtitleTextDefaultSize = subtitleTextDefaultSize, titleTextDefaultSize = titleTextDefaultSize, textScalingStep = textScalingStep)

        // The banner order is kept as the raw resource string. Any splitting is left to readers of
        // publicationsHubBannersOrder.
        publicationsHubBannersSettings = PublicationsHubBannersSettings(context.getString(R.string.pubhub_banners_order))

        // *** OemBuildParams ***
        val publisherChannel = context.getString(R.string.publisher_channel_id)
        val publisherPushTopic = context.getString(R.string.publisher_push_topic_id)
        val homeCollectionId = context.getString(R.string.home_collection_id)
        val homeCollectionName = context.getString(R.string.home_collection_name)
        val mandatoryAuthentication = context.getString(R.string.mandatory_authentication).toBoolean()
        val singleTitleMode = context.getString(R.string.single_title_mode).toBoolean()
        val usePublicationsForHome = context.getString(R.string.use_publications_for_home).toBoolean()
        val showFreeIcon = context.getString(R.string.show_free_icon).toBoolean()
        val showFreeIconOnboarding = context.getString(R.string.show_free_icon_onboarding).toBoolean()
        val showLoginInSplash = context.getString(R.string.show_login_in_splash).toBoolean()
        val bundlesSupport = context.getString(R.string.bundles_support).toBoolean()
        // Normalised the same way as the screenshot-disabled ids: split on commas, trimmed and
        // lowercased with Locale.US.
        val sampleIssues = context.getString(R.string.sample_issues_cids).split(",").map { s -> s.trim().lowercase(Locale.US) }
        val personalInfoWebRegistration = context.getString(R.string.web_registration).toBoolean()
        val hideRegister = context.getString(R.string.hide_register).toBoolean()
        val personalInfoRegistration = context.getString(R.string.registration_url)
        val personalInfoHost = context.getString(R.string.host_url)
        val personalInfoWebUpdateAccount = context.getString(R.string.web_update_account_url)
        val selectBestFront = context.getString(R.string.select_best_front).toBoolean()
        val passwordRecoveryUrl = context.getString(R.string.password_recovery_url)
        // A parsed number that matches no NewsFeedAPIMode value becomes Unknown. The block after
        // the OemBuildParams construction then resolves it from the home collection and publisher
        // channel.
        val newsFeedApi = NewsFeedAPIMode.valueOf(Extensions.tryParse(context.getString(R.string.newsfeed_api), 0))
        val autoDownloadPromptCount = context.getString(R.string.autodownload_prompt_count).toInt()
        val autoDownloadPromptDaysDelay = context.getString(R.string.autodownload_prompt_days_delay).toInt()
        val isFreeApp = context.getString(R.string.is_free_app).toBoolean()
        val personalInfoWebUpdateSubscription = context.getString(R.string.web_update_subscription_url)
        // Reads features, so it must stay after features is assigned. When bookmarks are disabled,
        // the skip is forced on whatever the resource says.
        val skipLibraryHubPage = context.getString(R.string.skip_library_hub_page).toBoolean()
                || !features.isBookmarksEnabled
        val isChangePasswordEnabled = context.getString(R.string.is_change_password_enabled).toBoolean()
        // Built by the private helper, which reads three more resources and parses the location by
        // position.
        val onlineViewParams = buildOnlineViewParams()
        val manageDevicesUrl = context.getString(R.string.manage_devices_url)
        val useManageDevicesUrl = context.getString(R.string.use_manage_devices_url).toBoolean()
        val checkDownloadLicense = context.getString(R.string.check_download_license).toBoolean()
        val showGdprConsentBanner = context.getString(R.string.show_gdpr_consent_banner).toBoolean()
        val isPopupArticleViewAllowed = context.getString(R.string.is_popup_article_view_allowed).toBoolean()
        val isNavBarConfigExists = context.getString(R.string.is_nav_bar_config_exists).toBoolean()

        val pianoClientId = context.getString(R.string.piano_client_id )
        val oauthIssuer = context.getString(R.string.oauth_issuer_url )
        val oauthClientId = context.getString(R.string.oauth_client_id )
        val oauthScope = context.getString(R.string.oauth_scope )
        val pianoClientBaseUrl = context.getString(R.string.piano_client_base_url )

        val auth0ClientId = context.getString(R.string.com_auth0_client_id )
        val auth0Domain = context.getString(R.string.com_auth0_domain )
        // Audience is read before scope here, but OemBuildParams takes auth0Scope before
        // auth0Audience, and the constructor call passes them in that order.
        val auth0Audience = context.getString(R.string.com_auth0_audience )
        val auth0Scope = context.getString(R.string.com_auth0_scope )
        val auth0UseSessionAndIDToken = context.getString(R.string.use_auth0_session_and_idtoken).toBoolean()

        val brazeApiKey = context.getString(R.string.braze_api_key )
        val appsFlyerApiKey = context.getString(R.string.apps_flyer_api_key )
        val galrerelApiKey = context.getString(R.string.galrerel_api_key )
        val comscorePublisherId = context.getString(R.string.comscore_publisher_id )
        val treasureDataApiKey = context.getString(R.string.treasure_data_api_key )
        val treasureDataDatabaseName = context.getString(R.string.treasure_data_database_name )
        val treasureDataTableName = context.getString(R.string.treasure_data_table_name )

        // This value is passed into the OemBuildParams parameter named gigyaApiKey.
        val gigyaAppId = context.getString(R.string.gigya_app_id)
        val gigyaScreenSet  = context.getString(R.string.gigya_screen_set)
        val gigyaStartScreen = context.getString(R.string.gigya_start_screen)

        val supplementsSort = PublicationDetailsSupplementsSort.parse( context.getString(R.string.publication_details_supplements_sort) )

        // toInt throws on non-numeric text before parse runs. parse only guards numbers outside 0
        // to 2, which become Home.
        val defaultStartScreen = DefaultStartScreen.parse(context.getString(R.string.default_start_screen).toInt())

        // Matched case-sensitively against "sticky" and "fixed", so any other text, including
        // "Fixed", becomes Sticky.
        val homeToolbarType = HomeToolbarType.parse(context.getString(R.string.home_toolbar_type))

        // Matched by each entry's value field, not its position. So 2 gives MULTIPLE_RSS even
        // though that entry is declared last.
        val homeLayoutMode = HomeLayoutMode.parse(context.getString(R.string.home_layout_mode).toInt())

        // Non-numeric text throws in toInt. An unmatched number is replaced inside parse without
        // any log entry.
        val splashLoginFrequencyO = SplashLoginFrequency.parse(context.getString(R.string.splash_login_frequency).toInt() )
        val splashLoginFrequencyDays = context.getString(R.string.splash_login_frequency_days).toInt()

        val scaleFeaturedThumbnailHeightToPageHeight = context.getString(R.string.scale_featured_thumbnail_height_to_page_height ).toBoolean()
        val showTranslationDisclaimer = context.getString(R.string.show_translation_disclaimer ).toBoolean()
        val isSpoorEnabled = context.getString(R.string.enable_spoor ).toBoolean()

        val useInternalRefNumberAsAnalyticsUserId = context.getString(R.string.use_internal_ref_number_as_analytics_user_id).toBoolean()

        val amountOfLinesForPaywallArticle = context.getString(R.string.amount_of_lines_for_paywall_article ).toInt()
        val useCustomFontAndColorForArticleDetails = context.getString(R.string.use_custom_font_and_color_for_article_details ).toBoolean()

        val enableTabbedSearch = context.getString(R.string.enable_tabbed_search).toBoolean()
        val enableSearchForCatalog = context.getString(R.string.enable_search_for_catalog).toBoolean()

        val isTermsAndConditionsConfirmRequired = context.getString(R.string.is_terms_and_conditions_confirm_required).toBoolean()
        val shouldShowNotificationBadge = context.getString(R.string.show_notification_badge).toBoolean()

        val shouldUseBlackAndWhiteLogo = context.getString(R.string.use_black_and_white_logos).toBoolean()
        val shouldUseBlackAndWhiteLogoForAbout = context.getString(R.string.use_black_and_white_logos_for_about).toBoolean()
        val shouldUseIssueJsonApi = context.getString(R.string.use_issue_json_api).toBoolean()
        // Read after the issue JSON API flag, but OemBuildParams takes splashDuration first, and
        // the call below passes them in parameter order.
        val splashDurationSec = context.getString(R.string.splash_duration).toInt()

        val defaultThemeId = context.getString(R.string.default_theme).toInt()

        // Every argument is positional, so each local must sit at the index of its OemBuildParams
        // parameter. Several were read above in a different order, such as the catalog search flag
        // and the auth0 scope and audience, and are rearranged here.
        oemParams = OemBuildParams(publisherChannel, publisherPushTopic, homeCollectionId,
                homeCollectionName, mandatoryAuthentication, singleTitleMode,
                usePublicationsForHome, showFreeIcon, showLoginInSplash,
                bundlesSupport, sampleIssues, personalInfoWebRegistration,
                personalInfoRegistration, personalInfoHost, personalInfoWebUpdateAccount,
                selectBestFront, hideRegister, passwordRecoveryUrl,
                personalInfoWebUpdateSubscription, newsFeedApi, autoDownloadPromptCount,
                autoDownloadPromptDaysDelay, isFreeApp, skipLibraryHubPage,
                isChangePasswordEnabled, onlineViewParams, manageDevicesUrl,
                useManageDevicesUrl, showFreeIconOnboarding, checkDownloadLicense, showGdprConsentBanner,
                isPopupArticleViewAllowed, isNavBarConfigExists,
                oauthIssuer, oauthClientId, oauthScope, pianoClientId,
                pianoClientBaseUrl, auth0ClientId, auth0Domain, auth0Scope, auth0Audience, auth0UseSessionAndIDToken,
                brazeApiKey, appsFlyerApiKey, galrerelApiKey, gigyaAppId, comscorePublisherId,
                treasureDataApiKey, treasureDataDatabaseName, treasureDataTableName,
                gigyaScreenSet, gigyaStartScreen,
                supplementsSort, defaultStartScreen, homeToolbarType, homeLayoutMode,
                splashLoginFrequencyO, splashLoginFrequencyDays, scaleFeaturedThumbnailHeightToPageHeight,
                showTranslationDisclaimer, isSpoorEnabled, useInternalRefNumberAsAnalyticsUserId,
                amountOfLinesForPaywallArticle, useCustomFontAndColorForArticleDetails,
                enableTabbedSearch, shouldUseBlackAndWhiteLogo,
                shouldUseBlackAndWhiteLogoForAbout, splashDurationSec, shouldUseIssueJsonApi, defaultThemeId,
                enableSearchForCatalog, isTermsAndConditionsConfirmRequired, shouldShowNotificationBadge)

        // Resolves an Unknown feed mode. A non-empty homeCollectionId gives Bookmarks; otherwise a
        // non-empty publisherChannel gives Channel; otherwise the mode is None. For example, an
        // empty collection id with channel "x" gives Channel. Any mode that parsed to a known
        // value, including None, is kept.
        if (oemParams.newsFeedApi == NewsFeedAPIMode.Unknown) {
            oemParams.newsFeedApi =
                    if (oemParams.homeCollectionId.isNotEmpty())
                        NewsFeedAPIMode.Bookmarks
                    else if (oemParams.publisherChannel.isNotEmpty())
                        NewsFeedAPIMode.Channel
                    else
                        NewsFeedAPIMode.None
        }

        // *** Onboarding settings ***
        val enrollInOnboarding = context.getString(R.string.enroll_in_onboarding).toBoolean() && !oemParams.singleTitleMode
        // Split on commas only, without trimming or lowercasing, so "a, b" yields "a" and " b".
        val onboardingInterestPlaceholdersOrder = context.getString(R.string.onboarding_interest_placeholders_order).split(",")
        val onboardingPublicationPlaceholdersOrder = context.getString(R.string.onboarding_publication_placeholders_order).split(",")
        onboardingSettings = OnboardingSettings(enrollInOnboarding, onboardingInterestPlaceholdersOrder, onboardingPublicationPlaceholdersOrder)

        // Each variant is fixed at zero, and no resource is read for experiments.
        experimentSettings = ExperimentSettings(0,0,0)

        // *** Advertisings ***
        val googleAdvert = context.getString(R.string.google_advert).toBoolean()
        // The google_advert string, converted with toBoolean, is the only input to
        // AdvertisementSettings.
        advertisementSettings = AdvertisementSettings(googleAdvert)

        // Called last. During construction forceLocale is still null, so this returns at once.
        applyLocale()
    }

    /**
     * Bundles the online URL, the button title and the location. The location string is parsed by
     * position in OnlineViewLocation: "0" is More, "1" is About, and an empty or unparsable value
     * is Unknown.
     */
    private fun buildOnlineViewParams(): OnlineViewParams = OnlineViewParams(
        context.getString(R.string.online_url),
        context.getString(R.string.online_button_title),
        OnlineViewLocation.parse(context.getString(R.string.onlineview_location))
    )

    /**
     * Does nothing while no override is set. Otherwise it sets the JVM default Locale and rewrites
     * the context's resource configuration, so both default-locale formatting and resource lookups
     * use the override.
     */
    private fun applyLocale() {
        if (forceLocale == null) {
            return
        }

        // ?.let is needed because forceLocale is a mutable property, which Kotlin cannot
        // smart-cast after the null check above.
        forceLocale?.let(Locale::setDefault)
        // Copies the current configuration so that only the locale differs. The existing display
        // metrics are passed back unchanged.
        val config = Configuration(context.resources.configuration)
        config.setLocale(forceLocale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /**
     * Publishes the device, OS, app and session JSON to ReadingMapEntity.
     */
    private fun initAppDeviceConfigurationJson() {
        // A new AppDeviceConfigurationJson is built on each call, so the four ReadingMapEntity
        // values are replaced, not merged, every time the configuration changes.
        val appDeviceConfigurationJson = AppDeviceConfigurationJson(context)
        ReadingMapEntity.deviceJson = appDeviceConfigurationJson.device()
        ReadingMapEntity.osJson = appDeviceConfigurationJson.os()
        ReadingMapEntity.appJson = appDeviceConfigurationJson.app()
        ReadingMapEntity.sessionJson = appDeviceConfigurationJson.session()
    }

    /**
     * Returns whether smart flow should be enabled by default
     */
    val isSmartFlowShouldBeEnabled: Boolean
        get() = context.getString(R.string.smart_flow_default).toBoolean()

    /**
     * An empty string clears the override. Any other tag is split at its first hyphen: "en-US"
     * gives language en and country US, and "fr" gives language fr only. A leading hyphen (index
     * 0) is not a separator, so "-US" becomes a language-only Locale. Everything after the first
     * hyphen, such as "BR-x" in "pt-BR-x", becomes the country unchanged. Clearing does not
     * restore anything, because applyLocale then returns early and the earlier override stays
     * applied.
     */
    fun forceLocale(locale: String) {
        if (TextUtils.isEmpty(locale))
            forceLocale = null
        else {
            val sep = locale.indexOf("-")
            forceLocale = if (sep > 0) {
                val language = locale.substring(0, sep)
                val country = locale.substring(sep + 1)
                Locale(language, country)
            } else {
                Locale(locale)
            }
        }
        applyLocale()
    }

    /**
     * Applies the forced locale first, so the JSON rebuild and GlobalConfiguration.init that
     * follow run after the resource configuration is updated. The settings objects read in init
     * are not rebuilt here.
     */
    fun onConfigurationChanged() {
        applyLocale()
        initAppDeviceConfigurationJson()
        GlobalConfiguration.init(context)
    }

    /**
     * Method checks if 'Local Store' button should be visible.
     */
    fun showLocalStore(): Boolean = navigationOptions.isCatalogEnabled && (!appMode.isSdkMode || sdkSettings.showCatalogButton)

    /**
     * Every field is nullable with a null default, but init fills all eight from string resources.
     * The terms-of-use URL is stored as legalUrl.
     */
    data class AboutInfoSettings(
        var facebookUrl: String? = null,
        var twitterUrl: String? = null,
        var instagramUrl: String? = null,
        var youtubeUrl: String? = null,
        var privacyPolicyUrl: String? = null,
        var legalUrl: String? = null,
        var cookiePolicyUrl: String? = null,
        var fairUsage: String? = null
    )

    /**
     * Filled in init from two toBoolean flags and the raw analytics web id string.
     */
    data class AnalyticsSettings(
        var isEnableGoogleAnalytics: Boolean = false,
        var isSendUserIdAsUserProperty: Boolean = false,
        var googleAnalyticsWebId: String? = null
    )

    /**
     * Holds two flags set by prefix checks on the app_id string resource. The two prefixes differ
     * early, so at most one flag can be true, and any unrelated id leaves both false.
     */
    data class AppBuild(val isKyoskoymas: Boolean, val isTimesUK: Boolean) {
        companion object {
            fun create(context: Context): AppBuild {
                val appID = context.getString(R.string.app_id)
                return AppBuild(
                    isKyoskoymas = appID.startsWith("com.example.newsstand.android.hc"),
                    isTimesUK = appID.startsWith("com.example.dailypaper.epaper")
                )
            }
        }
    }

    /**
     * Holds the toBoolean result of google_advert. The false default applies only when the class
     * is built without arguments.
     */
    data class AdvertisementSettings(var isAdvertisementDisplayEnabled: Boolean = false)

    /**
     * Parsed by ordinal, so declaration order is part of the resource format. Reordering the
     * entries would change what stored numbers mean.
     */
    enum class OnlineViewLocation {
        More,
        About,
        Unknown;

        companion object {
            fun parse(value: String): OnlineViewLocation {
                return try {
                    // An empty value returns Unknown without logging. Non-numeric text, or an
                    // index outside 0 to 2 such as "-1" or "5", throws and is caught, logged and
                    // mapped to Unknown. "2" selects Unknown directly.
                    if (value.isEmpty()) Unknown else values()[value.toInt()]
                } catch (ex: Exception) {
                    Timber.e(ex)
                    Unknown
                }
            }
        }
    }

    /**
     * updateInterval and booksResetInterval both default to 86,400,000 ms, but init passes all
     * thirteen parameters explicitly, so the defaults matter only for other callers.
     */
    data class CatalogSettings(
        var defaultAppPanel: Int,
        var booksSection: Boolean,
        var usePublicationDetailsAsOrderView: Boolean,
        var presentIssueAsExemplar: Boolean = false,
        var publicationListAsArchive: Boolean = false,
        var nonContextualSearchEnabled: Boolean = false,
        var issueOpenOrderIfNotDownloaded: Boolean = false,
        var issueOpenOrderAllowDirectOpen: Boolean = false,
        var updateInterval: Int = 1000 * 60 * 60 * 24,
        var issueBalanceAlert: Int = 0,
        var cidPrivilege: String = "",
        var isShowTrialAlert: Boolean = false,
        var booksResetInterval: Int = 24 * 60 * 60 * 1000, // 24 hours
    )

    /**
     * The first three flags are read-only and the two SDK flags are var. Init reads every field to
     * derive other settings before any later change can happen.
     */
    data class AppMode(
        val isSmartEdition: Boolean,
        val isInstantApp: Boolean,
        val isOfflineMode: Boolean,
        var isSdkMode: Boolean,
        var isSdkSimplifiedMode: Boolean,
    )

    /**
     * Each entry carries the number stored in the default_start_screen resource, and parse matches
     * on that number.
     */
    enum class DefaultStartScreen(val value: Int) {
        Home(0),
        Library(1),
        Catalog(2);

        companion object {
            fun parse(value: Int): DefaultStartScreen {
                return try {
                    // first throws NoSuchElementException when no entry has the value. The catch
                    // logs it through Timber and returns Home.
                    DefaultStartScreen.values().first { d -> d.value == value }
                } catch (ex: Exception) {
                    Timber.e(ex)
                    DefaultStartScreen.Home
                }
            }
        }
    }

    /**
     * Represents the access rights required for a channel feed.
     */
    enum class ChannelFeedAccessMode(val value: Int) {
        Free(0),
        RequiresLogin(1),
        RequiresSubscription(2);

        companion object {
            fun valueOf(value: Int): ChannelFeedAccessMode {
                return ChannelFeedAccessMode.values()
                    .find { it.value == value } ?: Free
            }
        }
    }

    /**
     * Defaults apply only to fields a caller does not pass. Five of them are true, from
     * showIssuesAutoCleanupOption through rateUsPromptDisabled, unlike the false defaults
     * elsewhere in the class.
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
     * The three variant numbers are plain var ints. Init sets them all to zero.
     */
    data class ExperimentSettings(
        var signInTextsVariant: Int = 0,
        var onboardingBannerTextsVariant: Int = 0,
        var publicationDetailsSubscribeButtonText: Int = 0,
    )

    /**
     * Entries are matched by value, which differs from declaration order: MULTIPLE_RSS has value 2
     * but is declared fifth, after the entries with values 0, 1, 3 and 4.
     */
    enum class HomeLayoutMode(val value: Int) {

        PUBLICATIONS_AND_RSS(0), RSS_ONLY(1), MULTIPLE_RSS_ONLY_TABS(3), MULTIPLE_RSS_ONLY_HAMBURGER(
            4
        ),
        MULTIPLE_RSS(2);

        companion object {
            @JvmName("isMultipleRSSMode")
            fun HomeLayoutMode.isMultipleRSS(): Boolean {
                return this == MULTIPLE_RSS || this == MULTIPLE_RSS_ONLY_HAMBURGER || this == MULTIPLE_RSS_ONLY_TABS
            }

            @JvmStatic
            fun isMultipleRSS(mode: HomeLayoutMode): Boolean = mode.isMultipleRSS()

            // Unknown values fall back to PUBLICATIONS_AND_RSS
            fun parse(value: Int): HomeLayoutMode {
                return try {
                    // first throws when no entry has the value, and the exception is logged
                    // through Timber before the fallback is returned.
                    values().first { it.value == value }
                } catch (ex: Exception) {
                    Timber.e(ex)
                    PUBLICATIONS_AND_RSS
                }
            }
        }
    }

    /**
     * Unknown (-1) marks unmatched input. Init replaces it, so after construction
     * oemParams.newsFeedApi holds one of the other modes.
     */
    enum class NewsFeedAPIMode(val value: Int) {
        Unknown(-1),
        None(0),
        HomeFeed(1),
        PublicationsRSSFeed(2),
        Channel(3),
        Bookmarks(4);

        companion object {
            /**
             * Uses entries with firstOrNull, so no exception is thrown, and an unmatched value
             * such as 9 returns Unknown.
             */
            fun valueOf(value: Int): NewsFeedAPIMode =
                entries.firstOrNull { it.value == value } ?: NewsFeedAPIMode.Unknown
        }
    }

    /**
     * Each entry's value is the exact lowercase text expected in the home_toolbar_type resource.
     */
    enum class HomeToolbarType(val value: String) {
        Sticky("sticky"),
        Fixed("fixed");

        companion object {
            fun parse(value: String): HomeToolbarType = try {
                // first throws when nothing matches. The exception is logged through Timber and
                // Sticky is returned.
                values().first { it.value == value }
            } catch (e: Exception) {
                Timber.e(e)
                Sticky
            }
        }
    }

    /**
     * Init fills all four fields positionally: help, hotspot map, settings toolbar, catalog.
     */
    data class NavigationOptions(
        var isHelpEnabled: Boolean = false,
        var isHotSpotMapEnabled: Boolean = false,
        var isSettingsToolbarEnabled: Boolean = false,
        var isCatalogEnabled: Boolean = false
    )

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
        var newsFeedApi : NewsFeedAPIMode,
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
        // A field-by-field comparison of all 74 constructor parameters, including the three
        // private ones, in declaration order. The identity check short-circuits first, and the
        // is-check returns false for null or other types. Any parameter added to OemBuildParams
        // must be added here and to hashCode. newsFeedApi is a var, so reassigning it changes both
        // equality and hash.
        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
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
            if (onlineViewParams != other.onlineViewParams) return false
            if (manageDevicesUrl != other.manageDevicesUrl) return false
            if (useManageDevicesUrl != other.useManageDevicesUrl) return false
            if (showFreeIconOnboarding != other.showFreeIconOnboarding) return false
            if (checkDownloadLicense != other.checkDownloadLicense) return false
            if (showGdprConsentBanner != other.showGdprConsentBanner) return false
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

            return true
        }

        // Folds the same 74 fields in the same order as equals. It starts with publisherChannel's
        // hash, then each step multiplies by 31 and adds the next field's hash, with Int overflow
        // wrapping. For example, hashes 5 and 7 give 31 × 5 + 7 = 162. On the JVM, Booleans
        // contribute 1231 or 1237, and enums use identity hashes, so results can differ between
        // runs.
        override fun hashCode(): Int
        {
            var result = publisherChannel.hashCode()
            result = 31 * result + publisherPushTopicChannel.hashCode()
            result = 31 * result + homeCollectionId.hashCode()
            result = 31 * result + homeCollectionName.hashCode()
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
            return result
        }
    }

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
     * Matching is case-sensitive against the lowercase value strings. The Default entry is an
     * ordinary match target, not the fallback.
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
                    // first throws NoSuchElementException when nothing matches. The exception is
                    // logged through Timber before Privilege is returned.
                    values().first { it.value == value }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    Privilege
                }
        }
    }

    /**
     * The text-size and step defaults are replaced by resources in init. Only
     * isOfflineActionsSupported, addCornerPageMenu and pageviewImpressionThreshold keep these
     * defaults when built there.
     */
    data class ReadingSettings(
        var minArticleWidth: Int = 0,
        var isAddWatermark: Boolean = true,
        var watermarkFormat: String = "",
        var isArticleToolbarPageViewButtonEnabled: Boolean = false,
        var isArticleToolbarListenButtonEnabled: Boolean = false,
        var isArticleToolbarCopyEnabled: Boolean = false,
        var isArticleHashsymbolInHashtagEnabled: Boolean = false,
        var isArticleOnlineShowByLine: Boolean = false,
        var isOfflineActionsSupported: Boolean = false,
        var showSimilarArticle: Boolean = false,
        var isNavigationPanelEnabled: Boolean = true,
        var showBookmarkSection: Boolean = true,
        var addCornerPageMenu: Boolean = false,
        var showLongTapMenuForEmptyArticle: Boolean = false,
        var openArticleInSeparateFragment: Boolean = true,
        var singleTapZoomDefault: Boolean = false,
        var showSection: Boolean = false,
        var showSectionForNewspapers: Boolean = false,
        var channelFeedArticleAccessMode: ChannelFeedAccessMode = ChannelFeedAccessMode.Free,
        var channelFeedArticleAccessModeTrial: Boolean = false,
        var localTTSDefault: Boolean = false,
        var isZoomInOnPageViewSwitchEnabled: Boolean = true,
        var pageviewImpressionThreshold: Int = 5000,
        var bookLocationDivider: Int = 1000,
        var tipsEnabled: Boolean = true,
        var bodyTextDefaultSize: Int = 16,
        var authorTextDefaultSize: Int = 14,
        var subtitleTextDefaultSize: Int = 18,
        var titleTextDefaultSize: Int = 26,
        var textScalingStep: Int = 1,
    )

    /**
     * exitButtonText and authType have no defaults, so every construction must pass them. In init,
     * authType is null when sdk_auth_type matches no SDKAuthType entry.
     */
    data class SdkModeOptions constructor(
        var allowAddAccount: Boolean = true,
        var disableSuggestInstallPressReader: Boolean = false,
        var showExitButton: Boolean = false,
        var showHomeFeedButton: Boolean = false,
        var showCatalogButton: Boolean = false,
        var showMyLibraryButton: Boolean = false,
        var showAccountsButton: Boolean = false,
        var showSettingsButton: Boolean = false,
        var showBookmarksButton: Boolean = false,
        var exitButtonText: String?,
        var forceWakeLock: Boolean = false,
        var authType: SDKAuthType?
    )


    /**
     * Filled positionally in init. Feedback email and phone come straight from string resources,
     * and autoCleanupDefault is converted with toInt.
     */
    data class SettingsOption(
        var isInfoEnabled: Boolean = false,
        var isTipsEnabled: Boolean = false,
        var isDataStoragePathEnabled: Boolean = false,
        var isBackgroundUpdatesEnabled: Boolean = false,
        var isSmartZoomEnabled: Boolean = false,
        var isFullscreenEnabled: Boolean = false,
        var isFullscreenHighlightsEnabled: Boolean = false,
        var isPostponeSleepEnabled: Boolean = false,
        var prefFeedbackEmail: String? = null,
        var prefFeedbackPhoneNumber: String? = null,
        var autoCleanupDefault: Int = -1,
        var isAccountManagementEnabled: Boolean = false,
        var isDeviceAccountManagementEnabled: Boolean = false,
        var isRadioSupport: Boolean = false,
        var isLocalTTSAvailable: Boolean = false,
        var isSubscriptionChangeAllowed: Boolean = false,
        var isCreditCardManagementEnabled: Boolean = false,
        var showTimeLimitedLicenseDialog: Boolean = false
    )

    /**
     * Values run downward from EveryTime (3) to Never (0), the opposite of declaration order.
     * parse matches by value, never by ordinal.
     */
    enum class SplashLoginFrequency(val value: Int) {
        EveryTime(3),
        EveryDay(2),
        Once(1),
        Never(0);

        companion object {
            // Unknown values fall back to Once.
            fun parse(value: Int) = try {
                // first throws when no entry has the value, and the catch swallows the exception
                // without logging before returning the fallback.
                values().first { it.value == value }
            } catch (e: Exception) {
                Once
            }
        }
    }

    enum class SDKAuthType(val value: Int) {
        JWT(0),
        ServiceName(1);

        companion object {
            /**
             * Returns null rather than a default for unmatched values, such as 2. Callers must
             * handle the null.
             */
            public fun valueOf(value: Int): SDKAuthType? = SDKAuthType.values().find { it.value == value }
        }
    }

    companion object {
        /**
         * JvmField exposes it to Java as a plain static field. It stays null until init(context)
         * is called, and the AppConfiguration constructor does not call it.
         */
        @JvmField
        var databaseName: String? = null

        /**
         * Only the constructor reads these, when choosing issueSoftRefreshInterval: 86,400,000 ms
         * here and 900,000 ms for the isKyoskoymas build.
         */
        private const val PRESSREADER_ISSUE_SOFT_REFRESH_INTERVAL = 24 * 60 * 60 * 1000 // 24 hours
        private const val KYOSKOYMAS_ISSUE_SOFT_REFRESH_INTERVAL = 15 * 60 * 1000 // 15 minutes

        /**
         * Independent of any AppConfiguration instance: it reads the package name and the
         * smart_edition bool directly. For example, a smart edition with package a.b.c.d gives c,
         * and with a.b gives b. Without smart edition, any package gives the fixed default string.
         */
        fun init(context: Context) {
            val appName = context.packageName
            // Kotlin's split with a String delimiter treats the dot literally, not as a regex. A
            // package name without dots gives a one-element list.
            val name = appName.split(".")
            val flagIsSmartEdition = context.resources.getBoolean(R.bool.smart_edition)
            databaseName = when {
                // The size check guards the index, so a two-part package falls through to the last
                // segment instead of throwing.
                flagIsSmartEdition && name.size > 2 -> name[2]
                flagIsSmartEdition -> name.last()
                else -> "PressReader"
            }
        }
    }
}
