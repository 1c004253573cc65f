/*
 * Declares the analytics contract that app code calls whenever a screen is shown or a user action,
 * purchase, search, share, translation or banner event happens. Every method has an empty default
 * body, so an implementation overrides only the events it reports and any other call does nothing.
 * Callers pass domain objects such as Activity, Newspaper, Article or MyLibraryItem, and the
 * nested enums supply fixed label strings through their value properties. The nested types fix
 * what a purchase, search context or banner event can be described as. No state or call order is
 * required by the interface itself.
 */
package com.evsanor.pressreader.android.core.analytics

import android.app.Activity
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.MediaContent
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

/**
 * Because no member is abstract, an object implementing this interface with no overrides is a
 * working tracker that silently drops every event.
 */
interface AnalyticsTracker {

    fun screen_welcome(context: Activity) {}

    fun screen_splash(context: Activity) {}

    fun screen_auth_sign_in(context: Activity) {}

    fun screen_auth_sign_up() {}

    fun screen_auth_social_sign_up(context: Activity) {}

    fun screen_free_trial(context: Activity) {}

    fun screen_user_subscriptions(context: Activity) {}

    fun screen_expired_free_trial(context: Activity) {}

    fun screen_explore_editions_screen(context: Activity) {}

    fun screen_explore_supplement_screen(context: Activity) {}

    fun screen_explore_online_stories(context: Activity) {}

    fun screen_explore_publication_details(context: Activity) {}

    fun screen_home_latest_issues(context: Activity) {}

    fun screen_home_latest_news(context: Activity) {}

    fun PR_Hotspot_Map(context: Activity) {}

    /**
     * The library item is nullable here and in trackReplicaPage, so an override must handle a null
     * item.
     */
    fun BE_Replica_Page_Impression(libraryItem: MyLibraryItem?) {}

    fun PR_All_Payment_Options() {}

    fun PR_Onboarding_Finished() {}

    fun PR_Auto_Translated_On(on: Boolean) {}

    fun PR_Translate(from: String, to: String) {}

    fun PR_Catalog(context: Activity, path: String) {}

    fun PR_Onboarding_Titles(context: Activity) {}

    fun PR_Onboarding_Interests(context: Activity) {}

    fun PR_Downloaded(context: Activity) {}

    fun PR_Replica(context: Activity, newspaper: MyLibraryItem) {}

    fun PR_Listen(context: Activity, newspaper: Newspaper) {}

    fun add_payment_info() {}

    fun add_to_cart(item: PurchaseItem, content: Newspaper?) {}

    fun PR_Issue_Order(context: Activity, newspaper: Newspaper) {}

    fun PR_Signup_Form() {}

    fun PR_Signin_Form() {}

    /**
     * The amount and currency arrive here as separate values, with no PurchaseItem attached.
     */
    fun ecommerce_purchase(value: Double, currency: String) {}

    fun PR_Email_Permission(permission: String, isGranted: Boolean) {}

    fun view_item(item: PurchaseItem, content: Newspaper?) {}

    fun view_item_list(content: Newspaper?) {}

    fun PR_Issue_Flow(context: Activity, newspaper: MyLibraryItem) {}

    fun PR_Main_Menu(selection: String) {}

    fun PR_Feed_Flow(context: Activity) {}

    fun PR_Interest_Added(interest: String) {}

    fun PR_Interest_Removed(interest: String) {}

    fun PR_Interests_Card() {}

    fun PR_Favorite_Added(newspaper: Newspaper) {}

    fun PR_Favorite_Removed(newspaper: Newspaper) {}

    fun PR_BillingInfo_Form() {}

    /**
     * The interface places no range on age; the default ignores it.
     */
    fun PR_Issue_Date_Changed(age: Int) {}

    fun PR_DownloadCompleted(item: MyLibraryItem) {}

    fun PR_AutoDownload_Switched(newspaper: Newspaper, subscribed: Boolean) {}

    fun PR_Accounts() {}

    fun PR_PremiumSubscriptionPurchased() {}

    fun PR_TrialSubscriptionStarted() {}

    fun PR_SourceAndFeed() {}

    fun PR_MySubscriptions(activity: Activity) {}

    fun PR_Payment_Restore(contentId: String, contentName: String) {}

    fun PR_UI_SubscribeToReadButton(copy: String) {}

    fun PR_Account_Delete(result: Boolean) {}

    fun PR_Article_Text(context: Activity, article: Article, fromWidget: Boolean) {}

    fun PR_Comments(context: Activity, article: Article) {}

    fun PR_Settings(section: String) {}

    fun PR_Search_Activated(context: Activity, term: String) {}

    fun PR_Search_Dropdown_Clicked(context: Activity, type: String, term: String) {}

    fun PR_Search(context: Activity, term: String, contextName: SearchContext) {}

    fun PR_SingleIssuePurchased() {}

    fun PR_BundleSubscriptionPurchased() {}

    fun PR_Shared(content: SharedContent, title: String) {}

    fun appFirstOpen() {}

    fun login(method: String, service: Service) {}

    fun sign_up(method: String) {}

    /**
     * This five-argument form is the one to override; previousArticle may be null.
     */
    fun storiesNavigation(navigationType: String, direction: String, article: Article, previousArticle: Article?, isReplicaView: Boolean) {}

    /**
     * Forwards with previousArticle set to null, so overriding only the five-argument form
     * captures both call shapes. Overriding this form replaces that forwarding, and calls made
     * through it no longer reach the five-argument method.
     */
    fun storiesNavigation(navigationType: String, direction: String, article: Article, isReplicaView: Boolean) {
        storiesNavigation(navigationType, direction, article, null, isReplicaView)
    }

    fun bookmarkChanged(article: Article, action: String) {}

    fun articleClosed() {}

    fun richMediaTracking(type: MediaContent.MediaContentType, action: String, issueDate: String, issueSlug: String, pageNumber: String) {}

    /**
     * Unlike storiesNavigation, this shorter overload does not forward to the five-argument form.
     * An implementation must override both forms to record every rich media call.
     */
    fun richMediaTracking(type: MediaContent.MediaContentType, action: String) {}

    fun PR_Bookmarks(context: Activity, collection: Collection) {}

    fun PR_Threshold_10issuesopen() {}

    fun PR_Threshold_10articlesFeed() {}

    fun PR_Threshold_30articlesFeed() {}

    fun PR_Translated_Issue(issueCid: String, issueDate: String, to: String, from: String) {}

    fun PR_Auto_Translation_Pair(isAdded: Boolean, to: String, from: String, flowType: AutoTranslationPairFlowType) {}

    fun PR_Auto_Translation_Pair_PopUp(action: AutoTranslationPairPopUpAction) {}

    fun PR_Auto_Translation_Pair_Remove(to: String, from: String, flowType: AutoTranslationPairFlowType) {}

    fun PR_Payment_Confirmation_Displayed(type: PaymentConfirmationType) {}

    fun trackReplicaPage(libraryItem: MyLibraryItem?) {}

    fun PR_Banner(card: BannerType, action: BannerAction, context: BannerContext) {}

    /**
     * price, quantity and value are stored separately, and nothing in this class derives value
     * from price times quantity, so callers must supply a consistent value themselves.
     */
    data class PurchaseItem(val itemId: String,
                            val itemName: String,
                            val itemCategory: PurchaseItemCategory,
                            val price: Double,
                            val currency: String,
                            val quantity: Int,
                            val value: Double,
                            val isPremium: Boolean)

    /**
     * Each constant carries its label in value, for example SingleCopy gives "single_copy";
     * Unknown gives "unknown".
     */
    enum class PurchaseItemCategory(val value: String) {
        Subscription("subscription"),
        SingleCopy("single_copy"),
        Unknown("unknown")
    }

    /**
     * Unlike the other enums here, this one has no value property, so the only text it offers is
     * the constant name, such as "Article".
     */
    enum class SharedContent { Article, Issue, Comment, Campaign }

    /**
     * Labels differ from constant names. For example, Newspaper gives "Issue replica" and
     * OnboardingInterest gives "Onboarding Interests", so code reporting a search context should
     * read value, not name.
     */
    enum class SearchContext(val value: String) {
        ForYou("For You"),
        Publications("Publications"),
        OnboardingInterest("Onboarding Interests"),
        Newspaper("Issue replica")
    }

    /**
     * The value strings are lowercase with underscores, for example SETTINGS gives "settings".
     */
    enum class AutoTranslationPairFlowType(val value: String) {
        DOWNLOADED_ARTICLE("downloaded_article"),
        DOWNLOADED_ISSUE("downloaded_issue"),
        SETTINGS("settings")
    }

    /**
     * Each constant's value is its name in lowercase, for example PRESENTED gives "presented".
     */
    enum class AutoTranslationPairPopUpAction(val value: String) {
        PRESENTED("presented"),
        ALLOWED("allowed"),
        DENIED("denied")
    }

    /**
     * Labels are shorter than the names, for example BundleSubscription gives "Bundle" and
     * PremiumSubscription gives "Subscription".
     */
    enum class PaymentConfirmationType(val value: String) {
        SingleCopy("Single Copy"),
        BundleSubscription("Bundle"),
        PremiumSubscription("Subscription")
    }

    /**
     * PR_Banner takes one constant each from BannerType, BannerAction and BannerContext. For
     * example, closing the Books banner on the Accounts screen would pair "Books", "close" and
     * "Accounts".
     */
    enum class BannerType(val value: String) {
        PremiumTrial("Premium Trial"),
        HotSpotServices("HotSpot Services"),
        Personalization("Personalization"),
        PersonalizationCompleted("Personalization Completed"),
        Books("Books")
    }

    /**
     * These labels overlap with SearchContext, where ForYou and Publications also give "For You"
     * and "Publications", but the two enums are separate types.
     */
    enum class BannerContext(val value: String) {
        ForYou("For You"),
        Publications("Publications"),
        Accounts("Accounts")
    }

    enum class BannerAction(val value: String) {
        Close("close"),
        Proceed("proceed"),
        Presented("presented")
    }

}
