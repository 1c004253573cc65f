/*
 * Implements three analytics tracker interfaces by writing each event as a debug line through
 * Timber under one shared tag, instead of sending it to an analytics backend. Each override builds
 * a message from the event name and at most a few of its arguments. Many arguments, such as the
 * Activity passed to screen events, are accepted only to match the interface and are never read.
 * The only other state is the injected HotzoneController, which the two sponsor PDF events read
 * for the last known hotspot id and category. The methods do not depend on each other or on call
 * order, and each returns nothing; the lines appear only where a Timber tree has been planted.
 */
package com.evsanor.pressreader.android.core.analytics

import android.app.Activity
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.MediaContent
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.PurchaseItem
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.SharedContent
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.SearchContext
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.AutoTranslationPairFlowType
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.AutoTranslationPairPopUpAction
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.PaymentConfirmationType
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.BannerType
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.BannerContext
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.BannerAction
import javax.inject.Inject
import timber.log.Timber

/**
 * The constructor is injected through javax.inject, so the dependency graph supplies
 * hotzoneController. Only PR_SponsorPDF_tap_WelcomeMessage and PR_SponsorPDF_tap_Carousel read it.
 */
class DebugToConsoleTracker @Inject constructor(
    private val hotzoneController: HotzoneController
) : AnalyticsTracker, SelfPubAnalyticsTracker, SearchAnalyticsTracker {

    /**
     * Every event in this class logs under this one tag, so filtering logcat by it shows the whole
     * analytics stream and nothing else.
     */
    private val TAG = "Analytics"

    /**
     * Both storiesNavigation overloads log identical text. Article, previousArticle and
     * isReplicaView are left out of the message, so the console cannot tell which overload ran or
     * which story was involved.
     */
    override fun storiesNavigation(
        navigationType: String,
        direction: String,
        article: Article,
        previousArticle: Article?,
        isReplicaView: Boolean
    ) {
        Timber.tag(TAG).d("storiesNavigation $navigationType $direction")
    }

    /**
     * This is the overload without a previous article. Its output matches the other overload
     * exactly.
     */
    override fun storiesNavigation(
        navigationType: String,
        direction: String,
        article: Article,
        isReplicaView: Boolean
    ) {
        Timber.tag(TAG).d("storiesNavigation $navigationType $direction")
    }

    override fun richMediaTracking(type: MediaContent.MediaContentType, action: String) {
        Timber.tag(TAG).d("richMediaTracking $type $action")
    }

    override fun appFirstOpen() {
        Timber.tag(TAG).d("app_opened")
    }

    /**
     * The service argument is not logged; only the sign-in method string appears.
     */
    override fun login(method: String, service: Service) {
        Timber.tag(TAG).d("event_login method=$method")
    }

    override fun sign_up(method: String) {
        Timber.tag(TAG).d("event_sign_up  method=$method")
    }

    /**
     * libraryItem is never read, so a null argument changes nothing in the output.
     */
    override fun trackReplicaPage(libraryItem: MyLibraryItem?) {
        Timber.tag(TAG).d("trackReplicaPage")
    }

    override fun bookmarkChanged(article: Article, action: String) {
        // The message identifies the article by its slug, and action is printed as given.
        Timber.tag(TAG).d("PR_Bookmark_Changed $action for ${article.slug}")
    }

    override fun screen_splash(context: Activity) {
        Timber.tag(TAG).d("screen_splash")
    }

    override fun screen_user_subscriptions(context: Activity) {
        Timber.tag(TAG).d("screen_user_subscriptions")
    }

    override fun screen_auth_sign_in(context: Activity) {
        Timber.tag(TAG).d("screen_auth_sign_in")
    }

    override fun screen_auth_sign_up() {
        Timber.tag(TAG).d("screen_auth_sign_up")
    }

    override fun screen_auth_social_sign_up(context: Activity) {
        Timber.tag(TAG).d("screen_auth_social_sign_up")
    }


    override fun screen_welcome(context: Activity) {
        Timber.tag(TAG).d("screen_welcome")
    }


    override fun screen_explore_online_stories(context: Activity) {
        Timber.tag(TAG).d("screen_explore_online_stories")
    }

    override fun screen_explore_publication_details(context: Activity) {
        Timber.tag(TAG).d("screen_explore_publication_details")
    }

    override fun screen_explore_editions_screen(context: Activity) {
        Timber.tag(TAG).d("screen_explore_editions_screen")
    }

    override fun screen_explore_supplement_screen(context: Activity) {
        Timber.tag(TAG).d("screen_explore_supplement_screen")
    }

    override fun screen_home_latest_news(context: Activity) {
        Timber.tag(TAG).d("screen_home_latest_news")
    }

    override fun screen_home_latest_issues(context: Activity) {
        Timber.tag(TAG).d("screen_home_latest_issues")
    }

    /**
     * The message gets a screen_ prefix like the screen-view events. The SearchContext is printed
     * through its string form, and the Activity is unused.
     */
    override fun PR_Search(context: Activity, term: String, contextName: SearchContext) {
        Timber.tag(TAG).d("screen_PR_Search $term on $contextName")
    }

    override fun PR_Search_Activated(context: Activity, term: String) {
        Timber.tag(TAG).d("PR_Search_Activated $term")
    }

    override fun PR_Search_History_Term_Click() {
        Timber.tag(TAG).d("PR_Search_History_Term_Click")
    }

    override fun PR_Search_Dropdown_Clicked(context: Activity, type: String, term: String) {
        Timber.tag(TAG).d("PR_Search_Dropdown_Clicked $type $term")
    }

    override fun PR_Search_Results() {
        Timber.tag(TAG).d("PR_Search_Results")
    }

    /**
     * Each of the three fields falls back to its own placeholder when content is null or that
     * field is null. For example, a null content logs "view_item_list <NO CONTENT_ID> <NO
     * CONTENT_NAME> <NO CONTENT_CATEGORY>", while a newspaper with no type logs its cid and slug
     * followed by only the category placeholder.
     */
    override fun view_item_list(content: Newspaper?) {
        Timber.tag(TAG).d("view_item_list ${content?.cid ?: "<NO CONTENT_ID>"} ${content?.slug ?: "<NO CONTENT_NAME>"} ${content?.type?.analyticsName ?: "<NO CONTENT_CATEGORY>"}")
    }

    /**
     * The item's id, name and category value are always printed. The newspaper fields then follow
     * with the same placeholders view_item_list uses.
     */
    override fun view_item(item: PurchaseItem, content: Newspaper?) {
        Timber.tag(TAG).d("view_item ${item.itemId} ${item.itemName} ${item.itemCategory.value} ${content?.cid ?: "<NO CONTENT_ID>"} ${content?.slug ?: "<NO CONTENT_NAME>"} ${content?.type?.analyticsName ?: "<NO CONTENT_CATEGORY>"}")
    }

    override fun add_to_cart(item: PurchaseItem, content: Newspaper?) {
        // price and value go through String.format with %.2f, which rounds to two decimals in the
        // default locale. A price of 4.999 prints as 5.00, and some locales use a comma as the
        // decimal separator. Currency and quantity are printed as they are.
        Timber.tag(TAG).d("add_to_cart ${item.itemId} ${item.itemName} ${item.itemCategory.value} " +
                "${String.format("%.2f", item.price)} ${item.currency} ${item.quantity} " +
                "${String.format("%.2f", item.value)} ${content?.cid ?: "<NO CONTENT_ID>"} ${content?.slug ?: "<NO CONTENT_NAME>"} ${content?.type?.analyticsName ?: "<NO CONTENT_CATEGORY>"}")
    }

    override fun add_payment_info() {
        Timber.tag(TAG).d("add_payment_info")
    }

    override fun ecommerce_purchase(value: Double, currency: String) {
        // The purchase value uses the same two-decimal, default-locale formatting as add_to_cart.
        // For example, 12.5 prints as 12.50.
        Timber.tag(TAG).d("ecommerce_purchase ${String.format("%.2f", value)} $currency")
    }

    /**
     * The catalog path is printed after a screen_ prefix, and the Activity is not read.
     */
    override fun PR_Catalog(context: Activity, path: String) {
        Timber.tag(TAG).d("screen_PR_Catalog $path")
    }

    override fun PR_Feed_Flow(context: Activity) {
        Timber.tag(TAG).d("screen_PR_Feed_Flow")
    }

    /**
     * fromWidget is printed as true or false, so opens from a widget can be told apart from in-app
     * opens.
     */
    override fun PR_Article_Text(context: Activity, article: Article, fromWidget: Boolean) {
        Timber.tag(TAG).d("screen_PR_Article_Text ${article.slug} fromWidget=${fromWidget}")
    }

    override fun PR_Comments(context: Activity, article: Article) {
        Timber.tag(TAG).d("screen_PR_Comments ${article.slug}")
    }

    override fun PR_Replica(context: Activity, newspaper: MyLibraryItem) {
        // The slug comes from the library item's issue, not from a Newspaper as in PR_Listen.
        Timber.tag(TAG).d("screen_PR_Replica ${newspaper.issue.slug}")

    }

    override fun PR_Listen(context: Activity, newspaper: Newspaper) {
        Timber.tag(TAG).d("screen_PR_Listen ${newspaper.slug}")
    }

    override fun PR_Hotspot_Map(context: Activity) {
        Timber.tag(TAG).d("screen_PR_Hotspot_Map")
    }


    override fun PR_Downloaded(context: Activity) {
        Timber.tag(TAG).d("screen_PR_Downloaded")
    }

    /**
     * Only the collection's name is logged.
     */
    override fun PR_Bookmarks(context: Activity, collection: Collection) {
        Timber.tag(TAG).d("screen_PR_Bookmarks ${collection.name}")
    }


    /**
     * As in PR_Replica, the issue slug is read through the library item's issue property.
     */
    override fun PR_Issue_Flow(context: Activity, newspaper: MyLibraryItem) {
        Timber.tag(TAG).d("screen_PR_Issue_Flow ${newspaper.issue.slug}")
    }

    override fun PR_Issue_Order(context: Activity, newspaper: Newspaper) {
        Timber.tag(TAG).d("screen_PR_Issue_Order ${newspaper.slug}")
    }

    override fun PR_Main_Menu(selection: String) {
        Timber.tag(TAG).d("PR_Main_Menu $selection")
    }

    override fun PR_Shared(content: SharedContent, title: String) {
        // SharedContent is printed through its string form, followed by the title.
        Timber.tag(TAG).d("PR_Shared $content $title")
    }

    override fun PR_SourceAndFeed() {
        Timber.tag(TAG).d("PR_SourceAndFeed")
    }

    /**
     * The count and the allTab flag are printed in that order, separated by a space.
     */
    override fun PR_Search_Article_Loaded(totalArticleCount: Int, allTab: Boolean) {
        Timber.tag(TAG).d("PR_Search_Article_Loaded $totalArticleCount $allTab")
    }

    override fun PR_Search_Article_Click(allTab: Boolean) {
        Timber.tag(TAG).d("PR_Search_Article_Click $allTab")
    }

    override fun PR_Search_Article_Tab_Click() {
        Timber.tag(TAG).d("PR_Search_Article_Tab_Click")
    }

    override fun PR_Search_Article_SeeAll_Click() {
        Timber.tag(TAG).d("PR_Search_Article_SeeAll_Click")
    }

    override fun PR_Search_Publication_Tab_Click() {
        Timber.tag(TAG).d("PR_Search_Publication_Tab_Click")
    }

    override fun PR_Search_Publication_SeeAll_Click() {
        Timber.tag(TAG).d("PR_Search_Publication_SeeAll_Click")
    }

    override fun PR_Search_Publication_Click(allTab: Boolean) {
        Timber.tag(TAG).d("PR_Search_Publication_Click $allTab")
    }

    override fun PR_Search_Interest_Tab_Click() {
        Timber.tag(TAG).d("PR_Search_Interest_Tab_Click")
    }

    override fun PR_Search_Interest_Click(allTab: Boolean) {
        Timber.tag(TAG).d("PR_Search_Interest_Click $allTab")
    }

    override fun PR_Search_Interest_SeeAll_Click() {
        Timber.tag(TAG).d("PR_Search_Interest_SeeAll_Click")
    }

    /**
     * listPosition and title come from the caller. The hotspot fields come from the controller's
     * lastStatus, read at call time, so they reflect whatever status the controller holds when the
     * tap is reported.
     */
    override fun PR_SponsorPDF_tap_WelcomeMessage(listPosition: Int, title: String) {

        // A null or empty id becomes "0", and any other id is printed through toString. For
        // example, null gives "0", "" gives "0", and "h12" gives "h12".
        val hotspotId = with (hotzoneController.lastStatus.id){
            if (isNullOrEmpty()) "0" else toString()
        }
        // The category follows the same rule as the id: null or empty logs as "0".
        val industry = with (hotzoneController.lastStatus.category){
         if (this.isNullOrEmpty()) "0" else toString()
        }
        Timber.tag(TAG).d("PR_SponsorPDF_tap_WelcomeMessage for $title, listPosition=$listPosition, hotspotId=$hotspotId, industry=$industry ")
    }


    /**
     * This method follows the same rules as the welcome-message variant. The activity argument is
     * not read, and only the event name in the message differs.
     */
    override fun PR_SponsorPDF_tap_Carousel(activity: Activity, listPosition: Int, title: String) {

        // The hotspot id is resolved as in PR_SponsorPDF_tap_WelcomeMessage: null or empty becomes
        // "0".
        val hotspotId = with (hotzoneController.lastStatus.id){
            if (isNullOrEmpty()) "0" else toString()
        }
        // The category also falls back to "0" when it is null or empty.
        val industry = with (hotzoneController.lastStatus.category){
            if (this.isNullOrEmpty()) "0" else toString()
        }
        Timber.tag(TAG).d("PR_SponsorPDF_tap_Carousel for $title, listPosition=$listPosition, hotspotId=$hotspotId, industry=$industry ")
    }

    /**
     * The threshold events carry no arguments, so only the event name is logged.
     */
    override fun PR_Threshold_10issuesopen() {
        Timber.tag(TAG).d("PR_Threshold_10issuesopen")
    }

    override fun PR_Threshold_30articlesFeed() {
        Timber.tag(TAG).d("PR_Threshold_30articlesFeed")

    }


    override fun PR_Threshold_10articlesFeed() {
        Timber.tag(TAG).d("PR_Threshold_10articlesFeed")
    }


    /**
     * Sign-in and sign-up form events get an event_ prefix, the same prefix login and sign_up use.
     */
    override fun PR_Signin_Form() {
        Timber.tag(TAG).d("event_PR_Signin_Form")
    }

    override fun PR_Signup_Form() {
        Timber.tag(TAG).d("event_PR_Signup_Form")
    }

    override fun PR_BillingInfo_Form() {
        Timber.tag(TAG).d("PR_BillingInfo_Form")
    }

    override fun PR_UI_SubscribeToReadButton(copy: String) {
        Timber.tag(TAG).d("PR_UI_SubscribeToReadButton $copy")
    }

    /**
     * age is printed as the raw integer passed in.
     */
    override fun PR_Issue_Date_Changed(age: Int) {
        Timber.tag(TAG).d("PR_Issue_Date_Changed age=$age")
    }


    override fun PR_SearchBookTabClick() {
        Timber.tag(TAG).d("PR_SearchBookTabClick")
    }

    override fun PR_SearchBookSeeAllClick() {
        // The logged text reads PR_Search_BookSeeAllClick, which differs from the method name, so
        // log searches must use the logged spelling.
        Timber.tag(TAG).d("PR_Search_BookSeeAllClick")
    }

    override fun PR_SearchBookClick(allTab: Boolean) {
        Timber.tag(TAG).d("PR_SearchBookClick $allTab")
    }

    /**
     * The languages are printed in from-to order.
     */
    override fun PR_Translate(from: String, to: String) {
        Timber.tag(TAG).d("PR_Translate $from to $to")
    }

    /**
     * None of the issue id, date or language arguments are logged, only the event name.
     */
    override fun PR_Translated_Issue(
        issueCid: String,
        issueDate: String,
        to: String,
        from: String
    ) {
        Timber.tag(TAG).d("PR_Translated_Issue")
    }

    override fun PR_Interest_Added(interest: String) {
        Timber.tag(TAG).d("PR_Interest_Added $interest")
    }

    override fun PR_Interest_Removed(interest: String) {
        Timber.tag(TAG).d("PR_Interest_Removed $interest")
    }

    override fun PR_Interests_Card() {
        Timber.tag(TAG).d("PR_Interests_Card")
    }

    /**
     * The settings section is printed after a screen_ prefix.
     */
    override fun PR_Settings(section: String) {
        Timber.tag(TAG).d("screen_PR_Settings $section")
    }

    override fun PR_MySubscriptions(activity: Activity) {
        Timber.tag(TAG).d("screen_PR_MySubscriptions")
    }

    override fun PR_Onboarding_Titles(context: Activity) {
        Timber.tag(TAG).d("screen_PR_Onboarding_Titles")
    }

    override fun PR_Onboarding_Interests(context: Activity) {
        Timber.tag(TAG).d("screen_PR_Onboarding_Interests")
    }

    override fun PR_Onboarding_Finished() {
        Timber.tag(TAG).d("PR_Onboarding_Finished")
    }

    override fun PR_SingleIssuePurchased() {
        Timber.tag(TAG).d("PR_SingleIssuePurchased")
    }

    override fun PR_BundleSubscriptionPurchased() {
        Timber.tag(TAG).d("PR_BundleSubscriptionPurchased")
    }

    override fun PR_PremiumSubscriptionPurchased() {
        Timber.tag(TAG).d("PR_PremiumSubscriptionPurchased")
    }

    override fun PR_TrialSubscriptionStarted() {
        Timber.tag(TAG).d("PR_TrialSubscriptionStarted")
    }

    override fun screen_expired_free_trial(context: Activity) {
        Timber.tag(TAG).d("screen_expired_free_trial")
    }


    override fun screen_free_trial(context: Activity) {
        Timber.tag(TAG).d("screen_free_trial")
    }

    /**
     * The result flag is not included, so successful and failed deletions log the same line.
     */
    override fun PR_Account_Delete(result: Boolean) {
        Timber.tag(TAG).d("PR_Account_Delete")
    }


    override fun PR_Accounts() {
        Timber.tag(TAG).d("screen_PR_Accounts")
    }

    /**
     * Favorite additions and removals identify the newspaper by its slug.
     */
    override fun PR_Favorite_Added(newspaper: Newspaper) {
        Timber.tag(TAG).d("PR_Favorite_Added ${newspaper.slug}")
    }

    override fun PR_Favorite_Removed(newspaper: Newspaper) {
        Timber.tag(TAG).d("PR_Favorite_Removed ${newspaper.slug}")
    }

    /**
     * subscribed is printed as true or false after the slug.
     */
    override fun PR_AutoDownload_Switched(newspaper: Newspaper, subscribed: Boolean) {
        Timber.tag(TAG).d("PR_AutoDownload_Switched ${newspaper.slug} $subscribed")
    }

    override fun PR_Payment_Restore(contentId: String, contentName: String) {
        Timber.tag(TAG).d("PR_Payment_Restore $contentId $contentName")
    }

    override fun PR_Payment_Confirmation_Displayed(type: PaymentConfirmationType) {
        // The confirmation type is printed through its value property, not through its string
        // form.
        Timber.tag(TAG).d("PR_Payment_Confirmation_Displayed: ${type.value}")
    }

    override fun PR_All_Payment_Options() {
        Timber.tag(TAG).d("PR_All_Payment_Options")
    }

    override fun PR_Email_Permission(permission: String, isGranted: Boolean) {
        Timber.tag(TAG).d("PR_Email_Permission $permission $isGranted")
    }

    override fun PR_Banner(card: BannerType, action: BannerAction, context: BannerContext) {
        // Card, action and context are each printed through their value property, in that order.
        Timber.tag(TAG).d("PR_Banner ${card.value} ${action.value} ${context.value}")
    }

    /**
     * The on flag is not logged, so switching on and switching off produce the same line.
     */
    override fun PR_Auto_Translated_On(on: Boolean) {
        Timber.tag(TAG).d("PR_Auto_Translated_On")
    }

    /**
     * The pop-up action is not logged.
     */
    override fun PR_Auto_Translation_Pair_PopUp(action: AutoTranslationPairPopUpAction) {
        Timber.tag(TAG).d("PR_Auto_Translation_Pair_PopUp")
    }

    /**
     * Neither the language pair, isAdded nor flowType appears in the message.
     */
    override fun PR_Auto_Translation_Pair(
        isAdded: Boolean,
        to: String,
        from: String,
        flowType: AutoTranslationPairFlowType
    ) {
        Timber.tag(TAG).d("PR_Auto_Translation_Pair")
    }

    /**
     * Removals log only the event name, without languages or flow type.
     */
    override fun PR_Auto_Translation_Pair_Remove(
        to: String,
        from: String,
        flowType: AutoTranslationPairFlowType
    ) {
        Timber.tag(TAG).d("PR_Auto_Translation_Pair_Remove")
    }
}
