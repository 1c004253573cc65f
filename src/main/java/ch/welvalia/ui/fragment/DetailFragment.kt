package ch.welvalia.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.FragmentDetailBinding
import app.content.Image2
import app.content.RelatedItem
import app.core.PaywallViewModel
import app.listing.ListItem
import app.model.ArticleDetail
import app.model.Author
import app.model.DisplayMode
import app.usecase.DetailUseCase
import auth.AuthManager
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.ui.detail.DetailRenderer
import ch.welvalia.ui.detail.view.DefinitionBottomSheetDialog
import ch.welvalia.ui.detail.view.DetailBlockListener
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject
import listeners.ArticleWebListener
import listeners.DetailBooleanHandler
import listeners.DetailClickListener
import listeners.DetailCloseHandler
import listeners.DetailDismissListener
import listeners.DetailResultHandler
import listeners.DetailTitleHandler
import listeners.DetailVisibilityHandler
import paywall3.RefreshListener
import paywall3.StatusNotifier
import subscription2.SubscriptionManager
import ui.screenstate.ScreenState

/**
 * One page of the article pager: loads the article of its item, renders it through [DetailRenderer]
 * and reports to the hosting activity ([ArticleWebListener]) what the reader does in it.
 */
class DetailFragment : Fragment(), DetailBlockListener, RefreshListener {

    @Inject
    lateinit var getDetailUseCase: DetailUseCase

    @Inject
    lateinit var paywall: PaywallViewModel

    @Inject
    lateinit var paywallStatusNotifier: StatusNotifier

    @Inject
    internal lateinit var detailRenderer: DetailRenderer

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var auth: AuthManager

    @Inject
    lateinit var analytics: AnalyticsHub

    private var binding: FragmentDetailBinding? = null

    /** The article shown, once loaded. */
    var articleDetail: ArticleDetail? = null
        private set

    /** Loading, the article, or the error with its retry: what the page's state view shows. */
    private val screenState = MutableLiveData<ScreenState>()

    /** The address of an article that cannot be read here, to open as a web page. */
    private val webPage = MutableLiveData<String>()

    /** Whether the page is the one in view in the pager. */
    private val inView = MutableLiveData<Boolean>()

    private val item: ListItem by lazy { requireArguments().getSerializable(ARG_ITEM) as ListItem }
    private val webListener get() = activity as? ArticleWebListener

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        detailRenderer.initializeAll(requireContext(), binding, container, this)
        binding.stateView.setOnRetryClickListener(DetailClickListener(this))
        screenState.observe(viewLifecycleOwner, Observer(DetailResultHandler(this) as (ScreenState) -> Unit))
        webPage.observe(viewLifecycleOwner, Observer(DetailTitleHandler(this) as (String) -> Unit))
        inView.observe(viewLifecycleOwner, Observer(DetailVisibilityHandler(this) as (Boolean) -> Unit))
        subscriptionManager.subscriptionState.observe(viewLifecycleOwner, Observer(DetailBooleanHandler(this) as (Boolean) -> Unit))
        screenState.value = ScreenState.Loading
        paywallStatusNotifier.addListener(this)
        loadDetail()
        return binding.root
    }

    private fun loadDetail() {
        getDetailUseCase.execute(item, object : DisposableObserver<Any>() {
            override fun onNext(t: Any) {
                val detail = withAccess(t as ArticleDetail)
                articleDetail = detail
                detailRenderer.renderAll(detail)
                screenState.value = ScreenState.DataLoaded
                if (isResumed) webListener?.onAttach(detail)
            }

            override fun onError(e: Throwable) {
                if (articleDetail != null) return
                screenState.value = ScreenState.Error
                // The page in view that cannot be read opens as a web page instead.
                if (isResumed) item.link?.let { webPage.value = it }
            }

            override fun onComplete() = Unit
        }, DetailCloseHandler(this) as () -> Unit)
    }

    /**
     * The reader's access, which the renderers read: a free article opens for everyone, a paid one
     * and the premium extras (summaries) for a subscriber only.
     */
    private fun withAccess(detail: ArticleDetail): ArticleDetail {
        val subscribed = subscriptionManager.isSubscribed
        return detail.copy(
            paywallStatus = if (!detail.paid || subscribed) DisplayMode.OPEN else DisplayMode.CLOSED,
            premiumFeatureStatus = if (subscribed) DisplayMode.OPEN else DisplayMode.CLOSED
        )
    }

    override fun onResume() {
        super.onResume()
        inView.value = true
    }

    override fun onPause() {
        inView.value = false
        super.onPause()
    }

    /** The page came into view (its media start, the screen tracks its article) or left it. */
    private fun onInView(visible: Boolean) {
        if (visible) {
            detailRenderer.start()
            articleDetail?.let { webListener?.onAttach(it) }
        } else {
            detailRenderer.pause()
            detailRenderer.pauseContentAds()
            articleDetail?.let { webListener?.onDetach(it) }
        }
    }

    /** The reader's subscription changed: the article shown takes the reader's new access. */
    private fun onSubscriptionChanged() {
        val detail = articleDetail ?: return
        val updated = withAccess(detail)
        if (updated == detail) return
        articleDetail = updated
        detailRenderer.renderAll(updated)
    }

    override fun onDestroyView() {
        paywallStatusNotifier.removeListener(this)
        getDetailUseCase.dispose()
        detailRenderer.release()
        binding = null
        super.onDestroyView()
    }

    /** The paywall status changed (sign-in, purchase): the article is read again with its new access. */
    override fun onRefresh() = loadDetail()

    // DetailBlockListener
    override fun onLinkClicked(url: String) {
        webListener?.onLinkClicked(url)
    }

    override fun onDefinitionClicked(id: String) {
        val definition = articleDetail?.definitions?.firstOrNull { it.id == id } ?: return
        // The page's media pause under the sheet, and go on when it closes.
        val inView = isResumed
        if (inView) detailRenderer.pause()
        DefinitionBottomSheetDialog.newInstance(definition).apply {
            onDismissListener = DetailDismissListener(this@DetailFragment, inView)
        }.show(childFragmentManager, DEFINITION_TAG)
    }

    override fun onImageClicked(image: Image2) {
        webListener?.onBind(item, image)
    }

    override fun onAuthorClicked(author: Author) {
        webListener?.onScrollChanged(author)
    }

    override fun onContentEndReached() = Unit

    override fun onPaywallEmbedVisible(webView: WebView, url: String) {
        binding?.scrollView?.setLockedView(webView)
    }

    override fun onScrollLocked() {
        binding?.scrollView?.lock()
    }

    override fun onRelatedItemClicked(item: RelatedItem) {
        webListener?.onNavigate(item)
    }

    companion object {
        @JvmStatic
        fun onDetailClick(fragment: DetailFragment, view: View) = fragment.loadDetail()

        @JvmStatic
        fun onResult(fragment: DetailFragment, state: ScreenState?): Any {
            state?.let { fragment.binding?.stateView?.updateState(it) }
            return Unit
        }

        /** An article that cannot be read: the screen opens its address as a web page. */
        @JvmStatic
        fun onTitle(fragment: DetailFragment, link: String?): Any {
            if (link != null && fragment.isResumed) fragment.webListener?.onTitleChanged(link)
            return Unit
        }

        @JvmStatic
        fun onVisibilityChanged(fragment: DetailFragment, visible: Boolean?): Any = fragment.onInView(visible == true)

        @JvmStatic
        fun onFlagToggled(fragment: DetailFragment, subscribed: Boolean?): Any = fragment.onSubscriptionChanged()

        /** The definition sheet closed: a page that was in view when it opened starts its media again. */
        @JvmStatic
        fun onDismissed(fragment: DetailFragment, wasInView: Boolean, dialog: DialogInterface) {
            if (wasInView && fragment.isResumed) fragment.detailRenderer.start()
        }

        /** A load has ended: the page shown reports that it is ready. */
        @JvmStatic
        fun onClose(fragment: DetailFragment): Any {
            if (fragment.articleDetail != null) fragment.webListener?.onReady()
            return Unit
        }

        private const val ARG_ITEM = "item"
        private const val DEFINITION_TAG = "definition"

        @JvmStatic
        fun newInstance(item: ListItem) = DetailFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_ITEM, item) }
        }
    }
}
