/*
 * Connects an article details screen to dialogs, popups, navigation and the tools block by
 * implementing the details view listener. The view, tools block and page preview come through
 * lambdas that are called again on each use, so most actions do nothing once those return null.
 * The usual flow is showArticle, which calls setArticle to store currentArticle and its service
 * and to update the data provider, then rebinds the tools block and the view's listener, then
 * starts the page preview. A single ArticlePopupPresenter, built at construction, handles
 * comments, radio, popups and progress dialogs until destroy releases it. Members that read
 * currentArticle need setArticle or showArticle to have run first.
 */
package com.evsanor.pressreader.android.reading.nativeflow

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.events.ArticleBookmarkEvent
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.Image
import com.evsanor.pressreader.android.core.resources.TranslationLanguages.Translation
import com.evsanor.pressreader.android.core.sharing.Sharing
import com.evsanor.pressreader.android.core.translation.AutoTranslationType
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.mylibrary.OpenNewspaperHelper
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.adapters.IssueDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentViewFlow
import com.evsanor.pressreader.android.reading.nativeflow.dialog.BookmarkCollectionsDialog
import com.evsanor.pressreader.android.reading.nativeflow.dialog.TranslationLanguagesDialogBuilder
import com.evsanor.pressreader.android.reading.nativeflow.dialog.autotranslate.AutoTranslateAlertDialogBuilder
import com.evsanor.pressreader.android.reading.nativeflow.model.canBookmark
import com.evsanor.pressreader.android.reading.nativeflow.model.quickBookmarkArticle
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.search.SearchParams

import java.util.Locale

import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
abstract class ArticleDetailsViewListenerImpl(
    private val fragment: BaseFragment,
    private val articleDetailsView: () -> ArticleDetailsView?,
    private val articleToolsBlock: () -> ArticleToolsBlock?,
    private val dataProvider: DataProvider?,
    private val animatedPagePreview: () -> AnimatedPagePreview?
) : ArticleDetailsView.Listener {

    /**
     * Assigned only in setArticle, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentArticle: Article
    private var popupPresenter: ArticlePopupPresenter? = null
    /**
     * Starts as the primary service and is replaced in setArticle by the service resolved from the
     * article's library item; the details view, sharing and the page preview use it.
     */
    var service: Service? = ServiceLocator.getInstance().serviceManager.primaryService

    init {
        // Runs at construction because comment, radio, popup and progress calls all go through
        // popupPresenter and silently do nothing while it is null.
        createPopupPresenter()
    }

    /**
     * Adds a "show original" entry only when the view shows a translation whose language differs
     * from the original. Its title is the original language's display name, then the show_original
     * string in parentheses.
     */
    fun showTranslateMenu(article: Article?) {
        articleDetailsView()?.let { view ->
            if (article != null && article.originalLanguageIso != null) {
                val context = view.context
                val originalLanguage = article.originalLanguageIso
                val original =
                    if (view.getTranslatedLanguageIso() != null && view.getTranslatedLanguageIso() != originalLanguage) {
                        var title = Locale(originalLanguage).displayName
                        title += String.format(
                            " (%s)",
                            context.getString(R.string.show_original)
                        )
                        Translation(originalLanguage, title, null)
                    } else null

                TranslationLanguagesDialogBuilder(context, original)
                    .setStyleId(R.style.Theme_Pressreader_Info_Dialog_Alert)
                    .setArticle(article)
                    .setSmartFlowMode(view.mode)
                    .setLibraryItem(article.issue?.myLibraryItem)
                    .setListener { translation ->
                        articleDetailsView()?.let { articleDetailsView ->
                            showArticle(article, null) // reload article
                            articleDetailsView.translate(translation)

                            // Without a "show original" entry, the source is rebuilt from the
                            // original language and its plain display name.
                            val sourceTranslation =
                                original ?: Translation(
                                    originalLanguage,
                                    Locale(originalLanguage).displayName,
                                    null
                                )

                            val autoTranslationRepository =
                                ServiceLocator.getInstance().translationController.autoTranslationRepository
                            // Auto-translation is offered only in TextView mode, and only when the
                            // repository accepts this source and target pair for article details.
                            if (articleDetailsView.mMode == FlowMode.TextView &&
                                autoTranslationRepository.canOfferAutoTranslation(
                                    sourceTranslation,
                                    translation,
                                    AutoTranslationType.ARTICLE_DETAILS
                                )
                            ) {
                                showAutoTranslateDialog(context, sourceTranslation, translation)
                            }
                        }
                    }
                    .build()
            }
        }
    }

    override fun showTranslateMenu() {
        showTranslateMenu(currentArticle)
    }

    /**
     * A direction of 0 (all calls in this class) means a fresh show. A positive direction animates
     * forward and a negative one backward. No issue or no service hides the preview, and a missing
     * page leaves it unchanged.
     */
    private fun animatePreviewImage(
        direction: Int,
        article: Article,
        service: Service?
    ) {
        animatedPagePreview()?.let { animatedPagePreview ->

            val issue = article.issue

            if (issue == null || service == null) {
                animatedPagePreview.hide()
                return
            }

            // For example, with direction 0, wasHidden is true and the last argument passed is
            // false; with direction 1 and a visible preview, forward is true and the last argument
            // is true.
            val wasHidden = direction == 0 || animatedPagePreview.visibility == View.GONE
            val forward = direction > 0

            article.page?.let {
                animatedPagePreview.animatePagePreview(
                    article,
                    issue.getPagePreviewUrl(service, article.page.number),
                    forward,
                    !wasHidden
                )
            }
        }
    }

    private fun createPopupPresenter() {
        // Uses the primary service rather than the per-article service held in the service field.
        popupPresenter = ArticlePopupPresenter(fragment.activity).apply {
            setService(ServiceLocator.getInstance().serviceManager.primaryService)
            setListener(object : ArticlePopupPresenter.Listener {

                override fun getMode() = articleDetailsView()?.mode ?: FlowMode.None

                // Falls back to currentArticle, which must already be set, when there is no data
                // provider.
                override fun getRadioSharedObject(): Any = dataProvider ?: currentArticle

                override fun onPageViewClicked(article: Article?) {
                    showPageView(article)
                }

                override fun onSearchArticle(searchParams: SearchParams?) {}

                override fun onTextViewClicked(article: Article?) {}

                override fun onUpdateArticleCommentsCount(articleId: String?, count: Int) {
                    articleDetailsView()?.updateView()
                }

                override fun showTranslationDialog(article: Article?, anchor: View?) {
                    showTranslateMenu(article)
                }
            })

            (dataProvider as? IssueDataProvider)?.let {
                // Only an IssueDataProvider supplies a library item to pass to the presenter.
                setMyLibraryItem(it.issueLayout.myLibraryItem)
            }
        }
    }

    /**
     * When the issue or its library item is missing, null is passed to getByNameOrDefault.
     */
    private fun getArticleService(article: Article): Service? {
        val serviceName = article.issue?.myLibraryItem?.let { article.issue?.myLibraryItem?.serviceName }
        return ServiceLocator.getInstance().serviceManager.getByNameOrDefault(serviceName)
    }

    private fun showAutoTranslateDialog(
        context: Context,
        source: Translation,
        lang: Translation
    ) {
        val autoTranslateDialogListener: AutoTranslateAlertDialogBuilder.Listener =
            object :
                AutoTranslateAlertDialogBuilder.Listener {

                override fun onSettingsClicked() {
                    ServiceLocator.getInstance().navigationController
                        .openOpenTranslationSettings(fragment.routerFragment)
                }

                override fun onContinue() {
                    //no-op
                }
            }
        AutoTranslateAlertDialogBuilder().show(
            context,
            AutoTranslateAlertDialogBuilder.Content(source, lang),
            AnalyticsTracker.AutoTranslationPairFlowType.DOWNLOADED_ARTICLE,
            autoTranslateDialogListener
        )
    }

    private fun stopListening() {
        // Clearing the listener stops the view from calling back into this object after destroy.
        articleDetailsView()?.listener = null
    }

    private fun updateToolsBlock(article: Article) {
        // The listener captures this article, so tool actions keep targeting it even after
        // currentArticle changes.
        articleToolsBlock()?.showArticle(article, true, object : ArticleToolsBlock.Listener {
            override fun showBookmarkDialog() {
                this@ArticleDetailsViewListenerImpl.showBookmarkDialog(article)
            }

            override fun showComments() {
                addCommentsView(article)
            }

            override fun showContextMenu(anchor: View) {
                // The anchor's float coordinates are rounded to ints, and the popup is requested
                // as a non-top menu.
                longPress(
                    article,
                    anchor.x.roundToInt(), anchor.y.roundToInt(), anchor, false
                )
            }

            override fun showListen() {
                listen(article)
            }

            override fun showShareMenu() {
                Sharing.share(
                    fragment.activity,
                    service,
                    article
                )
            }
        })
    }

    override fun addCommentsView(article: Article?) {
        // Null articles are ignored; the third argument to showComments is true only in TextView
        // mode.
        if (article == null) return

        popupPresenter?.let {
            it.showComments(
                article,
                null,
                articleDetailsView()?.mode == FlowMode.TextView
            )
        }
    }

    fun destroy() {
        // Clears the newspaper-open helper, then detaches from the view, then destroys the
        // presenter; it is called once, when the screen goes away.
        OpenNewspaperHelper.clear()
        stopListening()
        popupPresenter?.destroy()
    }

    /**
     * Both dismiss directions pop the back stack in the same way.
     */
    override fun dismissDown() {
        fragment.popBackStack(0, null)
    }

    override fun dismissUp() {
        fragment.popBackStack(0, null)
    }

    override fun hideAddCommentView() {
        popupPresenter?.hideComments()
    }

    override fun listen(article: Article?) {
        popupPresenter?.openRadioActivity(article)
    }

    override fun longPress(
        article: Article?,
        x: Int,
        y: Int,
        anchor: View?,
        topMenu: Boolean
    ) {
        articleDetailsView()

        popupPresenter?.showArticlePopup(article, x, y, anchor, topMenu, false)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        popupPresenter?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onFullLoaded(article: Article) {
        // Completions for any article other than the current one are ignored, matched by
        // longArticleId; the service is resolved again for the article that finished loading.
        if (currentArticle.longArticleId == article.longArticleId) {
            val service = getArticleService(article)
            animatePreviewImage(0, article, service)
        }
    }

    fun setArticle(article: Article) {
        // Updates currentArticle and service together, then tells the data provider, so later
        // callbacks see a consistent pair.
        currentArticle = article
        service = getArticleService(article)
        dataProvider?.updateLoadedArticle(article)
    }

    override fun showAddCommentView(view: AddCommentViewFlow?) {
        // The passed view is not used; comments always open for currentArticle.
        popupPresenter?.let {
            it.showComments(
                currentArticle,
                null,
                articleDetailsView()?.mode == FlowMode.TextView
            )
        }
    }

    fun showArticle(article: Article, topImage: Image?) {
        // setArticle must come first, so the tools block, the view and the preview all receive the
        // updated article and service; the view's listener is reassigned to this on every call.
        setArticle(article)

        updateToolsBlock(article)
        articleDetailsView()?.let {
            it.listener = this
            it.showArticle(
                article,
                service,
                null,
                topImage,
                it.mode,
                null
            )
        }
        animatePreviewImage(0, article, service)
    }

    override fun showBookmarkDialog(article: Article?) {
        // Always checks the primary service. If it is null or cannot bookmark, the user is sent to
        // authorization, even when the article is null.
        val service = ServiceLocator.getInstance().serviceManager.primaryService

        if (service != null && canBookmark(service)) {
            if (article == null) return

            // With the dialog feature on, the collections dialog opens preset with the article's
            // current collections; otherwise the article is quick-bookmarked.
            if (ServiceLocator.getInstance().appConfiguration.features.isBookmarksDialogEnabled) {
                articleDetailsView()?.context?.let { ctx ->
                    BookmarkCollectionsDialog(
                        ctx,
                        service,
                        null,
                        article.collections.toSet(),
                        article
                    ).show()
                }
            } else {
                // The lambda passed to quickBookmarkArticle posts a bookmark event. On error the
                // event is posted again and a network-error toast appears, with results observed
                // on the main thread.
                quickBookmarkArticle(service, article) {
                    RxBus.getDefault().postEvent(ArticleBookmarkEvent(article))
                }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        {},
                        {
                            RxBus.getDefault().postEvent(ArticleBookmarkEvent(article))

                            articleDetailsView()?.let {
                                Toast.makeText(
                                    it.context,
                                    R.string.error_network_error,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    )
            }
        } else {
            articleDetailsView()?.let {
                val controller = ServiceLocator.getInstance().navigationController
                controller.openAuthorization(it.context)
            }
        }
    }

    override fun showPageView(article: Article?) {
        // Needs both an article and its issue; otherwise nothing opens.
        if (article == null || article.issue == null) return

        val issue = article.issue

        val info = NewspaperInfo.fromCidAndDate(issue.cid, issue.date).apply {
            articleId = article.mArticleUId
            // A missing page opens at page 0.
            pageNumber = article.page?.mNumber ?: 0
        }
        // The options wait for the issue to be ready, continue after sign-in and use the long
        // payment flow.
        OpenNewspaperHelper.openNewspaper(fragment.activityAsBase,
            OrderHelperBuilder.Options(info)
                .setWaitForReady(true)
                .setProcessAfterSignIn(true)
                .setLongPaymentFlow(true))
    }

    override fun showProgressDialog(show: Boolean) {
        // true creates the presenter's progress dialog and false dismisses it.
        if (show) {
            popupPresenter?.initProgressDialog()
        } else {
            popupPresenter?.dismissProgressDialog()
        }
    }

    override fun showTranslationBadge(
        resource: Resource<Boolean>,
        article: Article
    ) {
        // Delegates to setArticle, refreshing currentArticle, service and the data provider.
        setArticle(article)
    }

}
