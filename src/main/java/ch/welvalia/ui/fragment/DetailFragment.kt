package ch.welvalia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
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
import listeners.DetailClickListener
import paywall3.RefreshListener
import paywall3.StatusNotifier
import subscription2.SubscriptionManager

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
        binding.stateView.showLoading()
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
                binding?.stateView?.showContent()
                webListener?.onReady()
                if (isResumed) webListener?.onAttach(detail)
            }

            override fun onError(e: Throwable) {
                if (articleDetail != null) return
                binding?.stateView?.showError()
                // The page in view that cannot be read opens as a web page instead.
                if (isResumed) item.link?.let { webListener?.onTitleChanged(it) }
            }

            override fun onComplete() = Unit
        })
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
        detailRenderer.start()
        articleDetail?.let { webListener?.onAttach(it) }
    }

    override fun onPause() {
        detailRenderer.pause()
        detailRenderer.pauseContentAds()
        articleDetail?.let { webListener?.onDetach(it) }
        super.onPause()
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
        DefinitionBottomSheetDialog.newInstance(definition).show(childFragmentManager, DEFINITION_TAG)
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

        private const val ARG_ITEM = "item"
        private const val DEFINITION_TAG = "definition"

        @JvmStatic
        fun newInstance(item: ListItem) = DetailFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_ITEM, item) }
        }
    }
}
