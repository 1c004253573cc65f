/*
 * Adapts the core reader's analytics callbacks to a smaller set of open hooks that an SDK subclass
 * can override. The nested `tracker` object implements the core AnalyticsTracker interface. Each
 * of its callbacks either does nothing, or converts core models (Newspaper, Article,
 * MyLibraryItem, Collection, Service and enum values) into tracking values or strings and passes
 * them to an open method on the enclosing class. Every hook on the enclosing class has an empty
 * body, so no event is recorded until a subclass overrides the hooks it cares about.
 */
package com.evsanor.sdk.analytics

import android.app.Activity

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.*
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.MediaContent
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

/**
 * Open so that a subclass can override the PR_ hooks declared below; the callback object itself is
 * fixed by this class.
 */
open class PressReaderAnalyticsTracker : AnalyticsTracker {

    /**
     * Many callbacks share a name and parameter list with a hook on the outer class, for example
     * PR_Accounts, PR_Catalog and PR_Downloaded. Those calls use the
     * this@PressReaderAnalyticsTracker label. An unlabelled call would resolve to the object's own
     * override and recurse until the stack overflows.
     */
    override val tracker = object : com.evsanor.pressreader.android.core.analytics.AnalyticsTracker {
        // Callbacks with an empty body, here and below, have no matching hook, so a subclass
        // cannot observe them through this class.
        override fun appFirstOpen() {
        }

        override fun richMediaTracking(type: MediaContent.MediaContentType, action: String) {
        }

        override fun storiesNavigation(navigationType: String, direction: String, article: Article, previousArticle: Article?, isReplicaView: Boolean) {
        }

        // The purchase item is dropped. A null newspaper reaches the hook as null through the safe
        // call, so PR_PaymentAddToCart must accept a missing issue. This call needs no label
        // because the callback object has no member with this name.
        override fun add_to_cart(item: PurchaseItem, content: Newspaper?) {
            PR_PaymentAddToCart(content?.toAnalyticsNewspaper())
        }

        override fun add_payment_info() {
            PR_AddPaymentInfo()
        }

        // Amount and currency code pass through unchanged. No rounding or validation is done here.
        override fun ecommerce_purchase(value: Double, currency: String) {
            PR_Purchase(value, currency)
        }

        // Only the service's name string reaches the hook, not the Service object.
        override fun login(method: String, service: Service) {
            PR_Login(method, service.name)
        }

        override fun screen_expired_free_trial(context: Activity) {
        }

        // Without the label this call would invoke this same override again and never return.
        override fun PR_Accounts() {
            this@PressReaderAnalyticsTracker.PR_Accounts()
        }

        override fun PR_Account_Delete(result: Boolean) {
            // Analytics for this function disabled
        }

        override fun PR_All_Payment_Options() {
            this@PressReaderAnalyticsTracker.PR_AllPaymentOptions()
        }

        // The fromWidget flag is dropped, so the hook cannot tell a widget-launched article from
        // any other.
        override fun PR_Article_Text(context: Activity, article: Article, fromWidget: Boolean) {
            this@PressReaderAnalyticsTracker.PR_ArticleText(context, article.toAnalyticsArticle())

        }

        // The newspaper becomes the TrackingIssue form the hook takes, and the subscribed flag is
        // forwarded as-is.
        override fun PR_AutoDownload_Switched(newspaper: Newspaper, subscribed: Boolean) {
            this@PressReaderAnalyticsTracker.PR_AutoDownloadSwitched(newspaper.toAnalyticsNewspaper(), subscribed)
        }

        override fun PR_Auto_Translated_On(on: Boolean) {
            // Analytics for this function disabled
        }

        override fun PR_Auto_Translation_Pair(isAdded: Boolean, to: String, from: String, flowType: AutoTranslationPairFlowType) {
            // Analytics for this function disabled
        }

        override fun PR_Auto_Translation_Pair_PopUp(action: AutoTranslationPairPopUpAction) {
            // Analytics for this function disabled
        }

        override fun PR_Auto_Translation_Pair_Remove(to: String, from: String, flowType: AutoTranslationPairFlowType) {
            // Analytics for this function disabled
        }

        override fun PR_Banner(card: BannerType, action: BannerAction, context: BannerContext) {
            // Analytics for this function disabled
        }

        override fun PR_BillingInfo_Form() {
            this@PressReaderAnalyticsTracker.PR_BillingInfoForm()
        }

        // The hook receives only the collection's name, which its parameter allows to be null.
        override fun PR_Bookmarks(context: Activity, collection: Collection) {
            this@PressReaderAnalyticsTracker.PR_Bookmarks(context, collection.name)
        }

        // Bookmark changes are not forwarded; only the bookmarks screen event reaches a hook,
        // through PR_Bookmarks.
        override fun bookmarkChanged(article: Article, action: String) {
        }

        override fun PR_BundleSubscriptionPurchased() {
            // Analytics for this function disabled
        }

        override fun PR_Catalog(context: Activity, path: String) {
            this@PressReaderAnalyticsTracker.PR_Catalog(context, path)
        }

        override fun PR_Comments(context: Activity, article: Article) {
            this@PressReaderAnalyticsTracker.PR_Comments(context, article.toAnalyticsArticle())
        }

        override fun PR_Downloaded(context: Activity) {
            this@PressReaderAnalyticsTracker.PR_Downloaded(context)
        }

        override fun PR_Email_Permission(permission: String, isGranted: Boolean) {

        }

        override fun PR_Favorite_Added(newspaper: Newspaper) {
            this@PressReaderAnalyticsTracker.PR_FavoriteAdded(newspaper.toAnalyticsNewspaper())
        }

        override fun PR_Favorite_Removed(newspaper: Newspaper) {
            this@PressReaderAnalyticsTracker.PR_FavoriteRemoved(newspaper.toAnalyticsNewspaper())
        }

        override fun PR_Feed_Flow(context: Activity) {
            this@PressReaderAnalyticsTracker.PR_FeedFlow(context)
        }

        override fun PR_Hotspot_Map(context: Activity) {

        }

        override fun PR_Interest_Added(interest: String) {
            // Analytics for this function disabled
        }

        override fun PR_Interests_Card() {
            // Analytics for this function disabled
        }

        override fun PR_Interest_Removed(interest: String) {
            // Analytics for this function disabled
        }

        // The age value is passed through without any range check.
        override fun PR_Issue_Date_Changed(age: Int) {
            this@PressReaderAnalyticsTracker.PR_IssueDateChanged(age)
        }

        // A library item, rather than a catalog Newspaper, is converted with
        // toAnalyticsMyLibraryItem. PR_IssueFlow therefore receives a TrackingIssue built by a
        // different conversion than the one used by favorites or orders.
        override fun PR_Issue_Flow(context: Activity, newspaper: MyLibraryItem) {
            this@PressReaderAnalyticsTracker.PR_IssueFlow(context, newspaper.toAnalyticsMyLibraryItem())
        }

        override fun PR_Issue_Order(context: Activity, newspaper: Newspaper) {
            this@PressReaderAnalyticsTracker.PR_IssueOrder(context, newspaper.toAnalyticsNewspaper())
        }

        override fun PR_Listen(context: Activity, newspaper: Newspaper) {
            this@PressReaderAnalyticsTracker.PR_Listen(context, newspaper.toAnalyticsNewspaper())
        }

        override fun PR_Main_Menu(selection: String) {
            this@PressReaderAnalyticsTracker.PR_MainMenu(selection)
        }

        override fun PR_MySubscriptions(activity: Activity) {
        }

        override fun PR_Onboarding_Finished() {
            // Analytics for this function disabled
        }

        override fun PR_Onboarding_Interests(context: Activity) {

        }

        override fun PR_Onboarding_Titles(context: Activity) {

        }

        override fun PR_Payment_Confirmation_Displayed(type: PaymentConfirmationType) {

        }

        override fun PR_PremiumSubscriptionPurchased() {
            // Analytics for this function disabled
        }

        // Uses the same library-item conversion as PR_Issue_Flow, so the replica and issue-flow
        // hooks receive comparable issue data.
        override fun PR_Replica(context: Activity, newspaper: MyLibraryItem) {
            this@PressReaderAnalyticsTracker.PR_Replica(context, newspaper.toAnalyticsMyLibraryItem())
        }

        // The SearchContext is reduced to its value property, so the hook's contextName is a plain
        // string.
        override fun PR_Search(context: Activity, term: String, contextName: SearchContext) {
            this@PressReaderAnalyticsTracker.PR_Search(context, term, contextName.value)
        }

        override fun PR_Search_Activated(context: Activity, term: String) {
            this@PressReaderAnalyticsTracker.PR_SearchActivated(context, term)
        }

        override fun PR_Search_Dropdown_Clicked(context: Activity, type: String, term: String) {
            this@PressReaderAnalyticsTracker.PR_SearchDropdownClicked(context, type, term)
        }

        override fun PR_Settings(section: String) {
            this@PressReaderAnalyticsTracker.PR_Settings(section)
        }

        // The shared content kind reaches the hook only as its name.
        override fun PR_Shared(content: SharedContent, title: String) {
            this@PressReaderAnalyticsTracker.PR_Shared(content.name, title)
        }

        override fun PR_Signin_Form() {
            this@PressReaderAnalyticsTracker.PR_SigninForm()
        }

        override fun PR_Signup_Form() {
            this@PressReaderAnalyticsTracker.PR_SignupForm()
        }

        override fun PR_SingleIssuePurchased() {
            // Analytics for this function disabled
        }

        override fun PR_Threshold_10articlesFeed() {
            // Analytics for this function disabled
        }

        override fun PR_Threshold_10issuesopen() {
            // Analytics for this function disabled
        }

        override fun PR_Threshold_30articlesFeed() {
            // Analytics for this function disabled
        }

        override fun PR_Translate(from: String, to: String) {
            this@PressReaderAnalyticsTracker.PR_Translate(from, to)
        }

        override fun PR_Translated_Issue(issueCid: String, issueDate: String, to: String, from: String) {

        }

        override fun PR_TrialSubscriptionStarted() {
            // Analytics for this function disabled
        }

        override fun PR_UI_SubscribeToReadButton(copy: String) {

        }

        // Maps the lowercase callback to the PR_SignUp hook; the method string is unchanged.
        override fun sign_up(method: String) {
            this@PressReaderAnalyticsTracker.PR_SignUp(method)
        }

        override fun trackReplicaPage(libraryItem: MyLibraryItem?) {

        }

        // As with add_to_cart, the purchase item is ignored and a null newspaper arrives at the
        // hook as null.
        override fun view_item(item: PurchaseItem, content: Newspaper?) {
            PR_PaymentViewItem(content?.toAnalyticsNewspaper())
        }

        // Unlike view_item, this callback has no purchase item; only the optional newspaper is
        // converted and forwarded.
        override fun view_item_list(content: Newspaper?) {
            PR_PaymentViewItemList(content?.toAnalyticsNewspaper())
        }

        // None of the screen_ callbacks in this object forward to a hook, so screen views are not
        // reported through this class.
        override fun screen_welcome(context: Activity) {

        }

        override fun screen_splash(context: Activity) {

        }

        override fun screen_auth_sign_up() {

        }

        override fun screen_auth_sign_in(context: Activity) {

        }

        override fun screen_auth_social_sign_up(context: Activity) {

        }

        override fun screen_free_trial(context: Activity) {

        }

        override fun screen_home_latest_news(context: Activity) {

        }

        override fun screen_home_latest_issues(context: Activity) {
        }

        override fun screen_explore_publication_details(context: Activity) {
        }

        override fun screen_explore_online_stories(context: Activity) {
        }

        override fun screen_explore_supplement_screen(context: Activity) {

        }
        override fun screen_user_subscriptions(context: Activity) {

        }
    }

    /**
     * The hooks start here. Each has an empty default body, so overriding one turns on exactly
     * that event, and any hook left alone stays silent.
     */
    open fun PR_SigninForm() {
    }

    open fun PR_SignupForm() {
    }

    open fun PR_BillingInfoForm() {
    }

    open fun PR_Accounts() {
    }

    open fun PR_Settings(section: String) {
    }

    open fun PR_MainMenu(selection: String) {
    }

    open fun PR_Catalog(context: Activity, path: String) {
    }


    /**
     * Receives the SearchContext's value property, not the enum itself.
     */
    open fun PR_Search(context: Activity, term: String, contextName: String) {
    }


    open fun PR_SearchActivated(context: Activity, term: String) {
    }

    open fun PR_SearchDropdownClicked(context: Activity, type: String, term: String) {
    }

    open fun PR_Translate(from: String, to: String) {
    }


    /**
     * The TrackingIssue here comes from a MyLibraryItem conversion, while the favorite,
     * auto-download, order and listen hooks receive one built from a Newspaper.
     */
    open fun PR_IssueFlow(context: Activity, trackingIssue: TrackingIssue) {
    }

    open fun PR_FeedFlow(context: Activity) {
    }

    open fun PR_ArticleText(context: Activity, article: TrackingArticle) {
    }

    open fun PR_Replica(context: Activity, trackingIssue: TrackingIssue) {
    }

    open fun PR_FavoriteAdded(trackingIssue: TrackingIssue) {
    }

    open fun PR_AutoDownloadSwitched(trackingIssue: TrackingIssue, subscribed: Boolean) {
    }

    /**
     * Nullable, so an override must handle a missing collection name.
     */
    open fun PR_Bookmarks(context: Activity, collection: String?) {
    }

    open fun PR_Comments(context: Activity, article: TrackingArticle) {
    }

    open fun PR_FavoriteRemoved(trackingIssue: TrackingIssue) {
    }

    open fun PR_IssueDateChanged(age: Int) {
    }

    open fun PR_Shared(content: String, title: String) {
    }

    open fun PR_IssueOrder(context: Activity, trackingIssue: TrackingIssue) {
    }

    /**
     * The service parameter holds the name taken from the core Service, not the Service object.
     */
    open fun PR_Login(method: String, service: String) {
    }


    open fun PR_SignUp(method: String) {
    }

    open fun PR_AddPaymentInfo() {

    }

    open fun PR_Downloaded(context: Activity) {
    }

    open fun PR_Listen(context: Activity, trackingIssue: TrackingIssue) {
    }

    open fun PR_AllPaymentOptions() {
    }

    /**
     * Null here means the payment callback had no newspaper. The same holds for the view-item and
     * view-item-list hooks below.
     */
    open fun PR_PaymentAddToCart(content: TrackingIssue?) {
    }

    open fun PR_PaymentViewItem(content: TrackingIssue?) {
    }

    open fun PR_PaymentViewItemList(content: TrackingIssue?) {
    }

    /**
     * Called only from ecommerce_purchase, with the raw amount and currency string.
     */
    open fun PR_Purchase(value: Double, currency: String) {
    }
}
