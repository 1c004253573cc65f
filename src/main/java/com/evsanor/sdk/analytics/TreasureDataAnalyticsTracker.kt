/*
 * Sends the app's analytics calls to Treasure Data as flat, string-valued events written to the
 * table named by tableName. Each AnalyticsTracker override builds a Bundle of event fields and
 * hands it to the inner TreasureDataAnalytics helper, either directly or through setCurrentScreen
 * as a "screen_view" event. That helper turns every Bundle value into a string, merges in the
 * shared persistentParams map and the event name, and adds the result to the shared TreasureData
 * instance. setUserId fills persistentParams at construction and again whenever a ServiceAdded or
 * ServiceRemoved event arrives on RxBus, so later events carry the current user reference.
 */
package com.evsanor.sdk.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.MediaContent
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.sdk.analytics.R
import com.treasuredata.android.TreasureData

/**
 * The constructor's context is used here only to read the app label in setUserId, while tableName
 * selects the Treasure Data table for every event this tracker sends.
 */
class TreasureDataAnalyticsTracker(val context: Context, val tableName: String) :
    AnalyticsTracker {
    /**
     * It is an inner-class instance, so each logEvent reads this tracker's tableName and the
     * current contents of persistentParams at call time.
     */
    private val tracker = TreasureDataAnalytics()
    /**
     * It holds the keys "auth0" and "app_name", which are attached to every event. They are merged
     * after the event's own fields, so an event field with the same key is overwritten.
     */
    private val persistentParams = mutableMapOf<String, String>()

    /**
     * setUserId runs before the subscriptions are made, so an event logged right after
     * construction already has both persistent keys. Each later ServiceAdded or ServiceRemoved
     * event refreshes them.
     */
    init {
        setUserId()
        RxBus.getDefault().observerFor(ServiceAdded::class.java).subscribe { setUserId() }
        RxBus.getDefault().observerFor(ServiceRemoved::class.java).subscribe { setUserId() }
    }

    /**
     * Each screen_ method passes a null screen class, and logEvent converts that null into the
     * literal string "null" in the screen_class field.
     */
    override fun screen_splash(context: Activity) {
        setCurrentScreen("screen_splash", null)
    }

    override fun screen_auth_sign_in(context: Activity) {
        setCurrentScreen("screen_auth_sign_in", null)
    }

    override fun screen_auth_sign_up() {
        setCurrentScreen("screen_auth_sign_up", null)
    }

    override fun screen_auth_social_sign_up(context: Activity) {
        setCurrentScreen("screen_auth_social_sign_up", null)
    }

    override fun screen_welcome(context: Activity) {
        setCurrentScreen("screen_welcome", null)
    }

    override fun screen_home_latest_news(context: Activity) {
        setCurrentScreen("screen_home_latest_news", null)
    }

    override fun screen_home_latest_issues(context: Activity) {
        setCurrentScreen("screen_home_latest_issues", null)
    }

    override fun screen_explore_publication_details(context: Activity) {
        setCurrentScreen("screen_explore_publication_details", null)
    }

    override fun screen_explore_online_stories(context: Activity) {
        setCurrentScreen("screen_explore_online_stories", null)
    }

    override fun screen_explore_editions_screen(context: Activity) {
        setCurrentScreen("screen_explore_editions_screen", null)
    }

    override fun screen_explore_supplement_screen(context: Activity) {
        setCurrentScreen("screen_explore_supplement_screen", null)
    }

    override fun screen_free_trial(context: Activity) {
        setCurrentScreen("screen_free_trial", null)
    }

    override fun screen_expired_free_trial(context: Activity) {
        setCurrentScreen("screen_expired_free_trial", null)
    }

    override fun screen_user_subscriptions(context: Activity) {
        setCurrentScreen("screen_user_subscriptions", null)
    }

    /**
     * A null content still sends the three content fields, as empty strings, so the event's set of
     * keys stays the same whether or not a newspaper is given.
     */
    override fun view_item(item: AnalyticsTracker.PurchaseItem, content: Newspaper?) {
        tracker.logEvent(
            "view_item",
            bundleOf(
                "item_id" to item.itemId,
                "item_name" to item.itemName,
                "item_category" to item.itemCategory.value,
                "content_id" to (content?.cid ?: ""),
                "content_name" to (content?.slug ?: ""),
                "content_category" to (content?.type?.analyticsName ?: "")
            )
        )
    }

    override fun view_item_list(content: Newspaper?) {
        tracker.logEvent(
            "view_item_list",
            bundleOf(
                "content_id" to (content?.cid ?: ""),
                "content_name" to (content?.slug ?: ""),
                "content_category" to (content?.type?.analyticsName ?: "")
            )
        )
    }

    /**
     * logEvent stringifies price, quantity and value like every other field, so a numeric price of
     * 4.99 arrives as the text "4.99".
     */
    override fun add_to_cart(item: AnalyticsTracker.PurchaseItem, content: Newspaper?) {
        tracker.logEvent(
            "add_to_cart",
            bundleOf(
                "item_id" to item.itemId,
                "item_name" to item.itemName,
                "item_category" to item.itemCategory.value,
                "price" to item.price,
                "currency" to item.currency,
                "quantity" to item.quantity,
                "value" to item.value,

                "content_id" to (content?.cid ?: ""),
                "content_name" to (content?.slug ?: ""),
                "content_category" to (content?.type?.analyticsName ?: "")
            )
        )
    }

    /**
     * A null Bundle results in an event that contains only the persistent params and the name.
     */
    override fun add_payment_info() {
        tracker.logEvent("add_payment_info", null)
    }

    override fun sign_up(method: String) {
        tracker.logEvent(
            "sign_up",
            bundleOf(
                "method" to method
            )
        )
    }

    override fun login(method: String, service: Service) {
        tracker.logEvent(
            "login",
            bundleOf(
                "method" to method
            )
        )
    }

    /**
     * The event is logged as "purchase" rather than under the method's own name.
     */
    override fun ecommerce_purchase(value: Double, currency: String) {
        tracker.logEvent(
            "purchase",
            bundleOf(
                "value" to value,
                "currency" to currency
            )
        )
    }

    /**
     * Every screen is logged as a single "screen_view" event, with the screen in screen_name and
     * the calling PR_ method in screen_class. For example, PR_Settings("Audio") sends screen_name
     * "Section - Audio" with screen_class "PR_Settings".
     */
    private fun setCurrentScreen(screenName: String, screenClassOverride: String?, params: Bundle? = null) {
        tracker.logEvent(
            "screen_view",
            bundleOf(
                "screen_name" to screenName,
                "screen_class" to screenClassOverride
            )
        )
    }

    /**
     * Only audio, youtube, video, webView and imageGallery produce an event, and youtube and video
     * share "BE_RMT_video". Any other type falls into the empty else branch and sends nothing.
     */
    override fun richMediaTracking(type: MediaContent.MediaContentType, action: String) {
        when (type) {
            MediaContent.MediaContentType.audio -> {
                tracker.logEvent("BE_RMT_audio", bundleOf("action" to action))
            }
            MediaContent.MediaContentType.youtube, MediaContent.MediaContentType.video -> {
                tracker.logEvent("BE_RMT_video", bundleOf("action" to action))
            }
            MediaContent.MediaContentType.webView -> {
                tracker.logEvent("BE_RMT_webView", bundleOf("action" to action))
            }
            MediaContent.MediaContentType.imageGallery -> {
                tracker.logEvent("BE_RMT_photog", bundleOf("action" to action))
            }
            else -> {
            }
        }
    }

    override fun storiesNavigation(
        navigationType: String,
        direction: String,
        article: Article,
        previousArticle: Article?,
        isReplicaView: Boolean
    ) {
        // Only the exact string "swipe" selects the swipe event. Any other value, including an
        // empty string, is logged as "BE_Stories_Navigate".
        val event = when (navigationType) {
            "swipe" -> "BE_Stories_Swipe"
            else -> "BE_Stories_Navigate"
        }

        // The section falls back from displaySectionTitle to the first collection, then to the
        // first entry of mCollectionNames, then to "Online stories", and the view kind is
        // appended. For example, no title, no collections, mCollectionNames ["Sports"] and
        // isReplicaView false give "Sports - RSS feed".
        val sectionName = (article.displaySectionTitle ?: when {
            article.collections.isNotEmpty() -> article.collections.first()
            article.mCollectionNames?.isNotEmpty() == true -> article.mCollectionNames.first()
            else -> "Online stories"
        }) + " - " + (if (isReplicaView) "Replicate text view" else "RSS feed")

        // The key "section name" contains a space, so anything reading these events must use that
        // exact spelling.
        tracker.logEvent(
            event,
            bundleOf(
                "direction" to direction,
                "section name" to sectionName
            )
        )
    }

    /**
     * With no primary service the reference is stored as an empty string, so the auth0 key is
     * still present on every event.
     */
    private fun setUserId() {
        val userId: String = ServiceLocator.getInstance().serviceManager.primaryService?.internalRefNumber ?: ""
        persistentParams["auth0"] = userId

        // app_name is rewritten with the same resource string on each call and is read through the
        // constructor's context, not through any Activity passed to the tracking methods.
        persistentParams["app_name"] = context.getString(R.string.app_label)
    }

    override fun PR_Settings(section: String) {
        setCurrentScreen("Section - $section", "PR_Settings")
    }

    override fun PR_Main_Menu(selection: String) {
        tracker.logEvent("PR_Main_Menu", bundleOf("selection" to selection))
    }

    /**
     * The screen name is the slug of the library item's issue.
     */
    override fun PR_Issue_Flow(context: Activity, newspaper: MyLibraryItem) {
        setCurrentScreen(newspaper.issue.slug, "PR_Issue_Flow")
    }

    override fun PR_MySubscriptions(activity: Activity) {
        setCurrentScreen("My Subscription", "PR_MySubscriptions")
    }

    override fun PR_Feed_Flow(context: Activity) {
        setCurrentScreen("For You", "PR_Feed_Flow")
    }

    override fun PR_Article_Text(context: Activity, article: Article, fromWidget: Boolean) {
        setCurrentScreen(article.slug, "PR_Article_Text")
    }

    override fun PR_Comments(context: Activity, article: Article) {
        setCurrentScreen("Comments list for ${article.slug}", "PR_Comments")
    }

    override fun PR_Catalog(context: Activity, path: String) {
        setCurrentScreen(path, "PR_Catalog")
    }

    /**
     * age is sent as text, so an age of 3 arrives as "3".
     */
    override fun PR_Issue_Date_Changed(age: Int) {
        tracker.logEvent("PR_Issue_Date_Changed", bundleOf("age" to age))
    }

    override fun PR_Search_Activated(context: Activity, term: String) {
        tracker.logEvent("PR_Search_Activated", bundleOf("term" to term))
    }

    /**
     * contextName.value is placed in parentheses after the term. For example, term "tea" with a
     * context value of "catalog" gives "Search Results for tea (catalog)".
     */
    override fun PR_Search(context: Activity, term: String, contextName: AnalyticsTracker.SearchContext) {
        setCurrentScreen("Search Results for $term (${contextName.value})", "PR_Search")
    }

    override fun PR_Search_Dropdown_Clicked(context: Activity, type: String, term: String) {
        // The term is sent under the key "name", whereas PR_Search_Activated uses "term".
        tracker.logEvent("PR_Search_Dropdown_Clicked", bundleOf("type" to type, "name" to term))
    }

    override fun PR_Issue_Order(context: Activity, newspaper: Newspaper) {
        setCurrentScreen("Order ${newspaper.slug}", "PR_Issue_Order")
    }

    override fun PR_Onboarding_Interests(context: Activity) {
        setCurrentScreen("Onboarding Interests", "PR_Onboarding_Interests")
    }

    override fun PR_Interest_Added(interest: String) {
        tracker.logEvent("PR_Interest_Added", bundleOf("interest" to interest))
    }

    override fun PR_Interest_Removed(interest: String) {
        tracker.logEvent("PR_Interest_Removed", bundleOf("interest" to interest))
    }

    override fun PR_Onboarding_Titles(context: Activity) {
        setCurrentScreen("Onboarding Titles", "PR_Onboarding_Titles")
    }

    override fun PR_Favorite_Added(newspaper: Newspaper) {
        tracker.logEvent("PR_Favorite_Added", bundleOf("title" to newspaper.slug))
    }

    override fun PR_Favorite_Removed(newspaper: Newspaper) {
        tracker.logEvent("PR_Favorite_Removed", bundleOf("title" to newspaper.slug))
    }

    override fun PR_Replica(context: Activity, newspaper: MyLibraryItem) {
        setCurrentScreen(
            newspaper.issue.slug,
            "PR_Replica",
            bundleOf("date" to newspaper.issue.date.time)
        )
    }

    override fun PR_Accounts() {
        setCurrentScreen("Accounts", "PR_Accounts")
    }

    override fun PR_Downloaded(context: Activity) {
        setCurrentScreen("Downloaded", "PR_Downloaded")
    }

    override fun PR_Bookmarks(context: Activity, collection: Collection) {
        setCurrentScreen("Bookmarks - ${collection.name}", "PR_Bookmarks")
    }

    override fun PR_Hotspot_Map(context: Activity) {
        setCurrentScreen("Hotspot Map", "PR_Hotspot_Map")
    }

    override fun PR_Listen(context: Activity, newspaper: Newspaper) {
        setCurrentScreen("Listen to ${newspaper.slug}", "PR_Listen")
    }

    /**
     * subscribed true is sent as action "added" and false as "removed", with the newspaper slug as
     * title.
     */
    override fun PR_AutoDownload_Switched(newspaper: Newspaper, subscribed: Boolean) {
        tracker.logEvent(
            "PR_AutoDownload_Switched",
            bundleOf("action" to if (subscribed) "added" else "removed", "title" to newspaper.slug)
        )
    }

    override fun PR_Signup_Form() {
        tracker.logEvent("PR_Signup_Form", null)
    }

    override fun PR_Signin_Form() {
        tracker.logEvent("PR_Signin_Form", null)
    }

    override fun PR_BillingInfo_Form() {
        tracker.logEvent("PR_BillingInfo_Form", null)
    }

    override fun PR_All_Payment_Options() {
        tracker.logEvent("PR_All_Payment_Options", null)
    }

    /**
     * The shared content is identified by its name property, not by a value field as the banner
     * enums are.
     */
    override fun PR_Shared(content: AnalyticsTracker.SharedContent, title: String) {
        tracker.logEvent("PR_Shared", bundleOf("content" to content.name, "title" to title))
    }

    override fun PR_Banner(card: AnalyticsTracker.BannerType, action: AnalyticsTracker.BannerAction, context: AnalyticsTracker.BannerContext) {
        tracker.logEvent("PR_Banner", bundleOf("card" to card.value, "action" to action.value, "context" to context.value))
    }

    /**
     * An empty Bundle produces the same event as passing null: only the persistent params and the
     * name.
     */
    override fun PR_Interests_Card() {
        tracker.logEvent("PR_Interests_Card", bundleOf())
    }

    /**
     * It is inner so it can read the enclosing tracker's tableName and persistentParams without
     * them being passed in.
     */
    inner class TreasureDataAnalytics {

        // Bundle values are sent as strings, together with the persistent params and the event name.
        fun logEvent(name: String, params: Bundle?) {
            // Every key in the Bundle is kept and its value is converted with toString. A null
            // value becomes the string "null", and a null Bundle becomes an empty map.
            val paramsMap = params?.keySet()?.associateWith { params.get(it).toString() } ?: emptyMap()
            // Kotlin's map plus lets right-hand entries win on duplicate keys, so persistentParams
            // and then "name" override event fields with the same key. For example, an event field
            // called "name" would be replaced by the event name.
            TreasureData.sharedInstance().addEvent(
                tableName, paramsMap + persistentParams.plus(
                    "name" to name
                )
            )
            // This call is made once per event, right after addEvent, on the same shared instance.
            TreasureData.sharedInstance().P()
        }
    }


}
