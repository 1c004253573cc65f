package com.evsanor.pressreader.android.core.configuration

import javax.inject.Singleton

@Singleton
class AppConfiguration constructor() {

    /**
     * Ints start at 0 and Booleans at false until filled in. This is a plain class, so equality is
     * by identity.
     */
    class ReadingSettings constructor() {
        var minArticleWidth: Int = 0
        var isAddWatermark: Boolean = false
        /**
         * Has no default, so reading it before assignment throws rather than yielding a string.
         */
        lateinit var watermarkFormat: String
        var isArticleToolbarPageViewButtonEnabled: Boolean = false
        var isArticleToolbarListenButtonEnabled: Boolean = false
        var isArticleToolbarCopyEnabled: Boolean = false
        var isArticleHashsymbolInHashtagEnabled: Boolean = false
        var isArticleOnlineShowByLine: Boolean = false
        var isOfflineActionsSupported: Boolean = false
        var showSimilarArticle: Boolean = false
        var isNavigationPanelEnabled: Boolean = false
        var showBookmarkSection: Boolean = false
        var addCornerPageMenu: Boolean = false
        var showLongTapMenuForEmptyArticle: Boolean = false
        var openArticleInSeparateFragment: Boolean = false
        var singleTapZoomDefault: Boolean = false
        var showSection: Boolean = false
        var showSectionForNewspapers: Boolean = false
        /**
         * Has no default and must be assigned before any read, toString included.
         */
        lateinit var channelFeedArticleAccessMode: ChannelFeedAccessMode
        var channelFeedArticleAccessModeTrial: Boolean = false
        var localTTSDefault: Boolean = false
        var isZoomInOnPageViewSwitchEnabled: Boolean = false
        var pageviewImpressionThreshold: Int = 0
        var bookLocationDivider: Int = 0
        var tipsEnabled: Boolean = false

        var bodyTextDefaultSize: Int = 0
        var authorTextDefaultSize: Int = 0
        var subtitleTextDefaultSize: Int = 0
        var titleTextDefaultSize: Int = 0
        var textScalingStep: Int = 0

        /**
         * Reads both lateinit fields, so it throws UninitializedPropertyAccessException until
         * watermarkFormat and channelFeedArticleAccessMode are assigned.
         */
        override fun toString(): String {
            return "ReadingSettings(minArticleWidth=$minArticleWidth, isAddWatermark=$isAddWatermark, watermarkFormat=$watermarkFormat, isArticleToolbarPageViewButtonEnabled=$isArticleToolbarPageViewButtonEnabled, isArticleToolbarListenButtonEnabled=$isArticleToolbarListenButtonEnabled, isArticleToolbarCopyEnabled=$isArticleToolbarCopyEnabled, isArticleHashsymbolInHashtagEnabled=$isArticleHashsymbolInHashtagEnabled, isArticleOnlineShowByLine=$isArticleOnlineShowByLine, isOfflineActionsSupported=$isOfflineActionsSupported, showSimilarArticle=$showSimilarArticle, isNavigationPanelEnabled=$isNavigationPanelEnabled, showBookmarkSection=$showBookmarkSection, addCornerPageMenu=$addCornerPageMenu, showLongTapMenuForEmptyArticle=$showLongTapMenuForEmptyArticle, openArticleInSeparateFragment=$openArticleInSeparateFragment, singleTapZoomDefault=$singleTapZoomDefault, showSection=$showSection, showSectionForNewspapers=$showSectionForNewspapers, channelFeedArticleAccessMode=$channelFeedArticleAccessMode, channelFeedArticleAccessModeTrial=$channelFeedArticleAccessModeTrial, localTTSDefault=$localTTSDefault, isZoomInOnPageViewSwitchEnabled=$isZoomInOnPageViewSwitchEnabled, pageviewImpressionThreshold=$pageviewImpressionThreshold, bookLocationDivider=$bookLocationDivider, tipsEnabled=$tipsEnabled, bodyTextDefaultSize=$bodyTextDefaultSize, authorTextDefaultSize=$authorTextDefaultSize, subtitleTextDefaultSize=$subtitleTextDefaultSize, titleTextDefaultSize=$titleTextDefaultSize, textScalingStep=$textScalingStep)"
        }
    }

    /**
     * value is the numeric code matched by valueOf(Int). Renumbering changes which type a stored
     * code maps to.
     */
    enum class SDKAuthType constructor(val value: Int) {
        JWT(0),
        ServiceName(1);

        /**
         * This valueOf(Int) overloads the generated valueOf(String), which throws on an unknown
         * name. Lookup is by value, not ordinal, so declaration order can change freely.
         */
        companion object {
            // Returns the type with the given numeric value, or null if none matches
            fun valueOf(value: Int): SDKAuthType? {
                return SDKAuthType.values().firstOrNull { it.value == value }
            }
        }
    }

    /**
     * exitButtonText and authType have no defaults, so every call must pass them, possibly as
     * null. The fields are var, so mutating an instance changes its equals and hashCode results.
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

}
