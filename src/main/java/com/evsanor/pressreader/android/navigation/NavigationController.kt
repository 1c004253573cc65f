/*
 * Turns navigation requests from screens into fragment transactions on a RouterFragment, activity
 * launches, or external browser intents. Most methods pack their inputs into a Bundle and ask the
 * FragmentFactory for the screen. They then replace or add it on the given router, or, on tablets,
 * show dialog-style screens in the router's childFragmentManager; a null router makes the call do
 * nothing. Overloads funnel into one main method per screen, and a requestCode other than -1 is
 * stored under the shared "requestForResult" key. Deep links are dispatched in openFragment, and
 * the companion resolves the NavigationActivity and its main and dialog routers from any Context.
 */
package com.evsanor.pressreader.android.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.campaigns.CampaignFragment
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker
import com.evsanor.pressreader.android.core.autodelivery.ui.AutoDeliveryFragment
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.resources.TranslationLanguages
import com.evsanor.pressreader.android.core.utils.fade
import com.evsanor.pressreader.android.core.utils.fullscreen
import com.evsanor.pressreader.android.core.utils.scaleFade
import com.evsanor.pressreader.android.core.utils.scaleFadeInFadeOut
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.ArticleDetailsFragment
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.fragment.WebViewerFragment
import com.evsanor.pressreader.android.navigation.fragment.FragmentFactory
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogFragment
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.view.model.UserInfo
import app.odyssey.PdfDocumentController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Controller class to handle any navigations between ui screens and fragments.
 */
abstract class NavigationController(
    protected val context: Context, val serviceManager: ServiceManager, val appConfiguration: AppConfiguration,
    val serviceReachability: ServiceReachability, val fragmentFactory: FragmentFactory,
) {

    // Objects handed over to fragments by their hash code; taken back once through getSharedObject
    private val objectMap = HashMap<Int, Any>()

    /**
     * Implemented by subclasses from a fragment class and its arguments; openAbout, openAccounts,
     * openMyLibrarySeeAll and openHotspotMap pass the result as the tag argument of replace.
     */
    abstract fun getControllerTag(className: Class<*>, arg: Any?): String

    /**
     * Reads the arguments Bundle already attached to the fragment, so it is only meaningful after
     * the factory has built the fragment with its arguments.
     */
    protected fun getControllerTag(fragment: BaseFragment): String {
        val arg = fragment.arguments
        return getControllerTag(fragment.javaClass, arg)
    }

    /**
     * Abstract so each subclass picks how an article opens; every parameter except the router,
     * article and dataProvider has a default, so callers usually name only the flags they change.
     */
    abstract fun openArticleView(
        dialogRouterFragment: RouterFragment?, translation: TranslationLanguages.Translation? = null, mode: FlowMode? = null,
        newspaperMode: Boolean = false, forcePopupArticleDetailsView: Boolean = false, article: Article,
        pdfDocumentController: PdfDocumentController? = null, dataProvider: DataProvider?, fromWidget: Boolean = false,
    )

    fun openAbout(routerFragment: RouterFragment?) {
        val fragment = fragmentFactory.createAboutFragment()
        routerFragment?.replace(fragment, getControllerTag(fragment))
    }

    @JvmOverloads
    fun openAccounts(routerFragment: RouterFragment?, service: Service? = null) {
        val fragment = fragmentFactory.createAccountsFragment(service?.id)
        routerFragment?.replace(fragment, getControllerTag(fragment))
    }

    fun openAccountsWithPrimaryService(routerFragment: RouterFragment?) {
        val defaultService = serviceManager.primaryService
        // A primary service whose user isn't registered is treated like having no service, so the
        // accounts screen gets a null id; only a registered primary service is passed on, and a
        // missing one stays null.
        val service = if (defaultService != null && !defaultService.isRegisteredUser()) null else defaultService
        openAccounts(routerFragment, service)
    }

    abstract fun openArticleCategory(routerFragment: RouterFragment?, section: HomeFeedSection)

    abstract fun openArticleCategory(routerFragment: RouterFragment?, section: HomeFeedSection?, sectionName: String?)

    abstract fun openArticleSimilarArticles(routerFragment: RouterFragment?, article: Article?)

    fun openSingleArticle(routerFragment: RouterFragment?, article: Article?) {
        // A null article is dropped silently instead of opening an empty details screen.
        if (article == null) {
            return
        }
        // Uses add with a null tag and a false flag, and the trailing lambda applies the
        // fullscreen transition helper.
        routerFragment?.add(
            ArticleDetailsFragment.getInstance(article), null, false
        ) {
            fullscreen()
        }
    }

    fun openBookReaderFragment(routerFragment: RouterFragment?, arguments: Bundle?) {
        routerFragment?.replace(fragmentFactory.createBookReaderFragment(arguments))
    }

    fun openBooks(routerFragment: RouterFragment?) {
        // A fresh empty Bundle is passed, so the factory gets non-null arguments here.
        routerFragment?.add(fragmentFactory.createBooksFragment(Bundle()))
    }

    /**
     * Wraps the id under "book_id" and delegates to the Bundle overload, which replaces the
     * current screen.
     */
    fun openBookDetailsFragment(routerFragment: RouterFragment?, bookId: String) {
        val args = Bundle()
        args.putString("book_id", bookId)
        openBookDetailsFragment(routerFragment, args)
    }

    fun openBookDetailsFragment(routerFragment: RouterFragment?, arguments: Bundle?) {
        routerFragment?.replace(fragmentFactory.createBookDetailsFragment(arguments))
    }

    /**
     * Same literal as the default mode of the abstract openHome further down, so both describe the
     * same start mode.
     */
    fun getDefaultHomeMode(): String = "TopNews"

    /**
     * Open so subclasses can change the start screen; a null intent hands the factory null extras.
     */
    open fun openHome(routerFragment: RouterFragment?, intent: Intent?) {
        val fragment: BaseFragment = fragmentFactory.createHomeFragment(intent?.extras)
        routerFragment?.replace(fragment)
    }

    fun openCollections(routerFragment: RouterFragment?, args: Bundle?) {
        // A null args becomes an empty Bundle before it reaches the factory.
        val bundle = args ?: Bundle()
        val fragment = fragmentFactory.createCollectionsFragment(bundle)
        // Tablets show the screen as a dialog in the router's childFragmentManager and phones add
        // it to the router; with a null router neither branch does anything.
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "EditPersonalInfoFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    abstract fun openCollectionView(dialogRouterFragment: RouterFragment?, cid: String?, collection: Collection, profileId: String?)

    abstract fun openCollectionView(dialogRouterFragment: RouterFragment?, cid: String)

    /**
     * Empty by default, so unless a subclass overrides it, calling it has no effect.
     */
    open fun openLibrary(routerFragment: RouterFragment?) {}

    abstract fun openMore(routerFragment: RouterFragment?)

    fun aboutUs(activity: Activity?) {
        // Appends the device language as a query parameter: a default locale with language "en"
        // yields the about URL followed by "?lang=en". The page opens in a custom tab, and a null
        // activity skips the launch.
        launchExternalWebViewer(activity, "${context.getString(R.string.url_about)}?lang=${Locale.getDefault().language}")
    }

    fun blog(activity: Activity?) {
        val url = context.getString(R.string.url_blog)
        launchExternalWebViewer(activity, url)
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW; a null context does nothing.
     */
    open fun launchExternalBrowser(context: Context?, url: String?) {
        if (context != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK lets this start from a non-Activity context such as the application
                // context, which Android otherwise rejects.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                Timber.tag("launchExternalBrowser").e(e)
            }
        }
    }

    /**
     * Uses a Custom Tab with default settings instead of a plain view intent. A null context skips
     * the launch, and any exception from parsing or launching is logged, not thrown.
     */
    open fun launchExternalWebViewer(context: Context?, url: String?) {
        try {
            val intent = CustomTabsIntent.Builder().build()
            if (context != null) {
                intent.launchUrl(context, Uri.parse(url))
            }
        } catch (e: Exception) {
            Timber.tag("launchExternalWebViewer").e(e)
        }
    }

    /**
     * Open so subclasses can return a different checker; the base one is built from the given
     * activity.
     */
    open fun buildDeviceAuthorizationChecker(activity: Activity): DeviceAuthorizationChecker {
        return DeviceAuthorizationChecker(activity)
    }

    abstract fun openSettings(routerFragment: RouterFragment?, section: Int? = null, debugEnabled: Boolean = false)

    /**
     * The requestCode is put into arguments after the factory call, in the same Bundle object that
     * was passed in. The screen replaces the current one with a fade, and the fragment is returned
     * so the caller can keep a reference.
     */
    fun openTrialAccess(routerFragment: RouterFragment?, arguments: Bundle, requestCode: Int): BaseFragment {
        val fragment = fragmentFactory.createTrialAccessFragment(arguments)
        if (requestCode != -1) arguments.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        routerFragment?.replace(fragment, null) { fade() }
        return fragment
    }

    abstract fun openBookmarks(routerFragment: RouterFragment?)

    /**
     * A requestCode of -1 means no result is wanted and leaves the arguments untouched, even when
     * they are null. Any other value forces a Bundle to exist so it can carry "requestForResult";
     * for example, null arguments with code 5 become a new Bundle holding only that key.
     */
    open fun openRegistration(routerFragment: RouterFragment?, arguments: Bundle?, requestCode: Int) {
        var arg = arguments
        if (requestCode != -1) {
            arg = arg ?: Bundle()
            arg.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        }
        val registration: DialogFragment = fragmentFactory.createRegistrationFragment(arg)
        // Same tablet rule as openCollections: a dialog in the child fragment manager on tablets,
        // an add on phones.
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                registration.show(it, "RegistrationFragment")
            }
        } else {
            routerFragment?.add(registration)
        }
    }

    /**
     * Inside with, this is the new Bundle, so the issues response and the trial-banner flag travel
     * as arguments, and -1 asks for no result.
     */
    fun openRegistration(routerFragment: RouterFragment?, response: GetIssuesResponse?, fromTrialBanner: Boolean) = with(Bundle()) {
        putParcelable(EXTRA_GET_ISSUES_RESULT, response)
        putBoolean("navigate_to_trial_dialog", fromTrialBanner)
        openRegistration(routerFragment, this, -1)
    }

    /**
     * Resolves the dialog router from the context, so the call has no effect unless the context
     * is, or wraps, a NavigationActivity.
     */
    fun openRegistration(context: Context?, applyPromoCode: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("apply_discount_promocode", applyPromoCode)
        openRegistration(getDialogRouter(context), bundle, -1)
    }

    /**
     * Returns the dialog on both layouts, even on phones where it is added rather than shown;
     * startPaymentFlow ignores the returned value.
     */
    private fun openPremiumLanding(routerFragment: RouterFragment?, arguments: Bundle?): DialogFragment {
        val premiumLanding = fragmentFactory.createPremiumLandingFragment(arguments)
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                premiumLanding.show(it, "PremiumLandingFragment")
            }
        } else {
            routerFragment?.add(premiumLanding)
        }
        return premiumLanding
    }

    fun openMyLibrary(routerFragment: RouterFragment?) {
        openMyLibrary(routerFragment, null)
    }

    /**
     * Every openMyLibrary overload ends here; null args reach the factory as null.
     */
    fun openMyLibrary(routerFragment: RouterFragment?, args: Bundle?) {
        val fragment = fragmentFactory.createMyLibraryFragment(args)
        routerFragment?.add(fragment, null, true)
    }

    /**
     * Always built with null arguments, then shown or added by the tablet rule.
     */
    fun openRequestAccountInfo(routerFragment: RouterFragment?) {
        val fragment = fragmentFactory.createRequestAccountInfoFragment(null)
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "AuthorizationFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * On tablets the dialog is shown without a tag.
     */
    fun openPushNotification(routerFragment: RouterFragment?) {
        val fragment = fragmentFactory.createPushNotificationsFragment()
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, null)
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * initialQuery defaults to an empty string, never null, so the "initial_query" key always
     * holds a string.
     */
    fun openTabbedSearch(routerFragment: RouterFragment?, isFromDownloaded: Boolean, initialQuery: String = "") {
        val arg = bundleOf(
            "opened_from_downloaded" to isFromDownloaded,
            "initial_query" to initialQuery,
        )
        val fragment = fragmentFactory.createSearchFragment(arg)
        routerFragment?.replace(fragment)
    }

    /**
     * A null router returns before choosing, so neither search screen is built. When local store
     * search is chosen, isFromDownloaded and initialQuery are ignored; otherwise filter and
     * showOnlyTitles are ignored.
     */
    fun openSearch(routerFragment: RouterFragment?, isFromDownloaded: Boolean, filter: NewspaperFilter, showOnlyTitles: Boolean, initialQuery: String = "") {
        if (routerFragment == null) return
        if (isUsingLocalStoreSearch()) {
            openLocalStoreSearch(routerFragment, filter, showOnlyTitles)
        } else {
            openTabbedSearch(routerFragment, isFromDownloaded, initialQuery)
        }
    }

    private fun isUsingLocalStoreSearch(): Boolean {
        // True for a smart-edition app mode or when offline content is available; either case
        // makes openSearch build the publications search from the filter.
        return appConfiguration.appMode.isSmartEdition || serviceReachability.isOfflineAvailable()
    }

    private fun openLocalStoreSearch(routerFragment: RouterFragment?, filter: NewspaperFilter, showOnlyTitles: Boolean) {
        val fragment = fragmentFactory.createPublicationsSearchFragment(filter, showOnlyTitles)
        routerFragment?.replace(fragment)
    }

    /**
     * Unlike openHotspotMap, this path passes no tag and doesn't check the Google Play feature
     * flag; it replaces with a fade and an empty Bundle.
     */
    fun openHotspotMapDialog(routerFragment: RouterFragment?) {
        routerFragment?.replace(
            fragmentFactory.createHotspotMapFragment(Bundle()),
            null) { fade() }
    }

    /**
     * Puts the filter under "search", where a null filter is stored as a null value; the Bundle
     * overload then applies the Google Play check.
     */
    fun openHotspotMap(routerFragment: RouterFragment?, filter: String?) {
        openHotspotMap(routerFragment, bundleOf("search" to filter))
    }

    /**
     * Builds a fresh Bundle on each call from the issue fields, storing nulls as null values, with
     * pageView under "issue_back_pageview".
     */
    fun getRadioArguments(title: String?, cid: String?, date: String?, serviceName: String?, pageView: Boolean): Bundle {
        val arg = Bundle().apply {
            putString("issue_title", title)
            putString("issue_cid", cid)
            putString("issue_date", date)
            putString("issue_service_name", serviceName)
            putBoolean("issue_back_pageview", pageView)
        }

        return arg
    }

    /**
     * Convenience form that builds the issue Bundle and forwards it; a requestCode of -1 leaves
     * "requestForResult" unset.
     */
    fun openRadio(routerFragment: RouterFragment?, title: String?, cid: String?, date: String?, serviceName: String?, pageView: Boolean, requestCode: Int) = openRadio(routerFragment, getRadioArguments(title, cid, date, serviceName, pageView), requestCode)

    /**
     * arguments is changed in place when a requestCode is given, so a caller reusing that Bundle
     * carries the code into later calls.
     */
    fun openRadio(routerFragment: RouterFragment?, arguments: Bundle, requestCode: Int) {
        if (requestCode != -1) {
            arguments.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        }
        routerFragment?.add(fragmentFactory.createRadioFragment(arguments)) {
            fullscreen()
        }
    }

    /**
     * Only the object's hashCode goes into the Bundle, and the object itself is parked in
     * objectMap under that key. For example, an object whose hashCode is 42 is stored at
     * objectMap[42] and the Bundle holds shared_object_key = 42; the receiving screen gets it back
     * with getSharedObject.
     */
    fun getRadioArguments(articleId: String?, sharedObject: Any): Bundle {
        val arg = Bundle().apply {
            putString("issue_article_id", articleId)
            putInt("shared_object_key", sharedObject.hashCode())
        }
        objectMap[sharedObject.hashCode()] = sharedObject
        return arg
    }

    /**
     * Removes the entry as it returns it, so a second call with the same key yields null.
     * objectMap belongs to this controller instance, and the cast is unchecked, so a wrong T fails
     * later where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSharedObject(key: Int): T? = objectMap.remove(key) as T?

    abstract fun getBookReaderView(book: Book?, isSample: Boolean?): Intent

    /**
     * Used by the Reader deep link to get the intent that is started for a library item.
     */
    abstract fun getNewspaperView(item: MyLibraryItem): Intent

    abstract fun getMainActivity(): Intent?

    fun openPublicationsList(routerFragment: RouterFragment?, filter: NewspaperFilter, haveIssues: Boolean, showOnlyTitles: Boolean, showPopupOnMissingContent: Boolean = false) {
        // Only adds the list; haveIssues and showOnlyTitles reach the factory as given, for
        // example as computed by openPublicationsFilter.
        val fragment = fragmentFactory.createPublicationsListFragment(filter, haveIssues, showOnlyTitles, showPopupOnMissingContent)
        routerFragment?.add(fragment)
    }

    /**
     * Service and user info travel as Parcelables; a requestCode of -1 leaves the result key out,
     * and the tablet rule decides dialog or add.
     */
    fun openChangePassword(routerFragment: RouterFragment?, service: Service?, userInfo: UserInfo?, requestCode: Int) {
        val arg = Bundle().apply {
            putParcelable("preferred_service", service)
            putParcelable("user_info", userInfo)
        }
        if (requestCode != -1) {
            arg.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        }
        val fragment: DialogFragment = fragmentFactory.createChangePasswordFragment(arg)
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "ChangePasswordFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * A null args becomes an empty Bundle before the factory call.
     */
    fun openChannels(routerFragment: RouterFragment?, args: Bundle?) {
        val bundle = args ?: Bundle()
        val fragment: DialogFragment = fragmentFactory.createChannelsFragment(bundle)
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "EditPersonalInfoFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * Always passes "translation_open" = true and always adds the screen, with no tablet dialog
     * branch.
     */
    fun openOpenTranslationSettings(routerFragment: RouterFragment?) {
        val bundle = Bundle()
        bundle.putBoolean("translation_open", true)
        routerFragment?.add(fragmentFactory.createTranslationSettingsFragment(bundle))
    }

    /**
     * The isNewPaymentFlowEnabled feature picks the screen: false opens payment options, true
     * opens the premium landing dialog.
     */
    fun startPaymentFlow(routerFragment: RouterFragment?, arguments: Bundle) {
        if (!appConfiguration.features.isNewPaymentFlowEnabled) {
            openPaymentOptions(routerFragment, arguments)
        } else {
            openPremiumLanding(routerFragment, arguments)
        }
    }

    /**
     * Open so subclasses can route payment options differently; the base version follows the
     * tablet rule.
     */
    open fun openPaymentOptions(routerFragment: RouterFragment?, arguments: Bundle?) {
        val fragment = fragmentFactory.createPaymentOptionsFragment(arguments)
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "PaymentOptionsFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * Same argument rule as openRegistration: null arguments become a Bundle only when a
     * requestCode other than -1 must be stored.
     */
    fun openPremiumConfirmation(routerFragment: RouterFragment?, arguments: Bundle?, requestCode: Int) {
        var args = arguments
        if (requestCode != -1) {
            args = args ?: Bundle()
            args.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        }
        val fragment: DialogFragment = fragmentFactory.createPremiumConfirmationFragment(args)
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "PremiumConfirmationFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * No arguments are passed; when a target is given it is set on the dialog before show or add
     * is called.
     */
    fun openEmailConsent(routerFragment: RouterFragment?, target: BaseDialogFragment? = null) {
        val fragment: BaseDialogFragment = fragmentFactory.createEmailConsentFragment()
        if (target != null) {
            fragment.setTargetBaseFragment(target)
        }
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "EmailConsentFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * Unlike openChangePassword, the service goes in as a Long id under the same
     * "preferred_service" key.
     */
    fun openEditPersonalInfo(routerFragment: RouterFragment?, serviceId: Long, userInfo: UserInfo?, requestCode: Int, target: BaseFragment? = null) {
        val arg = Bundle().apply {
            putLong("preferred_service", serviceId)
            putParcelable("user_info", userInfo)
        }
        if (requestCode != -1) {
            arg.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        }
        val fragment: BaseDialogFragment = fragmentFactory.createEditPersonalInfoFragment(arg)
        if (target != null) {
            fragment.setTargetBaseFragment(target)
        }
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "EditPersonalInfoFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * Builds the fragment directly instead of through the factory and returns it, even when the
     * router is null and nothing was added.
     */
    fun openAutoDelivery(routerFragment: RouterFragment?, serviceId: Long?, hideToolbar: Boolean = false): AutoDeliveryFragment {
        val fragment = AutoDeliveryFragment.newInstance(serviceId, hideToolbar)
        routerFragment?.add(fragment)
        return fragment
    }

    /**
     * Maps each deep-link variant to one navigation call. Authorization, campaign landing, book
     * details, new order and web page go to dialogRouterFragment, and catalog, library and home
     * targets go to routerFragment. Reader starts an activity from the controller's context, and
     * an unmatched variant throws IllegalStateException.
     */
    fun openFragment(routerFragment: RouterFragment?, dialogRouterFragment: RouterFragment?, deepLinkItem: DeepLinkItem) {
        when (deepLinkItem) {
            is DeepLinkItem.Authorization -> openAuthorization(dialogRouterFragment, deepLinkItem.username, deepLinkItem.password, deepLinkItem.server, deepLinkItem.signInProvider)
            is DeepLinkItem.CampaignLanding -> openCampaignLanding(dialogRouterFragment, deepLinkItem.campaignId)
            is DeepLinkItem.BooksList -> openBooksList(routerFragment, createBooksFilter(), deepLinkItem.showPopupOnMissingContent)
            is DeepLinkItem.BookDetails -> openBookDetailsFragment(dialogRouterFragment, deepLinkItem.bookId)
            is DeepLinkItem.PublicationsList -> openPublicationsList(routerFragment, deepLinkItem.newspaperFilter, false, false, deepLinkItem.showPopupOnMissingContent)
            is DeepLinkItem.Search -> openSearch(routerFragment, false, createEmptyFilter(), false, deepLinkItem.initialQuery)
            is DeepLinkItem.NewOrder -> openNewOrder(dialogRouterFragment, deepLinkItem.cid, null, deepLinkItem.date, deepLinkItem.forceDownload, -1, reloadCatalog = deepLinkItem.reloadCatalog)
            is DeepLinkItem.MyLibrary -> openMyLibrary(routerFragment, deepLinkItem.cid, deepLinkItem.date)
            is DeepLinkItem.Newsfeed -> openHome(routerFragment, deepLinkItem.mode, deepLinkItem.articleId, deepLinkItem.fromWidget)
            is DeepLinkItem.PublicationsCatalog -> {
                // Each catalog filter field from the link goes under its own key, and
                // reloadCatalog uses the shared PARAM_RELOAD_CATALOG key.
                val arg = Bundle().apply {
                    putString("countrycode", deepLinkItem.country)
                    putString("region", deepLinkItem.region)
                    putString("publication_type", deepLinkItem.type)
                    putString("language_iso_code", deepLinkItem.language)
                    putString("category", deepLinkItem.category)
                    putBoolean(PARAM_RELOAD_CATALOG, deepLinkItem.reloadCatalog)
                    putStringArray("sequence", deepLinkItem.filterSequence.toTypedArray())
                }
                openLocalStore(routerFragment, arg)
            }
            is DeepLinkItem.MyPublications -> {
                // My publications opens the local store with a favorites-mode filter under
                // "filter".
                openLocalStore(routerFragment, bundleOf("filter" to NewspaperFilter(NewspaperFilter.Mode.Favorites)))
            }
            is DeepLinkItem.WebPage -> {
                val arg = bundleOf("WEB_URL" to deepLinkItem.url)
                openWebViewer(dialogRouterFragment, arg)
            }
            is DeepLinkItem.Reader -> {
                // The item is looked up in the library catalog from ServiceLocator; if the id
                // isn't found, nothing happens.
                ServiceLocator.getInstance().myLibraryCatalog.findItemById(deepLinkItem.myLibraryItemId)?.let {
                    context.startActivity(getNewspaperView(it))
                }
            }
            is DeepLinkItem.StartTrial -> openLocalStore(routerFragment, bundleOf(PARAM_TRIAL_PATH to deepLinkItem.trialPath))
            is DeepLinkItem.IapPurchase -> openLocalStore(routerFragment, bundleOf(PARAM_PRODUCT_ID to deepLinkItem.productId))
            is DeepLinkItem.Gift -> reopenHome(routerFragment, bundleOf(
                "bookmarkId" to deepLinkItem.bookmarkId,
                "campaignId" to deepLinkItem.campaignId,
                "cid" to deepLinkItem.cid,
            ))
            is DeepLinkItem.PublicationsWithDocument -> openLocalStore(routerFragment, bundleOf("document_id" to deepLinkItem.documentId))
            is DeepLinkItem.HotSpotMap -> openHotspotMap(routerFragment, bundleOf(
                "search" to deepLinkItem.search,
                "northEastLat" to deepLinkItem.northLatitude,
                "northEastLng" to deepLinkItem.northLongitude,
                "southWestLat" to deepLinkItem.southLatitude,
                "southWestLng" to deepLinkItem.southLongitude,
            ))
            else -> throw IllegalStateException("Not supported - $deepLinkItem")
        }
    }

    /**
     * The banner screen name is passed to the factory, and the tablet rule decides dialog or add.
     */
    fun openOnboardingFinishedDialogController(routerFragment: RouterFragment?, bannerScreen: String) {
        val fragment: DialogFragment = fragmentFactory.createOnboardingFinishedDialogFragment(bannerScreen)
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "OnBoardingFinishedFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    fun openGeofencingPermission(routerFragment: RouterFragment?) {
        val fragment: DialogFragment = fragmentFactory.createGeofencingPermissionFragment()
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "GeofencingPermissionFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * The three openLocalStore overloads differ only in where the arguments come from (a Bundle,
     * an Intent's extras, or none), and all of them replace the current screen.
     */
    fun openLocalStore(routerFragment: RouterFragment?, bundle: Bundle?) {
        routerFragment?.replace(fragmentFactory.createLocalStoreFragment(bundle))
    }

    fun openLocalStore(routerFragment: RouterFragment?, intent: Intent?) {
        routerFragment?.replace(fragmentFactory.createLocalStoreFragment(intent?.extras))
    }

    fun openLocalStore(routerFragment: RouterFragment?) {
        routerFragment?.replace(fragmentFactory.createLocalStoreFragment(null))
    }

    /**
     * Open so subclasses can change it; the Gift deep link uses it with bookmark, campaign and cid
     * keys.
     */
    open fun reopenHome(routerFragment: RouterFragment?, arguments: Bundle) {
        routerFragment?.replace(fragmentFactory.createHomeFragment(arguments))
    }

    fun openPublicationsCategory(routerFragment: RouterFragment?, bundle: Bundle) {
        routerFragment?.add(fragmentFactory.createPublicationsCategoryFragment(bundle))
    }

    fun openPublicationsDetailsNew(routerFragment: RouterFragment?, bundle: Bundle) {
        routerFragment?.add(fragmentFactory.createPublicationDetailsFragmentNew(bundle))
    }

    fun openPublicationsIssues(routerFragment: RouterFragment?, filter: NewspaperFilter) {
        routerFragment?.replace(fragmentFactory.createPublicationsIssuesFragment(filter))
    }

    /**
     * Reached from the campaign landing deep link; the id may be null and is stored as given, and
     * the screen replaces with the fullscreen transition.
     */
    private fun openCampaignLanding(routerFragment: RouterFragment?, id: String?) {
        routerFragment
            ?.replace(CampaignFragment.newInstance(bundleOf("id" to id))) { fullscreen() }
    }

    @JvmOverloads
    fun openNewOrder(
        routerFragment: RouterFragment?, cid: String?, serviceName: String?, extraDate: String?, forceDownload: Boolean,
        requestCode: Int, customTitle: String? = null, isSubscribeButtonEnabled: Boolean = true,
        editionMode: Boolean = false, reloadCatalog: Boolean = false,
    ) {
        // "requestForResult" here is the same string as REQUEST_FOR_RESULT_REQUEST_CODE, but for
        // -1 it is stored as a null value rather than left out.
        val args = bundleOf(
            "new_order_cid" to cid,
            "subscribe_button_enabled" to isSubscribeButtonEnabled,
            "service_name" to serviceName,
            "new_order_date" to extraDate,
            "forceDownload" to forceDownload,
            "requestForResult" to if (requestCode == -1) null else requestCode,
            "title" to customTitle,
            "edition_mode" to editionMode,
            "reloadCatalog" to reloadCatalog,
        )

        // The catalog setting decides which screen stands for the order; both receive the same
        // arguments.
        val fragment: BaseFragment = if (appConfiguration.catalogSettings.usePublicationDetailsAsOrderView) {
            fragmentFactory.createPublicationDetailsFragment(args)
        } else {
            fragmentFactory.createNewOrderFragment(args)
        }
        routerFragment?.replace(fragment)
    }

    fun openMyLibrarySeeAll(routerFragment: RouterFragment?) {
        val fragment = fragmentFactory.createMyLibrarySeeAllFragment(Bundle())
        routerFragment?.replace(fragment, getControllerTag(fragment))
    }

    /**
     * requestCode is written into arguments before the factory call; the screen is added with the
     * scale-fade in/out transition and returned to the caller.
     */
    fun openOnboarding(routerFragment: RouterFragment?, arguments: Bundle, requestCode: Int): BaseFragment {
        if (requestCode != -1) arguments.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        val fragment = fragmentFactory.createOnboardingFragment(arguments)
        routerFragment?.add(fragment, null, false) { scaleFadeInFadeOut() }
        return fragment
    }

    /**
     * Replaces instead of adding, with the scaleFade transition, and returns the fragment.
     */
    fun openOnboardingIntro(routerFragment: RouterFragment?, arguments: Bundle, requestCode: Int): BaseFragment {
        if (requestCode != -1) arguments.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        val fragment = fragmentFactory.createOnboardingIntroFragment(arguments)
        routerFragment?.replace(fragment, null)
        { scaleFade() }
        return fragment
    }

    /**
     * Reads the configuration from ServiceLocator rather than the constructor's appConfiguration;
     * when the Google Play feature is off, nothing opens and the caller gets no signal.
     */
    fun openHotspotMap(routerFragment: RouterFragment?, bundle: Bundle) {
        val config = ServiceLocator.getInstance().appConfiguration
        if (config.features.isGooglePlayEnabled) {
            val fragment = fragmentFactory.createHotspotMapFragment(bundle)
            routerFragment?.replace(fragment, getControllerTag(fragment))
        }
    }

    /**
     * The comment-count listener is attached before showing. The dialog router comes from the
     * context, so a context outside a NavigationActivity shows nothing.
     */
    fun openComments(context: Context, article: Article, postId: String?, newspaperMode: Boolean, listener: CommentsThreadDialogFragment.CommentsCountListener?) {
        val commentsFragment = fragmentFactory.createCommentsFragment(article, postId, newspaperMode)
        commentsFragment.setCommentUpdatesCallback(listener)
        val dialogRouter = getDialogRouter(context)
        if (GlobalConfiguration.isTablet()) {
            dialogRouter?.childFragmentManager?.let {
                commentsFragment.show(it, "CommentsFragment")
            }
        } else {
            dialogRouter?.add(commentsFragment)
        }
    }

    /**
     * Used by the BooksList deep link with a books filter; the list catalog fragment replaces the
     * current screen.
     */
    fun openBooksList(routerFragment: RouterFragment?, filter: NewspaperFilter, showPopupOnMissingContent: Boolean = false) {
        val args = bundleOf(
            "filter" to filter,
            "show_popup_on_missing_content" to showPopupOnMissingContent,
        )

        val fragment = fragmentFactory.createListCatalogFragment(args)
        routerFragment?.replace(fragment)
    }

    fun openPublicationsSearch(routerFragment: RouterFragment?, filter: NewspaperFilter) {
        // showOnlyTitles is true only when the filter names no publication, meaning cid is null
        // and cidList is empty; a filter with a cidList of two ids gives false.
        val isAll = filter.cid == null && filter.cidList.isEmpty()
        openSearch(routerFragment, false, filter, isAll, "")
    }

    fun openPublicationsFilter(routerFragment: RouterFragment?, filter: NewspaperFilter) {
        // A single cid goes straight to the order screen. The null as Date? cast picks the Date
        // overload, since a bare null would match both the Date? and String? forms.
        if (filter.cid != null) {
            openNewOrder(routerFragment, filter.cid, null as Date?)
        } else {
            // filter.cid is always null in this branch, so haveIssues depends on the two lists.
            // For example, an empty cidList with three hotspot-featured cids gives haveIssues true
            // and allOnly false.
            val haveIssues = filter.cid != null || filter.cidList.isNotEmpty() || filter.featuredByHotSpotCidList.isNotEmpty()
            val allOnly: Boolean = !haveIssues
            openPublicationsList(routerFragment, filter, haveIssues, allOnly)
        }
    }

    /**
     * The date becomes eight digits (year, then zero-padded month and day) through
     * SimpleDateFormat with Locale.US, so the digits don't follow the device locale; a null date
     * passes null.
     */
    fun openNewOrder(routerFragment: RouterFragment?, cid: String?, date: Date?) = openNewOrder(routerFragment, cid, null, if (date != null) SimpleDateFormat("yyyyMMdd", Locale.US).format(date) else null, -1)

    fun openNewOrder(routerFragment: RouterFragment?, cid: String?, extraDate: String?) = openNewOrder(routerFragment, cid, null, extraDate, -1)

    fun openNewOrder(routerFragment: RouterFragment?, cid: String?, serviceName: String?, date: Date?) = openNewOrder(routerFragment, cid, serviceName, if (date != null) SimpleDateFormat("yyyyMMdd", Locale.US).format(date) else null, -1)

    fun openNewOrder(routerFragment: RouterFragment?, cid: String?, serviceName: String?, extraDate: String?, requestCode: Int) = openNewOrder(routerFragment, cid, serviceName, extraDate, false, requestCode)

    /**
     * Passes false for forceDownload and -1 for requestCode while keeping the custom title and
     * subscribe-button choice, with editionMode false.
     */
    fun openNewOrder(routerFragment: RouterFragment?, cid: String?, date: Date?, customTitle: String?, isSubscribeButtonEnabled: Boolean) = openNewOrder(routerFragment, cid, null, if (date != null) SimpleDateFormat("yyyyMMdd", Locale.US).format(date) else null, false, -1, customTitle, isSubscribeButtonEnabled, false)

    /**
     * Keeps the subscribe button enabled and no custom title while passing the given editionMode.
     */
    fun openNewOrder(routerFragment: RouterFragment?, cid: String?, serviceName: String?, date: Date?, editionMode: Boolean) = openNewOrder(routerFragment, cid, serviceName, if (date != null) SimpleDateFormat("yyyyMMdd", Locale.US).format(date) else null, false, -1, null, true, editionMode)

    /**
     * Puts cid and date under plain keys; the MyLibrary deep link reaches the library this way.
     */
    fun openMyLibrary(routerFragment: RouterFragment?, cid: String?, date: String?) = openMyLibrary(routerFragment, Bundle().apply {
        putString("cid", cid)
        putString("date", date)
    })

    /**
     * Abstract, so subclasses decide which fragment class counts as search; hasFragmentInBackstack
     * below is the shared helper for that check.
     */
    abstract fun hasSearchFragmentInBackstack(context: Context?, routerFragment: RouterFragment?): Boolean

    /**
     * Compares exact runtime classes, so a subclass of the given class doesn't count; a null
     * router gives false.
     */
    protected fun hasFragmentInBackstack(fragment: Class<*>, routerFragment: RouterFragment?): Boolean {
        if (routerFragment != null) {
            for (backstackFragment in routerFragment.backstack) {
                if (backstackFragment.javaClass == fragment) return true
            }
        }
        return false
    }

    /**
     * Packs the flags and the optional issues response, then calls the Bundle form with -1 so no
     * result is requested.
     */
    fun openAuthorization(routerFragment: RouterFragment?, toLocalStore: Boolean = false, toBookmarks: Boolean = false, response: GetIssuesResponse? = null) {
        val arg = Bundle().apply {
            putBoolean(PARAM_TO_LOCAL_STORE, toLocalStore)
            putBoolean("open_bookmarks", toBookmarks)
            putParcelable(EXTRA_GET_ISSUES_RESULT, response)
        }
        openAuthorization(routerFragment, arg, -1)
    }

    /**
     * Main authorization route that the other openAuthorization overloads end in. A
     * targetFragment, when present, is set on the dialog before it is shown or added.
     */
    fun openAuthorization(routerFragment: RouterFragment?, args: Bundle? = null, requestCode: Int = -1, targetFragment: BaseDialogFragment? = null) {
        var arg = args
        if (requestCode != -1) {
            arg = arg ?: Bundle()
            arg.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        }
        val fragment = fragmentFactory.createAuthorizationFragment(arg)
        targetFragment?.let { fragment.setTargetBaseFragment(it) }
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "AuthorizationFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    fun openAuthorization(routerFragment: RouterFragment?) = openAuthorization(routerFragment, null)

    fun openAuthorization(routerFragment: RouterFragment?, requestCode: Int) = openAuthorization(routerFragment, null, requestCode)

    /**
     * The Context forms resolve the dialog router first, so outside a NavigationActivity they do
     * nothing.
     */
    fun openAuthorization(context: Context?, requestCode: Int) = openAuthorization(getNavigationActivity(context)?.dialogRouter, requestCode)

    fun openAuthorization(context: Context?, response: GetIssuesResponse?) = openAuthorization(getNavigationActivity(context)?.dialogRouter, response = response)

    @JvmOverloads
    fun openAuthorization(context: Context?, toLocalStore: Boolean = false, toBookmarks: Boolean = false, response: GetIssuesResponse? = null) =
        openAuthorization(getDialogRouter(context), toLocalStore, toBookmarks, response)

    /**
     * Follows the same steps as the Bundle form of openAuthorization: store the requestCode, set
     * the target, then show a tablet dialog or add on phones.
     */
    fun openAuthorizationWithCallback(routerFragment: RouterFragment?, args: Bundle? = null, requestCode: Int = -1, targetFragment: BaseDialogFragment? = null) {
        var arg = args
        if (requestCode != -1) {
            arg = arg ?: Bundle()
            arg.putInt(REQUEST_FOR_RESULT_REQUEST_CODE, requestCode)
        }
        val fragment = fragmentFactory.createAuthorizationFragment(arg)
        targetFragment?.let { fragment.setTargetBaseFragment(it) }
        if (GlobalConfiguration.isTablet()) {
            routerFragment?.childFragmentManager?.let {
                fragment.show(it, "AuthorizationFragment")
            }
        } else {
            routerFragment?.add(fragment)
        }
    }

    /**
     * Used by the Authorization deep link; it forwards with the default requestCode of -1 and no
     * target.
     */
    fun openAuthorization(routerFragment: RouterFragment?, username: String?, password: String?, serverUrl: String?, signInProvider: String?) {
        val arg = Bundle().apply {
            putString("username", username)
            putString("password", password)
            putString("SERVER_URL", serverUrl)
            putString("provider", signInProvider)
        }
        openAuthorization(routerFragment, arg)
    }

    /**
     * The Newsfeed deep link passes all four values; other callers can rely on the defaults.
     */
    abstract fun openHome(routerFragment: RouterFragment?, mode: String = "TopNews", articleId: String? = null, fromWidget: Boolean = false)

    /**
     * Returns null when the OEM manage-devices URL is enabled and non-empty, because that case
     * opens the web viewer instead; otherwise it returns the fragment. showAsDialog only matters
     * on tablets, where false adds the screen as on a phone.
     */
    fun openDeviceManagement(routerFragment: RouterFragment?, bundle: Bundle?, showAsDialog: Boolean = true): DeviceManagementFragment? {
        val manageDevicesUrl = appConfiguration.oemParams.manageDevicesUrl
        return if (appConfiguration.oemParams.useManageDevicesUrl && manageDevicesUrl.isNotEmpty()) {
            val webBundle = bundleOf("WEB_URL" to manageDevicesUrl)
            openWebViewer(routerFragment, webBundle)
            null
        } else {
            val fragment = DeviceManagementFragment.newInstance(bundle)
            if (GlobalConfiguration.isTablet() && showAsDialog) {
                routerFragment?.childFragmentManager?.let {
                    fragment.show(it, "AuthorizationFragment")
                }
            } else {
                routerFragment?.add(fragment)
            }
            fragment
        }
    }

    /**
     * Open so subclasses can route web pages differently; callers in this class put the URL under
     * "WEB_URL".
     */
    open fun openWebViewer(routerFragment: RouterFragment?, arguments: Bundle?) {
        routerFragment?.replace(WebViewerFragment(arguments))
    }

    fun openMarket(activity: Activity) {
        try {
            // If no installed app resolves the market link, the intent is wrapped in a chooser;
            // any Throwable is logged rather than thrown.
            var intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(context.getString(R.string.install_fullversion_link)))
            if (intent.resolveActivity(context.packageManager) == null) {
                intent = Intent.createChooser(intent, context.getString(R.string.install_fullversion))
            }
            activity.startActivity(intent)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /** Asks before leaving the reader: OK finishes the router's activity, Cancel only closes the prompt. */
    fun showExitDialog(routerFragment: RouterFragment?) {
        // Returns early when the router or its activity is null, since the dialog needs an
        // activity.
        val activity = routerFragment?.activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(R.string.exit_confirmation)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
            .setNegativeButton(R.string.btn_cancel, null)
            .show()
    }

    /**
     * Bundle keys and a result code shared with the screens that read them.
     */
    companion object {
        const val EXTRA_GET_ISSUES_RESULT = "get_issues_result"
        const val OPEN_DEEPLINK = "openDeeplink"
        const val PARAM_FROM_ONBOARDING = "fromOnboarding"
        const val PARAM_GLANCE_DEEPLINK = "glanceDeeplink"
        const val PARAM_PRODUCT_ID = "product_id"
        const val PARAM_RELOAD_CATALOG = "reloadCatalog"
        const val PARAM_TO_LOCAL_STORE = "toLocalStore"
        const val PARAM_TRIAL_PATH = "trial_path"
        /**
         * Key under which a requestCode other than -1 travels; openNewOrder writes the same
         * literal directly.
         */
        const val REQUEST_FOR_RESULT_REQUEST_CODE = "requestForResult"
        const val RESULT_SKIP = 2

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Activity> getActivity(context: Context?): T? {
            if (context is Activity) {
                return context as T
            }
            return if (context is ContextWrapper) getActivity(context.baseContext) else null
        }

        @JvmStatic
        fun getDialogRouter(context: Context?): RouterFragment? {
            return getNavigationActivity(context)?.dialogRouter
        }

        @JvmStatic
        fun getMainRouter(context: Context?): RouterFragment? {
            return getNavigationActivity(context)?.mainRouter
        }

        @JvmStatic
        fun getNavigationActivity(context: Context?): NavigationActivity? {
            if (context is NavigationActivity) {
                return context
            }
            return if (context is ContextWrapper) getActivity<Activity>(context.baseContext) as? NavigationActivity else null
        }
    }
}
