/*
 * Fans each analytics event out to a list of tracker back ends, so callers report an event once to
 * one injected object. The list is filled from the injected set when the object is built, and
 * register can add to it later. Each event method walks that list in order and calls the same
 * method, with the same arguments, on every entry. General events go to all entries. Book,
 * self-publishing, search-tab, in-car and widget events reach only entries that also implement the
 * matching sub-interface. Nothing is buffered: every tracker call runs directly on the caller's
 * thread before the method returns.
 */
package com.evsanor.pressreader.android.core.analytics

import android.app.Activity
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.MediaContent
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.PurchaseItem
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.SharedContent
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.SearchContext
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.AutoTranslationPairFlowType
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.AutoTranslationPairPopUpAction
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.BannerType
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.BannerContext
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.BannerAction
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsService @Inject constructor(
    registeredTrackers: Set<@JvmSuppressWildcards AnalyticsTracker>,
) : AnalyticsTracker,
    SelfPubAnalyticsTracker,
    SearchAnalyticsTracker,
    BooksAnalyticsTracker,
    AndroidAutoAnalyticsTracker,
    WidgetAnalyticsTracker {

    /**
     * A separate mutable list, not the injected set, so register can append after construction. As
     * a list it keeps insertion order and allows duplicates: injected trackers come first, in the
     * set's iteration order, then registered ones in call order.
     */
    private val trackers = mutableListOf<AnalyticsTracker>()

    init {
        // Copies the tracker references once, so later changes to the injected set object are not
        // seen here.
        trackers.addAll(registeredTrackers)
    }

    /**
     * Appends without a duplicate check, so a tracker registered twice, or one already in the
     * injected set, receives every event twice. The result is MutableList.add's, which for this
     * list is true. Only events sent after the call reach the new tracker.
     */
    fun register(tracker: AnalyticsTracker): Boolean {
        return trackers.add(tracker)
    }

    /**
     * Every forwarding method below follows this shape. It iterates in list order and passes the
     * arguments unchanged. With an empty list the call does nothing. If one tracker throws,
     * forEach stops, the remaining trackers miss the event, and the exception propagates to the
     * caller.
     */
    override fun appFirstOpen() {
            trackers.forEach {
                it.appFirstOpen()
            }
    }

    /**
     * The method string and the Service value are handed on untouched; any per-tracker mapping of
     * them happens inside the trackers.
     */
    override fun login(
            method: String,
            service: Service
    ) {
            trackers.forEach {
                it.login(method,service)
            }
    }

    override fun sign_up(
            method: String
    ) {
            trackers.forEach {
                it.sign_up(method)
            }
    }

    /**
     * This overload carries the previous article. A null previousArticle is forwarded as null, so
     * each tracker has to handle a story reached without a predecessor.
     */
    override fun storiesNavigation(
            navigationType: String,
            direction: String,
            article: Article,
            previousArticle: Article?,
            isReplicaView: Boolean
    ) {
            trackers.forEach {
                it.storiesNavigation(navigationType,direction,article,previousArticle,isReplicaView)
            }
    }

    /**
     * Forwards to the four-argument overload on each tracker, not to the five-argument one with a
     * null predecessor. Trackers therefore see the two forms as separate calls.
     */
    override fun storiesNavigation(
            navigationType: String,
            direction: String,
            article: Article,
            isReplicaView: Boolean
    ) {
            trackers.forEach {
                it.storiesNavigation(navigationType,direction,article,isReplicaView)
            }
    }

    override fun articleClosed() {
            trackers.forEach {
                it.articleClosed()
            }
    }

    override fun bookmarkChanged(
        article: Article,
        action: String
    ) {
        trackers.forEach {
            it.bookmarkChanged(article, action)
        }
    }

    /**
     * A null libraryItem is passed on unchanged to every tracker.
     */
    override fun trackReplicaPage(libraryItem: MyLibraryItem?) {
        trackers.forEach {
            it.trackReplicaPage(libraryItem)
        }
    }

    override fun richMediaTracking(
        type: MediaContent.MediaContentType,
        action: String,
        label: String,
        source: String,
        value: String
    ) {
        // Unlike its neighbours, this overload does not loop over trackers. It runs the default
        // body declared in AnalyticsTracker with this service as the receiver. Any interface
        // members that body calls are dispatched to the overrides in this class and fan out from
        // there. Trackers never get the five-argument form directly from this method.
        super<AnalyticsTracker>.richMediaTracking(type, action, label, source, value)
    }

    /**
     * The two-argument form is the one that reaches each tracker directly.
     */
    override fun richMediaTracking(
        type: MediaContent.MediaContentType,
        action: String,
    ) {
        trackers.forEach {
            it.richMediaTracking(type, action)
        }
    }

    /**
     * content is nullable, and a missing newspaper still reaches every tracker as null.
     */
    override fun view_item_list(content: Newspaper?) {
        trackers.forEach {
            it.view_item_list(content)
        }
    }

    /**
     * Screen events pass the same Activity instance to each tracker in turn. This class keeps no
     * reference to it once the loop ends.
     */
    override fun screen_splash(context: Activity) {
        trackers.forEach {
            it.screen_splash(context)
        }
    }

    override fun screen_welcome(context: Activity) {
        trackers.forEach {
            it.screen_welcome(context)
        }
    }

    override fun screen_auth_sign_up() {
        trackers.forEach {
            it.screen_auth_sign_up()
        }
    }

    override fun screen_auth_sign_in(context: Activity) {
        trackers.forEach {
            it.screen_auth_sign_in(context)
        }
    }

    override fun screen_auth_social_sign_up(context: Activity) {
        trackers.forEach {
            it.screen_auth_social_sign_up(context)
        }
    }

    override fun screen_expired_free_trial(context: Activity) {
        trackers.forEach {
            it.screen_expired_free_trial(context)
        }
    }

    override fun screen_user_subscriptions(context: Activity) {
        trackers.forEach {
            it.screen_user_subscriptions(context)
        }
    }

    override fun screen_explore_editions_screen(context: Activity) {
        trackers.forEach {
            it.screen_explore_editions_screen(context)
        }
    }

    override fun screen_explore_online_stories(context: Activity) {
        trackers.forEach {
            it.screen_explore_online_stories(context)
        }
    }

    override fun screen_explore_publication_details(context: Activity) {
        trackers.forEach {
            it.screen_explore_publication_details(context)
        }
    }

    override fun screen_explore_supplement_screen(context: Activity) {
        trackers.forEach {
            it.screen_explore_supplement_screen(context)
        }
    }

    override fun screen_home_latest_news(context: Activity) {
        trackers.forEach {
            it.screen_home_latest_news(context)
        }
    }

    override fun screen_home_latest_issues(context: Activity) {
        trackers.forEach {
            it.screen_home_latest_issues(context)
        }
    }

    override fun screen_free_trial(context: Activity) {
        trackers.forEach {
            it.screen_free_trial(context)
        }
    }

    /**
     * view_item and add_to_cart share the PurchaseItem and nullable Newspaper pair; neither is
     * checked or altered before forwarding.
     */
    override fun view_item(
        item: PurchaseItem,
        content: Newspaper?
    ) {
        trackers.forEach {
            it.view_item(item, content)
        }
    }

    override fun add_to_cart(
        item: PurchaseItem,
        content: Newspaper?
    ) {
        trackers.forEach {
            it.add_to_cart(item, content)
        }
    }

    override fun add_payment_info() {
        trackers.forEach {
            it.add_payment_info()
        }
    }

    /**
     * value and currency are forwarded without rounding or validation. For example, 4.99 and the
     * given currency string reach each tracker exactly as passed.
     */
    override fun ecommerce_purchase(value: Double, currency: String) {
        trackers.forEach {
            it.ecommerce_purchase(value, currency)
        }
    }

    override fun PR_AutoDownload_Switched(newspaper: Newspaper, subscribed: Boolean) {
        trackers.forEach {
            it.PR_AutoDownload_Switched(newspaper, subscribed)
        }
    }

    override fun PR_Main_Menu(selection: String) {
        trackers.forEach {
            it.PR_Main_Menu(selection)
        }

    }

    override fun PR_Listen(context: Activity, newspaper: Newspaper) {
        trackers.forEach {
            it.PR_Listen(context, newspaper)
        }
    }

    override fun PR_MySubscriptions(activity: Activity) {
        trackers.forEach {
            it.PR_MySubscriptions(activity)
        }
    }

    override fun PR_Settings(section: String) {
        trackers.forEach {
            it.PR_Settings(section)
        }
    }

    override fun PR_Favorite_Removed(newspaper: Newspaper) {
        trackers.forEach {
            it.PR_Favorite_Removed(newspaper)
        }
    }

    override fun PR_Signup_Form() {
        trackers.forEach {
            it.PR_Signup_Form()
        }
    }

    override fun PR_Signin_Form() {
        trackers.forEach {
            it.PR_Signin_Form()
        }
    }


    override fun PR_Catalog(context: Activity, path: String) {
        trackers.forEach {
            it.PR_Catalog(context, path)
        }
    }

    override fun PR_Favorite_Added(newspaper: Newspaper) {
        trackers.forEach {
            it.PR_Favorite_Added(newspaper)
        }
    }

    override fun PR_Downloaded(context: Activity) {
        trackers.forEach {
            it.PR_Downloaded(context)
        }
    }

    override fun PR_SourceAndFeed() {
        trackers.forEach {
            it.PR_SourceAndFeed()
        }
    }

    override fun PR_UI_SubscribeToReadButton(copy: String) {
        trackers.forEach {
            it.PR_UI_SubscribeToReadButton(copy)
        }
    }

    override fun PR_Accounts() {
        trackers.forEach {
            it.PR_Accounts()
        }
    }

    /**
     * age is forwarded as given, with no range check, so zero or negative values reach the
     * trackers unchanged.
     */
    override fun PR_Issue_Date_Changed(age: Int) {
        trackers.forEach {
            it.PR_Issue_Date_Changed(age)
        }
    }

    override fun PR_BillingInfo_Form() {
        trackers.forEach {
            it.PR_BillingInfo_Form()
        }

    }

    override fun PR_Payment_Restore(contentId: String, contentName: String) {
        trackers.forEach {
            it.PR_Payment_Restore(contentId, contentName)
        }
    }

    override fun PR_Payment_Confirmation_Displayed(type: AnalyticsTracker.PaymentConfirmationType) {
        trackers.forEach {
            it.PR_Payment_Confirmation_Displayed(type)
        }
    }

    override fun PR_All_Payment_Options() {
        trackers.forEach {
            it.PR_All_Payment_Options()
        }
    }

    override fun PR_SingleIssuePurchased() {
        trackers.forEach {
            it.PR_SingleIssuePurchased()
        }

    }

    override fun PR_BundleSubscriptionPurchased() {
        trackers.forEach {
            it.PR_BundleSubscriptionPurchased()
        }
    }

    override fun PR_PremiumSubscriptionPurchased() {
        trackers.forEach {
            it.PR_PremiumSubscriptionPurchased()
        }
    }

    override fun PR_TrialSubscriptionStarted() {
        trackers.forEach {
            it.PR_TrialSubscriptionStarted()
        }
    }

    /**
     * All three banner values are forwarded together, so each tracker sees the card, action and
     * context of one banner interaction in a single call.
     */
    override fun PR_Banner(card: BannerType, action: BannerAction, context: BannerContext) {
        trackers.forEach {
            it.PR_Banner(card, action, context)
        }
    }

    override fun PR_Hotspot_Map(context: Activity) {
        trackers.forEach {
            it.PR_Hotspot_Map(context)
        }

    }

    override fun PR_DownloadCompleted(item: MyLibraryItem) {
        trackers.forEach {
            it.PR_DownloadCompleted(item)
        }
    }

    override fun PR_Search_Activated(context: Activity, term: String) {
        trackers.forEach {
            it.PR_Search_Activated(context,term)
        }
    }

    /**
     * Goes to every tracker, unlike the tab, result and see-all search events further down, which
     * are limited to SearchAnalyticsTracker entries.
     */
    override fun PR_Search(context: Activity, term: String, contextName: SearchContext) {
        trackers.forEach {
            it.PR_Search(context, term, contextName)
        }
    }

    override fun PR_Bookmarks(context: Activity, collection: Collection) {
        trackers.forEach {
            it.PR_Bookmarks(context, collection)
        }
    }

    /**
     * The fromWidget flag travels with the article to all trackers. Only PR_Widget below is
     * limited to widget trackers.
     */
    override fun PR_Article_Text(context: Activity, article: Article, fromWidget: Boolean) {
        trackers.forEach {
            it.PR_Article_Text(context, article, fromWidget)
        }
    }

    override fun PR_Feed_Flow(context: Activity) {
        trackers.forEach {
            it.PR_Feed_Flow(context)
        }
    }

    override fun PR_Shared(content: SharedContent, title: String) {
        trackers.forEach {
            it.PR_Shared(content, title)
        }
    }

    override fun PR_Issue_Flow(context: Activity, newspaper: MyLibraryItem) {
        trackers.forEach {
            it.PR_Issue_Flow(context, newspaper)
        }
    }

    override fun PR_Email_Permission(permission: String, isGranted: Boolean) {
        trackers.forEach {
            it.PR_Email_Permission(permission, isGranted)
        }
    }

    override fun PR_Interest_Added(interest: String) {
        trackers.forEach {
            it.PR_Interest_Added(interest)
        }
    }

    override fun PR_Interest_Removed(interest: String) {
        trackers.forEach {
            it.PR_Interest_Removed(interest)
        }
    }

    override fun PR_Interests_Card() {
        trackers.forEach {
            it.PR_Interests_Card()
        }
    }

    override fun PR_Comments(context: Activity, article: Article) {
        trackers.forEach {
            it.PR_Comments(context, article)
        }
    }

    override fun PR_Issue_Order(context: Activity, newspaper: Newspaper) {
        trackers.forEach {
            it.PR_Issue_Order(context, newspaper)
        }
    }

    override fun PR_Auto_Translation_Pair(isAdded: Boolean, to: String, from: String, flowType: AutoTranslationPairFlowType) {
        trackers.forEach {
            it.PR_Auto_Translation_Pair(isAdded, to, from, flowType)
        }
    }

    override fun PR_Auto_Translation_Pair_PopUp(action: AutoTranslationPairPopUpAction) {
        trackers.forEach {
            it.PR_Auto_Translation_Pair_PopUp(action)
        }
    }

    override fun PR_Auto_Translated_On(on: Boolean) {
        trackers.forEach {
            it.PR_Auto_Translated_On(on)
        }
    }

    /**
     * The parameter order is issueCid, issueDate, to, from, and the call keeps it. PR_Translate
     * below takes from before to, so callers must match each signature rather than assume one
     * order.
     */
    override fun PR_Translated_Issue(
        issueCid: String,
        issueDate: String,
        to: String,
        from: String,
    ) {
        trackers.forEach {
            it.PR_Translated_Issue(issueCid, issueDate, to, from)
        }
    }

    /**
     * from comes first here, the reverse of the pair and translated-issue events.
     */
    override fun PR_Translate(from: String, to: String) {
        trackers.forEach {
            it.PR_Translate(from, to)
        }
    }

    /**
     * to comes before from, as in PR_Auto_Translation_Pair.
     */
    override fun PR_Auto_Translation_Pair_Remove(to: String, from: String, flowType: AutoTranslationPairFlowType) {
        trackers.forEach {
            it.PR_Auto_Translation_Pair_Remove(to, from, flowType)
        }
    }

    /**
     * The threshold events take no arguments, and this class keeps no counter. Deciding that a
     * threshold was reached is left to the caller.
     */
    override fun PR_Threshold_10issuesopen() {
        trackers.forEach {
            it.PR_Threshold_10issuesopen()
        }
    }

    override fun PR_Threshold_10articlesFeed() {
        trackers.forEach {
            it.PR_Threshold_10articlesFeed()
        }
    }

    override fun PR_Threshold_30articlesFeed() {
        trackers.forEach {
            it.PR_Threshold_30articlesFeed()
        }
    }

    override fun PR_Onboarding_Interests(context: Activity) {
        trackers.forEach {
            it.PR_Onboarding_Interests(context)
        }
    }

    override fun PR_Onboarding_Titles(context: Activity) {
        trackers.forEach {
            it.PR_Onboarding_Titles(context)
        }
    }

    override fun PR_Onboarding_Finished() {
        trackers.forEach {
            it.PR_Onboarding_Finished()
        }
    }

    override fun PR_BookLimitMessage() {
        // From here, events that belong to a sub-interface use filterIsInstance, so a tracker
        // implementing only AnalyticsTracker is skipped. The filter builds a fresh list on each
        // call, which means it includes every tracker registered up to that moment. If no entry
        // matches, the event is dropped silently.
        trackers.filterIsInstance<BooksAnalyticsTracker>().forEach {
            it.PR_BookLimitMessage()
        }
    }

    /**
     * bookId, author and title are forwarded unchanged to book-capable trackers only, the same
     * filter as the book limit message above.
     */
    override fun PR_Book_Read(bookId: Int, bookAuthor: String, bookTitle: String) {
        trackers.filterIsInstance<BooksAnalyticsTracker>().forEach {
            it.PR_Book_Read(bookId,bookAuthor,bookTitle)
        }
    }

    override fun PR_Book_Order(bookId: Int, bookAuthor: String, bookTitle: String) {
        trackers.filterIsInstance<BooksAnalyticsTracker>().forEach {
            it.PR_Book_Order(bookId, bookAuthor, bookTitle)
        }
    }

    /**
     * Despite the different prefix, this is called on each entry as a plain AnalyticsTracker, so
     * it reaches every tracker without filtering.
     */
    override fun BE_Replica_Page_Impression(libraryItem: MyLibraryItem?) {
        trackers.forEach {
            it.BE_Replica_Page_Impression(libraryItem)
        }
    }

    override fun PR_Replica(context: Activity, newspaper: MyLibraryItem) {
        trackers.forEach {
            it.PR_Replica(context, newspaper)
        }
    }

    /**
     * Self-publishing events reach only SelfPubAnalyticsTracker entries. The listPosition passed
     * in is forwarded as given.
     */
    override fun PR_SponsorPDF_tap_Carousel(activity: Activity, listPosition: Int, title: String) {
        trackers.filterIsInstance<SelfPubAnalyticsTracker>().forEach {
            it.PR_SponsorPDF_tap_Carousel(activity, listPosition, title)
        }
    }

    override fun PR_SponsorPDF_tap_WelcomeMessage(listPosition: Int, title: String) {
        trackers.filterIsInstance<SelfPubAnalyticsTracker>().forEach {
            it.PR_SponsorPDF_tap_WelcomeMessage(listPosition, title)
        }
    }

    /**
     * Dropdown clicks compile against every entry as AnalyticsTracker, so they reach all trackers.
     * The search tab and result events that follow are filtered.
     */
    override fun PR_Search_Dropdown_Clicked(context: Activity, type: String, term: String) {
        trackers.forEach {
            it.PR_Search_Dropdown_Clicked(context, type, term)
        }
    }

    override fun PR_SearchBookTabClick() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_SearchBookTabClick()
        }
    }

    override fun PR_Search_Publication_Tab_Click() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Publication_Tab_Click()
        }
    }

    override fun PR_Search_Article_Tab_Click() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Article_Tab_Click()
        }
    }

    override fun PR_Search_Interest_Tab_Click() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Interest_Tab_Click()
        }
    }

    override fun PR_Search_Results() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Results()
        }
    }

    /**
     * allTab tells trackers whether the click happened on the combined tab. It is forwarded as
     * given, both true and false.
     */
    override fun PR_SearchBookClick(allTab: Boolean) {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_SearchBookClick(allTab)
        }
    }

    override fun PR_SearchBookSeeAllClick() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_SearchBookSeeAllClick()
        }
    }
    override fun PR_Search_History_Term_Click() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_History_Term_Click()
        }
    }

    override fun PR_Search_Interest_SeeAll_Click() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Interest_SeeAll_Click()
        }
    }

    override fun PR_Search_Publication_SeeAll_Click() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Publication_SeeAll_Click()
        }
    }

    override fun PR_Search_Article_SeeAll_Click() {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Article_SeeAll_Click()
        }
    }

    /**
     * totalArticleCount is forwarded unchanged, including zero when a search returns no articles.
     */
    override fun PR_Search_Article_Loaded(totalArticleCount: Int, allTab: Boolean) {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Article_Loaded(totalArticleCount, allTab)
        }
    }

    override fun PR_Search_Interest_Click(allTab: Boolean) {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Interest_Click(allTab)
        }
    }

    override fun PR_Search_Publication_Click(allTab: Boolean) {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Publication_Click(allTab)
        }
    }

    override fun PR_Search_Article_Click(allTab: Boolean) {
        trackers.filterIsInstance<SearchAnalyticsTracker>().forEach {
            it.PR_Search_Article_Click(allTab)
        }
    }

    /**
     * In-car events reach only AndroidAutoAnalyticsTracker entries; other trackers never see them.
     */
    override fun PR_Car_Feed_Flow() {
        trackers.filterIsInstance<AndroidAutoAnalyticsTracker>().forEach {
            it.PR_Car_Feed_Flow()
        }
    }

    override fun PR_Car_Catalog(screenName: String) {
        trackers.filterIsInstance<AndroidAutoAnalyticsTracker>().forEach {
            it.PR_Car_Catalog(screenName)
        }
    }

    /**
     * cid is forwarded as a raw string, with no lookup of the content it names.
     */
    override fun PR_Car_Listen(cid: String) {
        trackers.filterIsInstance<AndroidAutoAnalyticsTracker>().forEach {
            it.PR_Car_Listen(cid)
        }
    }

    override fun PR_Car_MyLibrary() {
        trackers.filterIsInstance<AndroidAutoAnalyticsTracker>().forEach {
            it.PR_Car_MyLibrary()
        }
    }

    override fun PR_Car_Downloaded() {
        trackers.filterIsInstance<AndroidAutoAnalyticsTracker>().forEach {
            it.PR_Car_Downloaded()
        }
    }

    /**
     * Widget type and action are both enums from WidgetAnalyticsTracker, and only trackers
     * implementing that interface receive them.
     */
    override fun PR_Widget(widgetType: WidgetAnalyticsTracker.WidgetType, widgetAction: WidgetAnalyticsTracker.WidgetAction) {
        trackers.filterIsInstance<WidgetAnalyticsTracker>().forEach {
            it.PR_Widget(widgetType, widgetAction)
        }
    }

    /**
     * The last event goes back to the unfiltered loop. result is forwarded as is, so both
     * successful and failed deletions reach every tracker.
     */
    override fun PR_Account_Delete(result: Boolean) {
        trackers.forEach {
            it.PR_Account_Delete(result)
        }
    }

}
