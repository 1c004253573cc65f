/*
 * Reads an issue id from the intent, finds the library item and loads the issue's layout before it
 * builds any page view. Once the layout arrives, open picks the single or double page view and
 * starts on the chosen page. It then links the page sliders to showPage. The render view reports
 * page changes and region taps back through its listener methods, which move the sliders and
 * toolbar and store the current page on the library item. The article reader and other screens go
 * on the dialog router, found again by tag on each use. onDestroy checks which parts onCreate
 * reached before it frees them.
 */
package com.evsanor.pressreader.android

import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.CrossArticleLink
import com.evsanor.pressreader.android.core.layout.CrossPageLink
import com.evsanor.pressreader.android.core.layout.IssueLayout
import com.evsanor.pressreader.android.core.layout.Link
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.net.PublicationFavoriteService
import com.evsanor.pressreader.android.core.sharing.Sharing
import com.evsanor.pressreader.android.di.NewspaperViewComponent
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationActivity
import com.evsanor.pressreader.android.navigation.NavigationParams
import com.evsanor.pressreader.android.newspaperview.NewspaperRenderView
import com.evsanor.pressreader.android.newspaperview.Watermarks
import com.evsanor.pressreader.android.newspaperview.databinding.ActivityDocumentReaderBinding
import com.evsanor.pressreader.android.radio.net.RadioRepository
import com.evsanor.pressreader.android.reading.SmartPopupBuilder
import com.evsanor.pressreader.android.reading.nativeflow.ArticlePopupPresenter
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView
import com.evsanor.pressreader.android.reading.nativeflow.views.toc.view.TocPopup
import com.evsanor.pressreader.android.reading.nativeflow.views.toc.vm.TocVM
import com.evsanor.pressreader.android.reading.smartflow.ArticleController
import com.evsanor.pressreader.android.reading.smartflow.ArticleHtmlWebViewRoot
import com.evsanor.pressreader.android.reading.smartflow.FlowItem
import com.evsanor.pressreader.android.search.SearchParams
import com.evsanor.pressreader.android.utils.misc.KeyCodes
import app.odyssey.PdfDocumentController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * The page reader of one downloaded issue, started with the issue id of its library item
 * (NavigationParams.NewspaperViewParams), opening on the page of the article_id or page_number given,
 * else on the item's current page. An id that is not in the library, or an issue without pages,
 * closes it. The pages (one, or two facing ones as UserSettings says) are drawn from the issue's PDF
 * by NewspaperRenderView; a tap on an article opens its popup (ArticlePopupPresenter), the toolbar's switch
 * shows the issue's text (NativeSmartFlow); the toolbar and the page sliders go to other pages. Screens it opens
 * (article, radio, comments) go on its dialog router.
 */
class NewspaperView : NavigationActivity(), NewspaperRenderView.Listener, ArticlePopupPresenter.Listener {

    @Inject
    lateinit var mAppConfiguration: AppConfiguration

    @Inject
    lateinit var mRadioRepository: RadioRepository

    /**
     * Set only once the issue id has been found in the library; it stays null if the reader
     * finishes early.
     */
    var myLibraryItem: MyLibraryItem? = null
        private set

    lateinit var binding: ActivityDocumentReaderBinding
        private set

    /**
     * Made in open for the loaded issue and shared with the article reader and the text flow;
     * released in onDestroy.
     */
    var pdfDocumentController: PdfDocumentController? = null
        private set

    /** The view showing the pages: the single or the double page view. */
    var renderView: NewspaperRenderView? = null
        private set

    /**
     * Null until the layout has loaded; onPageChanged then counts 0 pages.
     */
    private var layout: IssueLayout? = null
    private var service: Service? = null
    private lateinit var popupPresenter: ArticlePopupPresenter

    /** The issue's text view (NativeSmartFlow's text feed) over the pages, made at the first switch to it. */
    var textFlow: NativeSmartFlow? = null
        private set
    /**
     * Holds the layout, radio and favourite calls; clear in onDestroy stops results that arrive
     * late.
     */
    private val disposables = CompositeDisposable()

    override val mainRouter: RouterFragment?
        get() = null

    /**
     * Looked up by tag on each use, so after recreation it finds the router that the fragment
     * manager restored.
     */
    override val dialogRouter: RouterFragment?
        get() = supportFragmentManager.findFragmentByTag(DIALOG_ROUTER) as? RouterFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewspaperViewComponent.component.inject(this)

        val issueId = intent.getStringExtra(NavigationParams.NewspaperViewParams.EXTRA_PARAM_ISSUE_ID)
        // A missing id extra gives a null item, just like an id that is not in the library.
        val item = issueId?.let { ServiceLocator.getInstance().myLibraryCatalog.findItem(it) }
        if (item == null) {
            // Returning right after finish leaves binding and popupPresenter uninitialized, which
            // onDestroy checks for.
            finish()
            return
        }
        myLibraryItem = item
        title = item.title
        KeyCodes.load(intent.getStringExtra(NavigationParams.NewspaperViewParams.EXTRA_PARAM_KEY_FILE_PATH))

        binding = ActivityDocumentReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on a first start: after recreation the router is restored under DIALOG_ROUTER, and
        // adding it again would make a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.dialogFragmentContainer.id, RouterFragment(), DIALOG_ROUTER)
                .commitNow()
        }

        // May be null; the watermark and the favourite call take a nullable service.
        service = ServiceLocator.getInstance().serviceManager.getByName(item.serviceName)
        popupPresenter = ArticlePopupPresenter(this).apply {
            setListener(this@NewspaperView)
            setMyLibraryItem(item)
            setService(service)
        }
        setUpToolbar(item)

        // The layout result moves to the main thread before open touches the views. A failed load
        // is logged and closes the reader.
        disposables.add(item.loadLayout(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ open(item, it) }, { error ->
                Timber.e(error)
                finish()
            }))
        disposables.add(mRadioRepository.getNewspaperRadio(item, service)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding.pageViewToolbar.setListenVisible(true) }, { binding.pageViewToolbar.setListenVisible(false) }))
    }

    private fun open(item: MyLibraryItem, issueLayout: IssueLayout) {
        layout = issueLayout
        val double = isDoublePageMode(item)
        val view = if (double) binding.doublePageView else binding.singlePageView
        // The switcher's children are in this order: single page view at 0, double page view at 1.
        binding.newspaperViewSwitcher.displayedChild = if (double) 1 else 0
        val controller = PdfDocumentController(item)
        pdfDocumentController = controller
        view.setDocument(issueLayout, controller, double)
        view.setListener(this)
        // A watermark is drawn only when the reading settings ask for it and the service has an
        // activation id.
        service?.takeIf { mAppConfiguration.readingSettings.isAddWatermark && it.activationId != null }
            ?.let { view.setWatermark(Watermarks(mAppConfiguration.readingSettings).getAsString(it)) }
        renderView = view

        binding.pageSlider.onPageSelected = { showPage(it.number) }
        binding.pageSlider.build(item)
        binding.pageViewToolbar.binding.pageSliderCompact.onPageSelected = { showPage(it.number) }
        binding.pageViewToolbar.binding.pageSliderCompact.build(item)
        // The progress bar is hidden only once the layout is there and a page view is set up.
        binding.progressBar.visibility = View.GONE

        val articlePage = intent.getStringExtra(NavigationParams.NewspaperViewParams.EXTRA_PARAM_ARTICLE_ID)
            ?.let { issueLayout.getArticle(it)?.page?.number }
        val pageNumber = intent.extras?.get(NavigationParams.NewspaperViewParams.EXTRA_PAGE_NUMBER)?.toString()?.toIntOrNull()
        // Candidates are tried in this order: article page, page_number, saved page. The first one
        // the layout has wins. Example: the article is on page 5 and page_number is 3, so page 5
        // opens; an unknown article and a page_number of 40 in a 32-page issue fall through to the
        // saved page, and to page 1 if none of them exist.
        val start = listOfNotNull(articlePage, pageNumber, item.currentPageNumber).firstOrNull { issueLayout.getPage(it) != null } ?: 1
        view.showPage(start)
        view.requestFocus()
    }

    /** Two facing pages when the reader forces them for the title, or on a tablet held across unless single pages are chosen. */
    private fun isDoublePageMode(item: MyLibraryItem): Boolean {
        val settings = ServiceLocator.getInstance().userSettings
        // Forcing wins over everything. Otherwise a tablet in landscape shows two pages unless
        // single pages are chosen, and phones or portrait tablets show one.
        return settings.isForceNewspaperViewDoublePageMode(item.cid)
                || (GlobalConfiguration.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && !settings.isNewspaperViewSinglePageMode(item.cid))
    }

    fun showPage(number: Int) {
        renderView?.showPage(number)
    }

    private fun setUpToolbar(item: MyLibraryItem) {
        val toolbar = binding.pageViewToolbar
        val tools = toolbar.binding
        toolbar.setTitle(item.title)
        // Hidden at first; the radio lookup in onCreate shows it if the issue has radio.
        toolbar.setListenVisible(false)
        tools.back?.setOnClickListener { finish() }
        tools.ivToolsListen.setOnClickListener { popupPresenter.openRadioActivity(null) }
        // The full slider toggles open and shut. The compact slider in the toolbar is shown only
        // on tablets.
        tools.icPageSlider?.setOnClickListener { if (binding.pageSlider.isShowing) binding.pageSlider.hide() else binding.pageSlider.show() }
        tools.pageSliderCompact.visibility = if (GlobalConfiguration.isTablet()) View.VISIBLE else View.GONE
        tools.toolsToc?.setOnClickListener { v ->
            TocPopup(ContextThemeWrapper(this, R.style.Theme_Pressreader), object : TocPopup.Listener {
                override fun onPageSelected(page: Page) = showPage(page.number)
            }).apply {
                showAsDropDown(v)
                bind(TocVM(item))
            }
        }
        tools.toolsShare?.setOnClickListener {
            // Example: page 12 of a title gives "Title (12)"; with no current page, only the title
            // and a space.
            Sharing.share(this, item.title, item.title + " " + (renderView?.currentPage?.let { "(" + it.number + ")" } ?: ""))
        }
        tools.toolsBookmark?.setOnClickListener {
            (pagePopup(item) as? SmartPopupWindow)?.showBookmarksDialog(null, mutableSetOf(renderView?.currentPage?.number ?: 1), null)
        }
        tools.toolsMore.setOnClickListener { v ->
            pagePopup(item).apply { setAnchor(v) }.showPageViewPopup(v.left, v.bottom, renderView?.currentPage?.number ?: 1, true, true,
                mAppConfiguration.features.isBookmarksDialogEnabled)
        }
        tools.toolsSwitchToSf.setOnClickListener { showTextView(item) }

        val favourites = mAppConfiguration.features.isFavouriteEnabled
        tools.favourite.visibility = if (favourites) View.VISIBLE else View.GONE
        tools.favourite.setOnClickListener {
            // The call runs on an io thread and asks for the opposite of the current favourite
            // state. On success the button's selection is read back from the newspaper; an error
            // is only logged.
            val newspaper = ServiceLocator.getInstance().newspaperProvider.getNewspaper(item.cid) ?: return@setOnClickListener
            disposables.add(PublicationFavoriteService().setFavorite(service, newspaper, !newspaper.isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tools.favourite.isSelected = newspaper.isFavorite }, { Timber.e(it) }))
        }
    }

    /**
     * A new popup is built on each call, so each toolbar tap gets a fresh one.
     */
    private fun pagePopup(item: MyLibraryItem) = SmartPopupBuilder(this).setMylibraryItem(item).setMode(POPUP_MODE).build()

    /** The article reader on the article, in newspaper mode over this issue's PDF. */
    private fun openArticle(article: Article) {
        // There is no data provider; the article reader works from the article and this issue's
        // PDF controller.
        ServiceLocator.getInstance().navigationController.openArticleView(
            dialogRouter, mode = FlowMode.TextView, newspaperMode = true, article = article,
            pdfDocumentController = pdfDocumentController, dataProvider = null,
        )
    }

    /**
     * The issue's text: NativeSmartFlow shows the issue's articles (TextViewFeedView) over the pages; an article opens
     * in the article reader, and the page preview goes back to the pages on the article's page.
     */
    private fun showTextView(item: MyLibraryItem) {
        // Built and added to the window on the first switch only; later switches reuse it, make it
        // visible and load the text feed again.
        val flow = textFlow ?: NativeSmartFlow(this).also { flow ->
            flow.initialize(ArticleController.Mode.SmartFlow, binding.newspaperviewWindowContent, FlowItem(item.title, item), this, null, dialogRouter)
            flow.setPdfController(pdfDocumentController)
            flow.setListener(object : ArticleHtmlWebViewRoot.Callback() {
                override fun onHomeClick() = Unit
                override fun onOpenArticle(article: Article) = openArticle(article)
                override fun onTitleChanged(title: String?, showDropdown: Boolean) = Unit
                override fun onHidden(article: Article?, finish: Boolean, fromUser: Boolean) {
                    // Closing the text view goes to the page of the article last shown, if it has
                    // one.
                    article?.page?.let { showPage(it.number) }
                }
            })
            binding.newspaperviewWindowContent.addView(flow, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            textFlow = flow
        }
        flow.visibility = View.VISIBLE
        flow.showTextFeed(item)
    }

    override fun onPageChanged(page: Page) {
        val view = renderView ?: return
        // The toolbar gets the pages on screen, which can be two in double mode, and the issue's
        // page count.
        binding.pageViewToolbar.setPosition(view.shownPages, layout?.pages?.size ?: 0)
        binding.pageSlider.setCurrentPage(page)
        binding.pageViewToolbar.binding.pageSliderCompact.setCurrentPage(page)
        // Saving the page on the item is what lets the next opening resume there.
        myLibraryItem?.setCurrentPageNumber(page.number)
    }

    override fun onRegionClick(`object`: Any?, x: Float, y: Float) {
        when (`object`) {
            is Article -> popupPresenter.showArticlePopup(`object`, x.toInt(), y.toInt(), renderView, false, false)
            is CrossPageLink -> showPage(`object`.pageNumber)
            is CrossArticleLink -> `object`.getArticle()?.page?.let { showPage(it.number) }
            is Link -> ServiceLocator.getInstance().navigationController.launchExternalBrowser(this, `object`.target)
            // A tap outside any region shows or hides the toolbar.
            null -> binding.pageViewToolbar.visibility =
                if (binding.pageViewToolbar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        renderView?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)

    override fun getMode(): FlowMode = POPUP_MODE

    override fun getRadioSharedObject(): Any? = null

    override fun onPageViewClicked(wrapper: Article) {
        wrapper.page?.let { showPage(it.number) }
    }

    override fun onTextViewClicked(wrapper: Article?) {
        wrapper?.let { openArticle(it) }
    }

    override fun onUpdateArticleCommentsCount(parentLongId: String?, count: Int) {
        // A new comment count only needs the pages redrawn.
        renderView?.invalidate()
    }

    override fun onSearchArticle(params: SearchParams?) {
    }

    /**
     * The popup's Translate: the article opens in the article reader, whose page then offers the languages and shows
     * the article translated (its listener's showTranslateMenu) once the reader has laid the page out.
     */
    override fun showTranslationDialog(article: Article?, view: View?) {
        // The reader must be on the router before its view can be found. If the top fragment's
        // view is not an ArticlesView, nothing more happens.
        openArticle(article ?: return)
        val reader = dialogRouter?.topBaseFragment?.view as? ArticlesView ?: return
        reader.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes before the article view exists are skipped. The listener then
                // removes itself, so the translate menu opens only once.
                if (reader.currentArticleView == null) return
                reader.viewTreeObserver.removeOnGlobalLayoutListener(this)
                reader.listener?.showTranslateMenu()
            }
        })
    }

    override fun onDestroy() {
        disposables.clear()
        // onCreate can finish before these exist, so both lateinit fields are checked before use.
        if (::popupPresenter.isInitialized) {
            popupPresenter.destroy()
        }
        // Views and the PDF controller are freed after the subscriptions are cleared, so no late
        // result reaches a released view.
        textFlow?.destroy()
        renderView?.release()
        if (::binding.isInitialized) {
            binding.pageSlider.clear()
            binding.pageViewToolbar.binding.pageSliderCompact.clear()
        }
        pdfDocumentController?.release()
        super.onDestroy()
    }

    private companion object {
        /**
         * The tag by which onCreate adds the router and dialogRouter finds it.
         */
        const val DIALOG_ROUTER = "newspaper_view_dialog_router"

        /** The page reader's popups run in no feed mode. */
        val POPUP_MODE = FlowMode.None
    }
}
