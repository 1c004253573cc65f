/*
 * Routes the OEM build's navigation requests to concrete screens by overriding the base
 * NavigationController. Most open* methods build a fragment with an arguments bundle, then either
 * replace the given RouterFragment's content or add the fragment on top with a vertical-slide or
 * fullscreen transition. Some requests are redirected: home always carries an IS_HOME extra,
 * bookmarks open my library, and the library hub can be skipped through oemParams.
 * getControllerTag derives tags from class hash codes, so home and non-home publication screens
 * get different tags. The Intent builders target NewspaperView and Main, while the book reader
 * always throws.
 */
package com.evsanor.pressreader.android.oem.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.NewspaperView
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.resources.TranslationLanguages
import com.evsanor.pressreader.android.core.utils.fullscreen
import com.evsanor.pressreader.android.core.utils.verticalSlide
import com.evsanor.pressreader.android.flow.articles.ArticleCategoryFragment
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.flow.articles.ArticleSimilarFragment
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.navigation.fragment.FragmentFactory
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.collection.fragment.OemCollectionFragment
import com.evsanor.pressreader.android.oem.core.DeviceAuthorizationChecker
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsFragment
import com.evsanor.pressreader.android.publications.fragment.SearchFragment
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.adapters.OnlineFeedDataProviderFactory
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsFragment

open class OemNavigationController(
    context: Context,
    appConfiguration: AppConfiguration,
    serviceManager: ServiceManager,
    serviceReachability: ServiceReachability,
    fragmentFactory: FragmentFactory
) : NavigationController(context, serviceManager, appConfiguration, serviceReachability, fragmentFactory) {

    /**
     * Checks the main router, then the dialog router, then the given one; the || chain stops at
     * the first router that holds a SearchFragment.
     */
    override fun hasSearchFragmentInBackstack(context: Context?, routerFragment: RouterFragment?): Boolean {
        return hasFragmentInBackstack(SearchFragment::class.java, getMainRouter(context)) ||
                hasFragmentInBackstack(SearchFragment::class.java, getDialogRouter(context)) ||
                hasFragmentInBackstack(SearchFragment::class.java, routerFragment)
    }

    /**
     * Ignores mode, articleId and fromWidget and always delegates with IS_HOME set to true, the
     * same key getControllerTag reads from Intent arguments.
     */
    override fun openHome(routerFragment: RouterFragment?, mode: String, articleId: String?, fromWidget: Boolean) {
        openHome(routerFragment, Intent().putExtra("IS_HOME", true))
    }

    override fun openLibrary(routerFragment: RouterFragment?) {
        // With skipLibraryHubPage set, the see-all list replaces the current content with an empty
        // argument bundle. Otherwise the hub opens through openMyLibrary with null arguments.
        if (appConfiguration.oemParams.skipLibraryHubPage) {
            val seeAllFragment = fragmentFactory.createMyLibrarySeeAllFragment(bundleOf())
            routerFragment?.replace(seeAllFragment, getControllerTag(seeAllFragment))
        } else {
            openMyLibrary(routerFragment, null)
        }
    }

    override fun openMore(routerFragment: RouterFragment?) {
        routerFragment?.replace(MoreFragment())
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a non-activity context. CLEAR_TOP
     * reuses an existing NewspaperView task entry and finishes the activities above it.
     */
    override fun getNewspaperView(item: MyLibraryItem): Intent {
        return Intent(context, NewspaperView::class.java)
            .putExtra("issue_id", item.issue.id)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun getMainActivity(): Intent = Intent(context, Main::class.java)

    override fun openBookmarks(routerFragment: RouterFragment?) {
        openMyLibrary(routerFragment)
    }

    /**
     * Book reading is not available through this controller, so any call throws
     * NotImplementedError and callers must not request it.
     */
    override fun getBookReaderView(book: Book?, isSample: Boolean?): Intent {
        throw NotImplementedError("Not supported.")
    }

    /**
     * Only PublicationsFragment gets an argument-dependent tag: the class hash plus the hash of
     * IS_HOME, read from an Intent or Bundle, with a missing key counting as false. On the JVM
     * true hashes to 1231 and false to 1237, so home and non-home tags differ by 6. Other argument
     * types add nothing, which leaves just the class hash. Every other class uses its bare class
     * hash.
     */
    override fun getControllerTag(className: Class<*>, arg: Any?): String {
        return if (className == PublicationsFragment::class.java) {
            // The tag also depends on the IS_HOME flag of the arguments
            var hashCode = className.hashCode()
            if (arg is Intent) {
                hashCode += arg.getBooleanExtra("IS_HOME", false)
                    .hashCode()
            }
            if (arg is Bundle) {
                hashCode += arg.getBoolean("IS_HOME", false)
                    .hashCode()
            }
            hashCode.toString()
        } else {
            className.hashCode().toString()
        }
    }

    /**
     * Sends only the CID; the four-argument overload also passes the collection object and profile
     * id, and both funnel into openCollection.
     */
    override fun openCollectionView(dialogRouterFragment: RouterFragment?, cid: String) {
        val bundleArguments = Bundle().apply {
            putString("CID", cid)
        }

        openCollection(dialogRouterFragment, bundleArguments)
    }

    override fun openCollectionView(
        dialogRouterFragment: RouterFragment?,
        cid: String?,
        collection: Collection,
        profileId: String?
    ) {
        val bundleArguments = Bundle().apply {
            putString("CID", cid)
            putParcelable("COLLECTION", collection)
            putString("COLLECTION_PROFILE_ID", profileId)
        }

        openCollection(dialogRouterFragment, bundleArguments)
    }

    /**
     * Adds the collection screen above the dialog router's current content with a vertical slide;
     * a null router makes this a no-op.
     */
    private fun openCollection(dialogRouterFragment: RouterFragment?, bundleArguments: Bundle) {
        val collectionFragment = OemCollectionFragment.newInstance(bundleArguments)
        dialogRouterFragment?.add(collectionFragment) {
            verticalSlide()
        }
    }

    override fun openArticleView(
        dialogRouterFragment: RouterFragment?,
        translation: TranslationLanguages.Translation?,
        mode: FlowMode?,
        newspaperMode: Boolean,
        forcePopupArticleDetailsView: Boolean,
        article: Article,
        pdfDocumentController: PdfDocumentController?,
        dataProvider: DataProvider?,
        fromWidget: Boolean
    ) {
        // Translation and mode flags go into newInstance, while the article, PDF controller and
        // data provider are set on the created instance. A null dataProvider falls back to
        // OnlineFeedDataProviderFactory.provider.
        dialogRouterFragment?.add(
            ArticleFragment.newInstance(translation, mode, newspaperMode, forcePopupArticleDetailsView).apply {
                setArticle(article)
                pdfController = pdfDocumentController
                this.dataProvider = dataProvider ?: OnlineFeedDataProviderFactory.provider
            }
        ) {
            verticalSlide()
        }
    }

    /**
     * A null article opens nothing; otherwise the similar-articles list is added fullscreen.
     */
    override fun openArticleSimilarArticles(routerFragment: RouterFragment?, article: Article?) {
        if (article == null) {
            return
        }

        routerFragment?.add(ArticleSimilarFragment.getInstance(article)) {
            fullscreen()
        }
    }

    /**
     * Uses the section's id as the category name argument.
     */
    override fun openArticleCategory(routerFragment: RouterFragment?, section: HomeFeedSection) {
        routerFragment?.add(
            ArticleCategoryFragment.getInstance(section, section.id)
        ) {
            fullscreen()
        }
    }

    /**
     * Unlike the two-argument overload, this one uses the caller's name and returns silently if
     * either section or sectionName is null.
     */
    override fun openArticleCategory(
        routerFragment: RouterFragment?,
        section: HomeFeedSection?,
        sectionName: String?
    ) {
        if (section == null) {
            return
        }

        if (sectionName == null) {
            return
        }

        routerFragment?.add(ArticleCategoryFragment.getInstance(section, sectionName)) {
            fullscreen()
        }
    }

    override fun openRegistration(routerFragment: RouterFragment?, arguments: Bundle?, requestCode: Int) {
        val oemParams = appConfiguration.oemParams
        val url = oemParams.registrationUrl
        // The web flow is chosen only when useWebRegistration is on and registrationUrl is
        // non-empty; an empty URL falls through to the native fragment.
        if (oemParams.useWebRegistration && url.isNotEmpty()) {
            launchExternalWebViewer(routerFragment?.activity, url)
        } else {
            // A caller-supplied bundle is written into directly rather than copied.
            val registrationArguments = arguments ?: Bundle()
            // A requestCode of -1 means no result is wanted, so the requestForResult key is left
            // out.
            if (requestCode != -1) {
                registrationArguments.putInt("requestForResult", requestCode)
            }

            val registrationFragment = fragmentFactory.createRegistrationFragment(registrationArguments)

            // On tablets the registration fragment is shown as a dialog in the router's child
            // fragment manager; on phones it is added to the router's stack.
            if (GlobalConfiguration.isTablet()) {
                routerFragment?.childFragmentManager?.let {
                    registrationFragment.show(
                        it, "RegistrationFragment"
                    )
                }
            } else {
                routerFragment?.add(registrationFragment)
            }

        }
    }

    override fun buildDeviceAuthorizationChecker(activity: Activity): DeviceAuthorizationChecker {
        return DeviceAuthorizationChecker(
            activity
        )
    }

    override fun openSettings(routerFragment: RouterFragment?, section: Int?, debugEnabled: Boolean) {
        // A null section defaults to 1, and the settings screen replaces the current content
        // instead of stacking on it.
        val settingsFragment = SettingsFragment.newInstance(
            bundleOf(
                "open_section" to (section ?: 1),
                "debug_enabled" to debugEnabled
            )
        )

        routerFragment?.replace(settingsFragment)
    }
}
