/*
 * Turns each AnalyticsTracker callback into a flat map of strings and passes it to Analytics.d.
 * Event methods build a Bundle of parameters and call logEvent on the inner ComscoreAnalytics.
 * Screen methods go through setCurrentScreen, which logs a "screen_view" event with "screen_name"
 * and "screen_class". logEvent turns every bundle value into a string, adds the entries of
 * persistentParams, and passes the result on. In the shown code persistentParams holds only
 * "userid", which is set at construction and set again on each ServiceAdded or ServiceRemoved
 * event from RxBus, so events logged after a service change carry the new id.
 */
package com.evsanor.sdk.analytics

import android.app.Activity
import android.os.Bundle
import com.comscore.Analytics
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

class ComscoreAnalyticsTracker: AnalyticsTracker {

    /**
     * An inner-class instance, so its logEvent reads this tracker's persistentParams.
     */
    private val tracker = ComscoreAnalytics()
    /**
     * Entries added to every logged event after the event's own parameters, so a "userid" key in
     * an event bundle is overwritten here.
     */
    private val persistentParams: MutableMap<String, String> = mutableMapOf()

    init {
        // The event payload is ignored; any service change only triggers a fresh read of the
        // primary service.
        val serviceUpdatesSubscriber = { _: ServiceAdded -> setUserId() }
        RxBus.getDefault().observerFor(ServiceAdded::class.java).subscribe(serviceUpdatesSubscriber)

        val serviceRemoveUpdatesSubscriber = { _: ServiceRemoved -> setUserId() }
        RxBus.getDefault().observerFor(ServiceRemoved::class.java).subscribe(serviceRemoveUpdatesSubscriber)

        // Called directly so "userid" is present before the first event, even if no bus event ever
        // arrives.
        setUserId()
    }

    /**
     * Only the video, youtube, audio and image gallery types produce an event; any other type logs
     * nothing. Video and youtube share one event name.
     */
    override fun richMediaTracking(type: MediaContent.MediaContentType, action: String) {
        when (type) {
            MediaContent.MediaContentType.video,
            MediaContent.MediaContentType.youtube -> {
                tracker.logEvent("BE_RMT_video", Bundle().apply{
                    putString("action", action)
                })
            }
            MediaContent.MediaContentType.audio -> {
                tracker.logEvent("BE_RMT_audio", Bundle().apply{
                    putString("action", action)
                })
            }
            MediaContent.MediaContentType.imageGallery -> { //photo gallery
                tracker.logEvent("BE_RMT_photog", Bundle().apply{
                    putString("action", action)
                })
            }
            else -> {}
        }
    }

    override fun storiesNavigation(navigationType: String, direction: String, article: Article, previousArticle: Article?, isReplicaView: Boolean) {
        // Any navigationType other than exactly "swipe" (case-sensitive) is logged as navigation.
        val action = if (navigationType == "swipe") "BE_Stories_Swipe" else "BE_Stories_Navigate"

        val displaySectionName = article.displaySectionTitle
        // The section name is taken from the first source that has one: the display section title,
        // the first collection, the first of mCollectionNames, else "Online stories". The view
        // kind is then appended; for example, a null title, collections ["Sports"] and
        // isReplicaView true give "Sports - Replicate text view".
        val name = (displaySectionName ?: when {
            article.collections.isNotEmpty() -> article.collections.first()
            // mCollectionNames is checked for null before its first entry is read.
            article.mCollectionNames != null &&
                    article.mCollectionNames.isNotEmpty()-> article.mCollectionNames.first()
            else -> "Online stories"
        }) + " - " + if (isReplicaView) "Replicate text view" else "RSS feed"

        tracker.logEvent(action, Bundle().apply {
            putString("direction", direction)
            putString("section name", name)
        })
    }

    /**
     * Logs nothing for this callback.
     */
    override fun appFirstOpen() {
    }

    override fun ecommerce_purchase(value: Double, currency: String) {
        tracker.logEvent("purchase", Bundle().apply {
            putDouble("value", value)
            putString("currency", currency)
        })
    }

    /**
     * Only the method is sent; the service argument is not included in the event.
     */
    override fun login(method: String, service: Service) {
        tracker.logEvent("login", Bundle().apply {
            putString("method", method)
        })
    }

    override fun sign_up(method: String) {
        tracker.logEvent("sign_up", Bundle().apply {
            putString("method", method)
        })
    }

    override fun view_item(item: AnalyticsTracker.PurchaseItem, content: Newspaper?) {
        val contentData: Bundle = Bundle().apply {
            putString("item_id", item.itemId)
            putString("item_name", item.itemName)
            putString("item_category", item.itemCategory.value)
            // A missing newspaper gives empty strings rather than absent keys, so all three
            // content fields always appear in the map.
            putString("content_id", content?.cid ?: "")
            putString("content_name", content?.slug ?: "")
            putString("content_category", content?.type?.analyticsName ?: "")
        }

        tracker.logEvent("view_item", contentData)
    }

    override fun view_item_list(content: Newspaper?) {
        val contentData: Bundle = Bundle().apply {
            putString("content_id", content?.cid ?: "")
            putString("content_name", content?.slug ?: "")
            putString("content_category", content?.type?.analyticsName ?: "")
        }

        tracker.logEvent("view_item_list", contentData)
    }

    override fun add_to_cart(item: AnalyticsTracker.PurchaseItem, content: Newspaper?) {
        val contentData: Bundle = Bundle().apply {
            putString("item_id", item.itemId)
            putString("item_name", item.itemName)
            putString("item_category", item.itemCategory.value)
            // price and value are doubles and quantity is an int; logEvent turns them into text
            // with toString, so 4.99 is sent as "4.99".
            putDouble("price", item.price)
            putString("currency", item.currency)
            putInt("quantity", item.quantity)
            putDouble("value", item.value)
            putString("content_id", content?.cid ?: "")
            putString("content_name", content?.slug ?: "")
            putString("content_category", content?.type?.analyticsName ?: "")
        }

        tracker.logEvent("add_to_cart", contentData)
    }

    override fun add_payment_info() {
        // With a null bundle the event carries only its name and the persistent parameters.
        tracker.logEvent("add_payment_info", null)
    }

    override fun screen_splash(context: Activity) {
        // The Activity argument is unused and the screen class is null, which logEvent turns into
        // the text "null".
        setCurrentScreen("screen_splash", null)
    }

    override fun screen_welcome(context: Activity) {
        setCurrentScreen("screen_welcome", null)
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

    override fun screen_free_trial(context: Activity) {
        setCurrentScreen("screen_free_trial", null)
    }

    override fun screen_home_latest_issues(context: Activity) {
        setCurrentScreen("screen_home_latest_issues", null)
    }

    override fun screen_home_latest_news(context: Activity) {
        setCurrentScreen("screen_home_latest_news", null)
    }

    override fun screen_expired_free_trial(context: Activity) {
        setCurrentScreen("screen_expired_free_trial", null)
    }

    override fun screen_explore_supplement_screen(context: Activity) {
        setCurrentScreen("screen_explore_supplement_screen", null)
    }

    override fun screen_user_subscriptions(context: Activity) {
        setCurrentScreen("screen_user_subscriptions", null)
    }

    override fun screen_explore_editions_screen(context: Activity) {
        setCurrentScreen("screen_explore_editions_screen", null)
    }

    override fun screen_explore_online_stories(context: Activity) {
        setCurrentScreen("screen_explore_online_stories", null)
    }

    override fun screen_explore_publication_details(context: Activity) {
        setCurrentScreen("screen_explore_publication_details", null)
    }

    override fun PR_Main_Menu(selection: String) {
        tracker.logEvent("PR_Main_Menu", Bundle().apply {
            putString("selection", selection)
        })
    }

    override fun PR_Interests_Card() {
        // An empty Bundle gives the same map as passing null.
        tracker.logEvent("PR_Interests_Card", Bundle())
    }

    override fun PR_Banner(
        card: AnalyticsTracker.BannerType,
        action: AnalyticsTracker.BannerAction,
        context: AnalyticsTracker.BannerContext
    ) {
        tracker.logEvent("PR_Banner", Bundle().apply {
            putString("card", card.value)
            putString("action", action.value)
            putString("context", context.value)
        })
    }

    override fun PR_Onboarding_Interests(context: Activity) {
        setCurrentScreen("Onboarding Interests", "PR_Onboarding_Interests")
    }

    override fun PR_Onboarding_Titles(context: Activity) {
        setCurrentScreen("Onboarding Titles", "PR_Onboarding_Titles")
    }

    override fun PR_Search_Activated(context: Activity, term: String) {
        tracker.logEvent("PR_Search_Activated", Bundle().apply {
            putString("term", term)
        })
    }

    override fun PR_Search_Dropdown_Clicked(context: Activity, type: String, term: String) {
        tracker.logEvent("PR_Search_Dropdown_Clicked", Bundle().apply {
            putString("type", type)
            putString("term", term)
        })
    }

    override fun PR_Search(context: Activity, term: String, contextName: AnalyticsTracker.SearchContext) {
        // The search term is embedded in the screen name; for example, term "news" with context
        // value "all" gives "Search Results for news (all)".
        setCurrentScreen("Search Results for $term (${contextName.value})", "PR_Search")
    }

    override fun PR_Listen(context: Activity, newspaper: Newspaper) {
        setCurrentScreen("Listen to ${newspaper.slug}", "PR_Listen")
    }

    override fun PR_Issue_Date_Changed(age: Int) {
        tracker.logEvent("PR_Issue_Date_Changed", Bundle().apply {
            // Sent as an int, then turned into its decimal text by logEvent.
            putInt("age", age)
        })
    }

    override fun PR_Issue_Order(context: Activity, newspaper: Newspaper) {
        setCurrentScreen("Order ${newspaper.slug}", "PR_Issue_Order")
    }

    override fun PR_Issue_Flow(context: Activity, newspaper: MyLibraryItem) {
        setCurrentScreen(newspaper.issue.slug, "PR_Issue_Flow")
    }

    override fun PR_Replica(context: Activity, newspaper: MyLibraryItem) {
        setCurrentScreen(newspaper.issue.slug, "PR_Replica")
    }

    override fun PR_Article_Text(context: Activity, article: Article, fromWidget: Boolean) {
        setCurrentScreen(article.slug, "PR_Article_Text")
    }

    override fun PR_Bookmarks(context: Activity, collection: Collection) {
        setCurrentScreen("Bookmarks - ${collection.name}", "PR_Bookmarks")
    }

    override fun PR_Catalog(context: Activity, path: String) {
        setCurrentScreen(path, "PR_Catalog")
    }

    override fun PR_Downloaded(context: Activity) {
        setCurrentScreen("Downloaded", "PR_Downloaded")
    }

    override fun PR_Settings(section: String) {
        setCurrentScreen("Section - $section", "PR_Settings")
    }

    override fun PR_Accounts() {
        setCurrentScreen("Accounts", "PR_Accounts")
    }

    override fun PR_Hotspot_Map(context: Activity) {
        setCurrentScreen("Hotspot Map", "PR_Hotspot_Map")
    }

    override fun PR_Feed_Flow(context: Activity) {
        setCurrentScreen("For You", "PR_Feed_Flow")
    }

    override fun PR_Comments(context: Activity, article: Article) {
        setCurrentScreen("Comments list for ${article.slug}", "PR_Comments")
    }

    override fun PR_AutoDownload_Switched(newspaper: Newspaper, subscribed: Boolean) {
        tracker.logEvent("PR_AutoDownload_Switched", Bundle().apply {
            // The boolean is mapped to the words "added" or "removed".
            putString("action", if (subscribed) "added" else "removed")
            putString("title", newspaper.slug)
        })
    }

    override fun PR_Interest_Added(interest: String) {
        tracker.logEvent("PR_Interest_Added", Bundle().apply {
            putString("interest", interest)
        })

    }

    override fun PR_Interest_Removed(interest: String) {
        tracker.logEvent("PR_Interest_Removed", Bundle().apply {
            putString("interest", interest)
        })
    }

    override fun PR_Favorite_Removed(newspaper: Newspaper) {
        tracker.logEvent("PR_Favorite_Removed", Bundle().apply {
            putString("title", newspaper.slug)
        })
    }

    override fun PR_Favorite_Added(newspaper: Newspaper) {
        tracker.logEvent("PR_Favorite_Added", Bundle().apply {
            putString("title", newspaper.slug)
        })
    }

    override fun PR_Signup_Form() {
        tracker.logEvent("PR_Signup_Form", null)
    }

    override fun PR_Signin_Form() {
        tracker.logEvent("PR_Signin_Form", null)
    }

    override fun PR_MySubscriptions(activity: Activity) {
        setCurrentScreen("My Subscription", "PR_MySubscriptions")
    }

    override fun PR_BillingInfo_Form() {
        tracker.logEvent("PR_BillingInfo_Form", null)
    }

    override fun PR_All_Payment_Options() {
        tracker.logEvent("PR_All_Payment_Options", null)
    }

    override fun PR_Shared(
        content: AnalyticsTracker.SharedContent,
        title: String
    ) {
        tracker.logEvent("PR_Shared", Bundle().apply {
            // Uses content.name, where the other methods use a value property.
            putString("content", content.name)
            putString("title", title)
        })
    }

    /**
     * javaClass is a plain string label, not a class. A null label still puts the "screen_class"
     * key, whose value becomes the text "null" when logged.
     */
    private fun setCurrentScreen(name: String, javaClass: String?) {
        tracker.logEvent("screen_view", Bundle().apply {
            putString("screen_name", name)
            putString("screen_class", javaClass)
        })
    }

    /**
     * Declared inner so logEvent can read the outer tracker's persistentParams.
     */
    inner class ComscoreAnalytics{
        fun logEvent(name: String, params: Bundle?) {
            // Entries are written in order: "name", then the bundle, then the persistent
            // parameters. A later key with the same name replaces an earlier one, so a bundle key
            // "name" would replace the event name.
            val analyticsEvent = mutableMapOf("name" to name)
            params?.let {
                it.keySet()?.forEach { key ->
                    val value = it[key]
                    // Each value is turned into text with Kotlin's toString, so a null value
                    // becomes the string "null" instead of being skipped.
                    analyticsEvent[key] = value.toString()
                }
            }
            // Added last, so persistent values win over any same-named bundle keys.
            analyticsEvent.putAll(persistentParams)
            Analytics.d(analyticsEvent)
        }
    }

    private fun setUserId() {
        val service: Service? = ServiceLocator.getInstance().serviceManager.primaryService
        // When there is no primary service, "userid" is still sent, as an empty string, rather
        // than being dropped.
        val userID = service?.internalRefNumber ?: ""
        persistentParams["userid"] = userID
    }

}
