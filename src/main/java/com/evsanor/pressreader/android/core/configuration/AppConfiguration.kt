package com.evsanor.pressreader.android.core.configuration

import android.content.Context
import com.google.android.gms.common.c_2
import com.google.android.instantapps.InstantApps
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.utils.misc.Extensions
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

// Reads the app's resource flags and strings and builds the settings objects that the configuration holds.
@Singleton
class AppConfiguration @Inject constructor(
        private val context: Context
) {

    val appName: String
    val appBuild: AppBuild
    val isBeta: Boolean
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
    val oemParams: OemBuildParams
    val onboardingSettings: OnboardingSettings
    val experimentSettings: ExperimentSettings
    val advertisementSettings: AdvertisementSettings

    /**
     * This is the only mutable instance state, and it starts as null.
     */
    private var forceLocale: Locale? = null

    /**
     * Each group below reads values built by earlier ones, so the order of these blocks matters.
     * Features read appMode, skipLibraryHubPage reads features, the newsfeed fallback reads
     * oemParams, and enrollInOnboarding reads oemParams. Moving a block above what it depends on
     * would read an unassigned property.
     */
    init {
        appName = context.getString(R.string.app_name)

        initAppDeviceConfigurationJson()

        // Google Play services availability check (0 means available)
        val isGoogleService = c_2.h().i(context) == 0
        appBuild = AppBuild.create(context)
        isBeta = context.resources.getBoolean(R.bool.is_beta)

        val isSmartEdition = context.resources.getBoolean(R.bool.smart_edition)
        val isOffline = context.resources.getBoolean(R.bool.offline_mode)
        val isSDK = context.resources.getBoolean(R.bool.sdk_mode)
        val isSDKSimplified = context.resources.getBoolean(R.bool.sdk_simplified)
        var instantService = InstantApps.isInstantApp(context)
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
        // Integer.parseInt throws NumberFormatException for a non-numeric resource and aborts
        // construction. A number that matches no SDKAuthType gives null rather than an error, and
        // that null is passed on as authType.
        val sdkAuthType = SDKAuthType.valueOf(Integer.parseInt(context.getString(R.string.sdk_auth_type)))
        sdkSettings = SdkModeOptions(isAllowAddAccount, isDisablePressReader, isExitButton, isHomeFeedButton, isCatalogButton, isMyLibraryButton, isAccountsButton, isSettingsButton, isBookmarkButton, isExitButtonText, authType = sdkAuthType)


        // *** AppFeatures ***
        val isSocialSignin = context.getString(R.string.enable_social_signin).toBoolean()
        val isPianoSignin = context.getString(R.string.enable_piano_signin).toBoolean()
        val isGigyaEnabled = context.getString(R.string.gigya_enabled).toBoolean()

        // Smart Flow needs both the module-inclusion bool and the string flag. String.toBoolean()
        // is true only for "true", ignoring case, so any other text, including an empty string,
        // reads as false.
        val isSmartFlowEnabled = context.resources.getBoolean(R.bool.smart_flow_module_included) && context.getString(R.string.smart_flow_enabled).toBoolean()
        val isInterestSearchEnabled = context.getString(R.string.is_interest_search_enabled).toBoolean()
        // Offline mode forces search off whatever the resource says. The same rule applies to user
        // channels, the newsfeed and bookmarks below.
        val isSmartSearchEnabled = context.getString(R.string.smart_search_enabled).toBoolean() && !appMode.isOfflineMode
        val isUserChannelEnabled = context.getString(R.string.user_channel_enabled).toBoolean() && !appMode.isOfflineMode
        // Besides the string flag, the newsfeed needs either the phone bool or a
        // GlobalConfiguration.SCREEN_SIZE of 3 or more, and it is always off offline.
        val isNewsfeedEnabled = context.getString(R.string.newsfeed_enabled).toBoolean() &&
                (context.resources.getBoolean(R.bool.newsfeed_enabled_phone) || GlobalConfiguration.SCREEN_SIZE >= 3)
                && !appMode.isOfflineMode
        // Bookmarks are off both offline and in simplified SDK mode. skipLibraryHubPage depends on
        // this result.
        val isBookmarksEnabled = context.getString(R.string.bookmarks_enabled).toBoolean()
                && !appMode.isOfflineMode && !appMode.isSdkSimplifiedMode
        val isBookmarksDialogEnabled = context.getString(R.string.bookmarks_dialog_enabled).toBoolean()
        val isBookmarksPagesetEnabled = context.getString(R.string.bookmarks_pagesets_enabled).toBoolean()
        val isRateUsDisable = context.getString(R.string.rate_us_disable).toBoolean()
        // isGoogleService is sampled once in init, and the class is a singleton. A change in
        // availability after construction is not reflected here or in isHotspotMapEnabled.
        val isGooglePlayEnabled = context.resources.getBoolean(R.bool.enable_google_play)
                && isGoogleService
        val isHotspotsEnabled = context.getString(R.string.hotspots_enable).toBoolean()
        // Simplified SDK mode turns favorites off. It also hides sharing and turns off comments
        // and the newspaper navigation panel.
        val isFavoritesEnabled = context.getString(R.string.favourites_enabled).toBoolean() && !appMode.isSdkSimplifiedMode
        val isBrazeCardsEnabled = context.getString(R.string.braze_cards_enabled).toBoolean()

        // This flag is inverted compared with its neighbours. Simplified SDK mode forces sharing
        // hidden, so the check uses OR rather than AND NOT.
        val isShareHidden = context.getString(R.string.hide_sharing).toBoolean() || appMode.isSdkSimplifiedMode
        val isVoteEnabled = context.getString(R.string.vote_enabled).toBoolean()
        val isCommentsEnabled = context.getString(R.string.comments_enabled).toBoolean() && !appMode.isSdkSimplifiedMode
        val isBeaconsEnabled = context.getString(R.string.beacons_enabled).toBoolean()
        val isTranslateEnabled = context.getString(R.string.translate_enabled).toBoolean()
        // Each id is trimmed and lowercased with Locale.US, so matching doesn't depend on the
        // device locale. For example, " AB12, cd34 " becomes ["ab12", "cd34"]. An empty resource
        // still yields one empty entry, because split always returns at least one element.
        val screenshotDisabledCIds = context.getString(R.string.screenshot_disabled_cid).split(",").map { s -> s.trim().toLowerCase(Locale.US) }
        val isHideRegister = context.getString(R.string.hide_register).toBoolean()
        val isShowSupport = context.getString(R.string.pref_feedback_show_support).toBoolean()
        val isThemeSwitchingEnabled = context.getString(R.string.theme_switching_enabled).toBoolean()
        val isUseSystemRateUs = context.getString(R.string.use_system_rateus).toBoolean()
        val isHyphenationDisabled = context.getString(R.string.hyphenation_disabled).toBoolean()
        // String.toInt() throws NumberFormatException on non-numeric or empty text, so every
        // numeric resource read this way must hold a plain integer or construction fails.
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
        // The leading arguments are positional and many share the Boolean type. Reordering them,
        // or reordering FeatureFlags' parameters, swaps flags without a compile error. The later
        // arguments are named and safe to reorder.
        features = FeatureFlags(isSmartFlowEnabled, isInterestSearchEnabled, isSmartSearchEnabled, isNewsfeedEnabled, isBookmarksEnabled, isBookmarksDialogEnabled, isBookmarksPagesetEnabled, isGooglePlayEnabled, isUserChannelEnabled, isShareHidden, isVoteEnabled, isCommentsEnabled, isHotspotsEnabled, isBeaconsEnabled, isTranslateEnabled, isSocialSignin, isPianoSignin, isGigyaEnabled, isFavoritesEnabled, isBrazeCardsEnabled, screenshotDisabledCIds, isHideRegister, isShowSupport, isThemeSwitchingEnabled,
                useSystemRateUs = isUseSystemRateUs, isHyphenationDisabled = isHyphenationDisabled, autoTranslationFlows = autoTranslationFlows, autoTranslationPairsLimit = autoTranslationPairsLimit, showIssuesAutoCleanupOption = showIssuesAutoCleanupOption, isAllowIap = isAllowIap, isDeleteAccountAvailable = isDeleteAccountAvailable, readerExternalLinksEnable = readerExternalLinksEnable, rateUsDisable = isRateUsDisable, isDirectIappurchaseAvailable = isDirectIappurchaseAvailable, googleGplayIAPEnabled = googleGplayIAPEnabled, useAnimatedSplashLogo = useAnimatedSplashLogo, isOnlineServicesCatalogEnabled = isOnlineServicesCatalogEnabled)

        // *** AppNavigationOptions ***
        val isHelpEnabled = (!appMode.isOfflineMode && context.getString(R.string.help_enabled).toBoolean()) // Help always disabled in offline mode
        // The hotspot map needs the string flag and Play services availability, and it is off in
        // SDK mode and in offline mode.
        val isHotspotMapEnabled = (context.getString(R.string.hotspot_map_enable).toBoolean() && !appMode.isSdkMode
                && !appMode.isOfflineMode && isGoogleService)
        val settingsToolbarEnabled = context.resources.getBoolean(R.bool.settings_toolbar_enabled)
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
        // This interval is in milliseconds and is chosen by build rather than read from resources.
        // The isKyoskoymas build uses 15 * 60 * 1000 = 900,000 ms, and every other build uses 24 *
        // 60 * 60 * 1000 = 86,400,000 ms.
        val issueSoftRefreshInterval = if (appBuild.isKyoskoymas) KYOSKOYMAS_ISSUE_SOFT_REFRESH_INTERVAL else PRESSREADER_ISSUE_SOFT_REFRESH_INTERVAL
        val issueOpenOrderAllowDirectOpen = context.resources.getString(R.string.issue_open_order_allow_direct_open).toBoolean()
        val issueBalanceAlert = context.getString(R.string.issue_balance_alert).toInt()
        val privSortCids = context.getString(R.string.priv_sort_cids)
        val showTrialAlert = context.resources.getBoolean(R.bool.show_trial_alert)
        val booksResetInterval = context.resources.getString(R.string.books_reset_interval).toInt()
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
        settingsOptions = SettingsOption(isSettingsInfoEnabled, isSettingsTipsEnabled, isSettingsDataStoragePathEnable, isSettingsBackgroundUpdatesEnabled, isSettingsSmartZoomEnable, isSettingsFullscreenEnable, isSettingsFullscreenHighlightsEnable, isSettingsPostponeSleepEnable, feedbackEmail, feedbackPhoneNumber, settingsAutoCleanupDefault, isSettingsAccountManagementEnable, isSettingsDeviceAccountManagementEnable, isSupportRadio, isLocalTtsAvailable, isSubscriptionChangeEnable, isCreditcardManagementEnable, showTimeLimitedLicenseDialog)

        // *** AnalyticsSettings ***
        val enableGoogleAnalytics = context.getString(R.string.enable_google_analytics).toBoolean()
        val sendUserIdAsUserProperty = context.getString(R.string.send_user_id_as_user_property).toBoolean()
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
        aboutInfo = AboutInfoSettings(facebook, twitter, instagram, youtube, privacy, termsOfUse, cookiePolicy, fairUsage)

        val enableWatermarks = context.getString(R.string.enable_watermarks).toBoolean()
        val watermarkFormat = context.getString(R.string.watermark_format)
        val toolbarPageViewBtnEnable = context.getString(R.string.article_toolbar_pageview_button_enable).toBoolean()
        val toolbarListenBtnEnable = context.getString(R.string.article_toolbar_listen_button_enable).toBoolean()
        val toolbarCopyEnable = context.getString(R.string.article_toolbar_copy_enable).toBoolean()
        val articleHashSymbolInHashTagEnable = context.getString(R.string.article_hashsymbol_in_hashtag_enable).toBoolean()
        val articleOnlineShowByline = context.getString(R.string.article_online_show_byline).toBoolean()
        val readingLocalTtsDefault = context.getString(R.string.reading_localtts_default).toBoolean()
        val minArticleLength = context.getString(R.string.min_article_length).toInt()
        val showRelatedArticles = context.resources.getString(R.string.show_related_articles).toBoolean()
        // The navigation panel is always off in simplified SDK mode.
        val isNewspaperNavigationPanelEnabled = context.getString(R.string.newspaper_navigation_panel_enabled).toBoolean() && !appMode.isSdkSimplifiedMode
        val articleShowBookmarkSection = context.resources.getString(R.string.article_show_bookmark_section).toBoolean()
        val articleShowLongTapMenuForEmptyArticle = context.resources.getString(R.string.article_show_long_tap_menu_for_empty_article).toBoolean()
        val articleOpenInSeparateViewController = context.resources.getBoolean(R.bool.article_open_in_separate_viewcontroller)
        val settingsSingleTapZoomDefault = context.getString(R.string.settings_single_tap_zoom_default).toBoolean()
        val articleShowSection = context.resources.getBoolean(R.bool.article_show_section)
        val articleShowSectionForNewspaper = context.resources.getBoolean(R.bool.article_show_section_for_newspaper)
        val channelFeedAccessMode = ChannelFeedAccessMode.valueOf(context.getString(R.string.channel_feed_article_access_mode).toInt())
        val newsfeedApiEnableTrial = context.getString(R.string.newsfeed_api_enable_trial).toBoolean()
        val settingsZoomInOnPageViewSwitchEnable = context.resources.getString(R.string.settings_zoom_in_on_page_view_switch_enable).toBoolean()
        val bookLocationDivider = context.resources.getString(R.string.book_location_divider).toInt()
        val newspaperViewTipsEnabled = context.resources.getString(R.string.newspaper_view_tips_enabled).toBoolean()

        val bodyTextDefaultSize = context.resources.getString(R.string.body_text_default_size).toInt()
        val authorTextDefaultSize = context.resources.getString(R.string.author_text_default_size).toInt()
        val subtitleTextDefaultSize = context.resources.getString(R.string.subtitle_text_default_size).toInt()
        val titleTextDefaultSize = context.resources.getString(R.string.title_text_default_size).toInt()
        val textScalingStep = context.resources.getString(R.string.text_scaling_step).toInt()

        readingSettings = ReadingSettings(minArticleLength, enableWatermarks, watermarkFormat, toolbarPageViewBtnEnable,
                toolbarListenBtnEnable, toolbarCopyEnable, articleHashSymbolInHashTagEnable, articleOnlineShowByline, showRelatedArticles = showRelatedArticles,
                isNewspaperNavigationPanelEnabled = isNewspaperNavigationPanelEnabled, articleShowBookmarkSection = articleShowBookmarkSection, isArticleShowLongTapMenuForEmptyArticle = articleShowLongTapMenuForEmptyArticle, articleOpenInSeparateViewController = articleOpenInSeparateViewController,
                isSingleTapZoomDefault = settingsSingleTapZoomDefault, articleShowSection = articleShowSection, articleShowSectionForNewspaper = articleShowSectionForNewspaper, channelFeedArticleAccessMode = channelFeedAccessMode, newsfeedApiEnableTrial = newsfeedApiEnableTrial, readingLocalTtsDefault = readingLocalTtsDefault,
                isSettingsZoomInOnPageViewSwitchEnable = settingsZoomInOnPageViewSwitchEnable, bookLocationDivider = bookLocationDivider, newspaperViewTipsEnabled = newspaperViewTipsEnabled,
                bodyTextDefaultSize = bodyTextDefaultSize, authorTextDefaultSize = authorTextDefaultSize, subtitleTextDefaultSize = subtitleTextDefaultSize, titleTextDefaultSize = titleTextDefaultSize, textScalingStep = textScalingStep)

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
        // This is the same normalization as screenshotDisabledCIds: entries are trimmed and
        // lowercased with Locale.US, and an empty resource gives a single empty entry.
        val sampleIssues = context.getString(R.string.sample_issues_cids).split(",").map { s -> s.trim().toLowerCase(Locale.US) }
        val personalInfoWebRegistration = context.getString(R.string.web_registration).toBoolean()
        // This reads the same resource as isHideRegister in features, so both settings objects
        // always agree on it.
        val hideRegister = context.getString(R.string.hide_register).toBoolean()
        val personalInfoRegistration = context.getString(R.string.registration_url)
        val personalInfoHost = context.getString(R.string.host_url)
        val personalInfoWebUpdateAccount = context.getString(R.string.web_update_account_url)
        val selectBestFront = context.getString(R.string.select_best_front).toBoolean()
        val passwordRecoveryUrl = context.getString(R.string.password_recovery_url)
        // Unlike the toInt() calls around it, this parse passes 0 as its fallback, so the
        // newsfeed_api resource is read through Extensions.tryParse rather than a bare toInt().
        val newsFeedApi = NewsFeedAPIMode.valueOf(Extensions.tryParse(context.getString(R.string.newsfeed_api), 0))
        val autoDownloadPromptCount = context.getString(R.string.autodownload_prompt_count).toInt()
        val autoDownloadPromptDaysDelay = context.getString(R.string.autodownload_prompt_days_delay).toInt()
        val isFreeApp = context.getString(R.string.is_free_app).toBoolean()
        val personalInfoWebUpdateSubscription = context.getString(R.string.web_update_subscription_url)
        // This is forced to true whenever bookmarks are off. Because it reads
        // features.isBookmarksEnabled, it must stay after features is assigned, and it inherits
        // the offline and simplified SDK checks on bookmarks.
        val skipLibraryHubPage = context.getString(R.string.skip_library_hub_page).toBoolean()
                || !features.isBookmarksEnabled
        val isChangePasswordEnabled = context.getString(R.string.is_change_password_enabled).toBoolean()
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

        val gigyaAppId = context.getString(R.string.gigya_app_id)
        val gigyaScreenSet  = context.getString(R.string.gigya_screen_set)
        val gigyaStartScreen = context.getString(R.string.gigya_start_screen)

        val supplementsSort = PublicationDetailsSupplementsSort.parse( context.getString(R.string.publication_details_supplements_sort) )

        // toInt() runs before parse, so non-numeric text throws here instead of reaching
        // DefaultStartScreen.parse. The same holds for homeLayoutMode and splashLoginFrequency.
        val defaultStartScreen = DefaultStartScreen.parse(context.getString(R.string.default_start_screen).toInt())

        val homeToolbarType = HomeToolbarType.parse(context.getString(R.string.home_toolbar_type))

        val homeLayoutMode = HomeLayoutMode.parse(context.getString(R.string.home_layout_mode).toInt())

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
        val splashDurationSec = context.getString(R.string.splash_duration).toInt()

        val defaultThemeId = context.getString(R.string.default_theme).toInt()

        // Every argument here is positional, and many neighbours share the String or Boolean type.
        // Adding or reordering an OemBuildParams parameter must be mirrored exactly, or values
        // land in the wrong fields silently. For example, showFreeIconOnboarding sits after
        // useManageDevicesUrl, not beside showFreeIcon.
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

        // The newsfeed mode is inferred only when the resource didn't give a known one. It can't
        // be done before oemParams exists, because it reads homeCollectionId and publisherChannel
        // from it and writes back into its mutable newsFeedApi.
        if (oemParams.newsFeedApi == NewsFeedAPIMode.Unknown) {
            // A home collection wins over a publisher channel. If both are set, the mode is
            // Bookmarks. If neither is set, the mode is None, so Unknown never survives
            // construction.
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
        // Unlike the id lists, these entries are not trimmed, so spaces after the commas stay part
        // of each name. An empty resource gives a one-element list holding an empty string.
        val onboardingInterestPlaceholdersOrder = context.getString(R.string.onboarding_interest_placeholders_order).split(",")
        val onboardingPublicationPlaceholdersOrder = context.getString(R.string.onboarding_publication_placeholders_order).split(",")
        onboardingSettings = OnboardingSettings(enrollInOnboarding, onboardingInterestPlaceholdersOrder, onboardingPublicationPlaceholdersOrder)

        // These values are fixed zeros and are not read from resources.
        experimentSettings = ExperimentSettings(0,0,0)

        // *** Advertisings ***
        val googleAdvert = context.getString(R.string.google_advert).toBoolean()
        advertisementSettings = AdvertisementSettings(googleAdvert)

        // This is the last step, so every settings property is assigned before the locale is
        // applied.
        applyLocale()
    }

    enum class SDKAuthType(val value: Int) {
        JWT(0),
        ServiceName(1);

        companion object {
            /**
             * This returns null when no constant carries the value. For example, 0 gives JWT, 1
             * gives ServiceName, and 2 gives null.
             */
            public fun valueOf(value: Int): SDKAuthType? = SDKAuthType.values().find { it.value == value }
        }
    }

    companion object {
        @JvmField
        var databaseName: String? = null

        /**
         * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an Int. Scaling this up to 25 days or
         * more would overflow Int.MAX_VALUE before any widening.
         */
        private const val PRESSREADER_ISSUE_SOFT_REFRESH_INTERVAL = 24 * 60 * 60 * 1000 // 24 hours
        /**
         * 15 * 60 * 1000 = 900,000 milliseconds.
         */
        private const val KYOSKOYMAS_ISSUE_SOFT_REFRESH_INTERVAL = 15 * 60 * 1000 // 15 minutes
    }
}
