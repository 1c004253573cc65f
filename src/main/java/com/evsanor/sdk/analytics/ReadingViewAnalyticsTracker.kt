/*
 * Adapts the core platform's analytics callback interface to a small set of overridable
 * reading-view hooks. The `tracker` property holds one anonymous implementation, built when this
 * object is constructed. Six of its callbacks convert their core model (a library item, newspaper
 * or article) into a TrackingIssue or TrackingArticle and call the matching track* method on this
 * instance. Eight call the interface's own default implementation, and the rest do nothing.
 * Subclasses override only the track* methods they need; each one defaults to an empty body, so an
 * instance with no overrides drops every forwarded event.
 */
package com.evsanor.sdk.analytics

import android.app.Activity

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker as CorePlatformAnalyticsTracker
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.MediaContent
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

/**
 * Exposes a [com.evsanor.pressreader.android.core.analytics.AnalyticsTracker] that forwards
 * article, issue, listen and translation events to the overridable track* methods of this class.
 */
open class ReadingViewAnalyticsTracker : AnalyticsTracker {
    /**
     * Reached from PR_Article_Text; the activity and the fromWidget flag are dropped, so only the
     * converted article arrives here.
     */
    open fun trackArticleView(article: TrackingArticle) {}

    /**
     * Reached from PR_Translate, with its from and to values passed in the same order.
     */
    open fun trackTranslated(languageFrom: String, languageTo: String) {}

    /**
     * Reached from PR_Issue_Flow, with the library item converted to a TrackingIssue.
     */
    open fun trackIssueTextFlow(issue: TrackingIssue) {}

    /**
     * Reached from PR_Replica, with the library item converted the same way as for the text-flow
     * event.
     */
    open fun trackOpenIssueForReading(issue: TrackingIssue) {}

    /**
     * Reached from PR_Listen; unlike the other issue hooks, the issue here is built from a
     * Newspaper rather than a library item.
     */
    open fun trackListenView(issue: TrackingIssue) {}

    /**
     * Reached from trackReplicaPage; issue is null and pageNumber is 0 when the core passes no
     * library item, so overrides must handle both.
     */
    open fun trackIssuePage(issue: TrackingIssue?, pageNumber: Int) {}

    /**
     * Built once per instance when the property initializes, so every read returns the same
     * object. Inside it, plain this refers to the anonymous object, which is why forwarding calls
     * qualify this@ReadingViewAnalyticsTracker to dispatch to the outer instance and any subclass
     * override.
     */
    override val tracker: CorePlatformAnalyticsTracker = object : CorePlatformAnalyticsTracker {
        override fun screen_explore_publication_details(context: Activity) = Unit
        override fun screen_explore_online_stories(context: Activity) = Unit
        override fun screen_explore_supplement_screen(context: Activity) = Unit
        override fun screen_expired_free_trial(context: Activity) = Unit
        override fun screen_free_trial(context: Activity) = Unit
        override fun screen_home_latest_issues(context: Activity) = Unit
        override fun screen_home_latest_news(context: Activity) = Unit
        override fun screen_splash(context: Activity) = Unit
        override fun screen_user_subscriptions(context: Activity) = Unit
        // Calls the interface's default implementation instead of ignoring the event, as do the
        // other super calls in this object.
        override fun screen_explore_editions_screen(activity: Activity) =
            super.screen_explore_editions_screen(activity)

        override fun screen_welcome(context: Activity) = Unit
        override fun screen_auth_sign_in(context: Activity) = Unit
        override fun screen_auth_social_sign_up(context: Activity) = Unit
        override fun screen_auth_sign_up() = Unit
        override fun login(method: String, service: Service) = Unit
        override fun sign_up(method: String) = Unit
        // The activity argument is ignored; only the converted library item is forwarded.
        override fun PR_Replica(context: Activity, newspaper: MyLibraryItem) =
            this@ReadingViewAnalyticsTracker.trackOpenIssueForReading(
                newspaper.toAnalyticsMyLibraryItem(),
            )

        override fun PR_BillingInfo_Form() = Unit

        // Example: with libraryItem null, the safe calls yield a null issue and the elvis operator
        // turns the missing page number into 0, so trackIssuePage(null, 0) is still called rather
        // than skipped.
        override fun trackReplicaPage(libraryItem: MyLibraryItem?) =
            this@ReadingViewAnalyticsTracker.trackIssuePage(
                libraryItem?.toAnalyticsMyLibraryItem(),
                libraryItem?.currentPageNumber ?: 0,
            )

        override fun ecommerce_purchase(value: Double, currency: String) = Unit
        // Passes item through to the default implementation unchanged, including when it is null.
        override fun BE_Replica_Page_Impression(item: MyLibraryItem?) =
            super.BE_Replica_Page_Impression(item)


        override fun PR_Comments(context: Activity, article: Article) = Unit
        override fun PR_Bookmarks(context: Activity, collection: Collection) = Unit
        override fun PR_Catalog(context: Activity, path: String) = Unit
        override fun PR_Downloaded(context: Activity) = Unit
        // Only the newspaper is converted and forwarded; the activity is dropped.
        override fun PR_Listen(context: Activity, newspaper: Newspaper) =
            this@ReadingViewAnalyticsTracker.trackListenView(newspaper.toAnalyticsNewspaper())

        override fun PR_Feed_Flow(context: Activity) = Unit
        override fun PR_Hotspot_Map(context: Activity) = Unit

        // Routed to the text-flow hook, not to trackOpenIssueForReading, which PR_Replica uses.
        override fun PR_Issue_Flow(context: Activity, newspaper: MyLibraryItem) =
            this@ReadingViewAnalyticsTracker.trackIssueTextFlow(newspaper.toAnalyticsMyLibraryItem())

        override fun PR_Issue_Order(context: Activity, newspaper: Newspaper) = Unit

        // fromWidget does not reach the hook, so subclasses cannot tell widget-opened articles
        // from others.
        override fun PR_Article_Text(context: Activity, article: Article, fromWidget: Boolean) =
            this@ReadingViewAnalyticsTracker.trackArticleView(article.toAnalyticsArticle())

        override fun PR_All_Payment_Options() = Unit
        override fun PR_Search(
            context: Activity,
            term: String,
            contextName: CorePlatformAnalyticsTracker.SearchContext,
        ) = Unit

        override fun PR_Search_Dropdown_Clicked(context: Activity, type: String, term: String) =
            Unit

        override fun PR_Search_Activated(context: Activity, term: String) = Unit
        override fun PR_Settings(section: String) = Unit
        // Parameter names differ from the hook's, but order is kept: from becomes languageFrom and
        // to becomes languageTo.
        override fun PR_Translate(from: String, to: String) =
            this@ReadingViewAnalyticsTracker.trackTranslated(from, to)

        override fun PR_TrialSubscriptionStarted() = Unit
        override fun PR_Threshold_10articlesFeed() = Unit
        override fun PR_Threshold_30articlesFeed() = Unit
        override fun PR_Threshold_10issuesopen() = Unit
        override fun PR_SingleIssuePurchased() = Unit
        override fun PR_BundleSubscriptionPurchased() = Unit
        override fun PR_PremiumSubscriptionPurchased() = Unit
        override fun PR_MySubscriptions(activity: Activity) = Unit
        override fun PR_Main_Menu(selection: String) = Unit
        override fun PR_Issue_Date_Changed(age: Int) = Unit
        override fun PR_Account_Delete(result: Boolean) = Unit

        override fun PR_Accounts() = Unit
        override fun PR_Interests_Card() = Unit
        override fun PR_Interest_Removed(interest: String) = Unit
        override fun PR_Interest_Added(interest: String) = Unit
        override fun PR_Favorite_Removed(newspaper: Newspaper) = Unit
        override fun PR_Favorite_Added(newspaper: Newspaper) = Unit
        override fun PR_Email_Permission(permission: String, isGranted: Boolean) = Unit
        override fun PR_DownloadCompleted(item: MyLibraryItem) =
            super.PR_DownloadCompleted(item)

        override fun PR_Auto_Translation_Pair(isAdded: Boolean, to: String, from: String, flowType: CorePlatformAnalyticsTracker.AutoTranslationPairFlowType) = Unit
        override fun PR_Auto_Translation_Pair_PopUp(action: CorePlatformAnalyticsTracker.AutoTranslationPairPopUpAction) = Unit
        override fun PR_Auto_Translation_Pair_Remove(to: String, from: String, flowType: CorePlatformAnalyticsTracker.AutoTranslationPairFlowType) = Unit

        override fun PR_Banner(
            card: CorePlatformAnalyticsTracker.BannerType,
            action: CorePlatformAnalyticsTracker.BannerAction,
            context: CorePlatformAnalyticsTracker.BannerContext
        ) = Unit

        override fun PR_AutoDownload_Switched(newspaper: Newspaper, subscribed: Boolean) = Unit
        override fun PR_Auto_Translated_On(on: Boolean) = Unit
        override fun PR_Shared(content: CorePlatformAnalyticsTracker.SharedContent, title: String) = Unit
        override fun PR_Payment_Restore(paymentSystem: String, paymentCardInfo: String) =
            super.PR_Payment_Restore(paymentSystem, paymentCardInfo)

        override fun PR_Signin_Form() = Unit
        override fun PR_Signup_Form() = Unit
        override fun PR_SourceAndFeed() = super.PR_SourceAndFeed()
        // Translation of a whole issue is not forwarded to trackTranslated; only PR_Translate
        // reaches that hook.
        override fun PR_Translated_Issue(
            issueCid: String,
            issueDate: String,
            to: String,
            from: String
        ) = Unit

        override fun PR_Onboarding_Interests(context: Activity) = Unit
        override fun PR_Onboarding_Titles(context: Activity) = Unit
        override fun PR_Onboarding_Finished() = Unit
        override fun PR_UI_SubscribeToReadButton(copy: String) = Unit
        override fun PR_Payment_Confirmation_Displayed(type: CorePlatformAnalyticsTracker.PaymentConfirmationType) =
            Unit

        override fun appFirstOpen() = Unit
        override fun add_payment_info() = Unit
        override fun add_to_cart(
            item: CorePlatformAnalyticsTracker.PurchaseItem,
            content: Newspaper?
        ) = Unit

        override fun view_item(
            item: CorePlatformAnalyticsTracker.PurchaseItem,
            content: Newspaper?
        ) = Unit
        override fun view_item_list(content: Newspaper?) = Unit

        // Of the two storiesNavigation overloads, this five-argument one is dropped, while the
        // four-argument one below goes to the default implementation.
        override fun storiesNavigation(
            navigationType: String,
            direction: String,
            article: Article,
            previousArticle: Article?,
            isReplicaView: Boolean
        ) = Unit

        override fun storiesNavigation(
            page: String,
            action: String,
            article: Article,
            isTranslated: Boolean
        ) = super.storiesNavigation(page, action, article, isTranslated)

        // Likewise, this two-argument richMediaTracking overload is dropped, while the
        // five-argument one below delegates to the default.
        override fun richMediaTracking(type: MediaContent.MediaContentType, action: String) = Unit

        override fun richMediaTracking(
            type: MediaContent.MediaContentType,
            partial: String,
            event: String,
            publication: String,
            entry: String
        ) = super.richMediaTracking(type, partial, event, publication, entry)

        // Delegates to the default implementation; no hook on this class receives article closing.
        override fun articleClosed() = super.articleClosed()

        // Bookmark changes are dropped like the other Unit-returning callbacks.
        override fun bookmarkChanged(article: Article, action: String) = Unit
    }
}
