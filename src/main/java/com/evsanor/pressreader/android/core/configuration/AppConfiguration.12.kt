package com.evsanor.pressreader.android.core.configuration

import javax.inject.Singleton

/**
 * The injector hands out one shared instance, so a change made to its mutable settings is seen by
 * every class that injects it.
 */
@Singleton
class AppConfiguration {
    /**
     * Every property has a default, so ReadingSettings() gives the built-in reading behaviour and
     * fields can be overridden one at a time. Being a data class, equality and copy() cover all
     * fields.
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
}
