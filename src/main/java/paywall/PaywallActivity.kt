/*
 * Base screen that shows paywall content in a WebView below an app bar, with subclasses supplying
 * the view model, a content preparation step and extra toolbar rendering. onCreate prepares
 * content, obtains the view model, may hand a configured link to a custom tab and finish, then
 * inflates the layout, wires retry, toolbar, WebView and touch handling, and starts observing the
 * view model. The WebView client calls back here for article, login and subscribe links. Those
 * callbacks, and the auth listener callbacks, either open another screen or reload the current URL
 * through the view model.
 */
package paywall

import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import app.activity.OrientationAwareActivity
import app.binding.ActivityWebviewBinding
import androidx.lifecycle.Observer
import ui.screenstate.ScreenState
import app.crypto.LinkOpener
import viewmodel.PaywallViewModel
import auth.AuthListener
import ch.welvalia.R
import ch.welvalia.internal.extensions.applyBottomInsetPadding
import ch.welvalia.internal.extensions.applyTopInsetPadding
import ch.welvalia.internal.extensions.detailIntentFromLink
import ch.welvalia.internal.extensions.filterAccessibilityEvents
import ch.welvalia.internal.remoteconfig.RemoteConfig
import ch.welvalia.ui.subscribe.MySubscriptionManager
import ch.welvalia.ui.subscribe.SubscriptionButtonManager
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import subscription2.SubscriptionManager

abstract class PaywallActivity : OrientationAwareActivity(), AuthListener {
    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var mySubscriptionManager: MySubscriptionManager

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var subscriptionButtonManager: SubscriptionButtonManager

    /**
     * Assigned in onCreate from provideViewModel before any view setup, because the WebView client
     * is built with it.
     */
    protected open lateinit var viewModel: PaywallViewModel

    /**
     * Read by methods that run after onCreate (loadWebUrl, reloadPage, onResume, permission
     * results), unlike the setup methods, which take the binding as a parameter.
     */
    protected lateinit var binding: ActivityWebviewBinding

    /**
     * Subclass hook, run at the end of setupToolbar after the back and subscribe buttons are
     * wired.
     */
    abstract fun ActivityWebviewBinding.renderBinding()

    protected abstract fun provideViewModel(): PaywallViewModel

    abstract fun prepareContent()

    /**
     * The steps run in this order on the freshly inflated binding. setupWebView needs viewModel to
     * be set already.
     */
    private fun setupViews(binding: ActivityWebviewBinding) {
        binding.coordinator.applyTopInsetPadding()
        binding.uiState.applyBottomInsetPadding()
        filterAccessibilityEvents(binding.root)
        setupRetry(binding)
        setupToolbar(binding)
        setupWebView(binding)
    }

    private fun setupRetry(binding: ActivityWebviewBinding) {
        binding.uiState.initializeSimpleView()
        binding.uiState.setOnRetryClickListener(ActionClickListener(this, binding))
    }

    private fun setupToolbar(binding: ActivityWebviewBinding) {
        setSupportActionBar(binding.toolbar)
        binding.toolbarLayout.back.setOnClickListener(ViewClickListener(this))
        subscriptionButtonManager.initialize(
            supportFragmentManager,
            binding.toolbarLayout.subscribeToolbarButton,
        )
        binding.renderBinding()
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    private fun setupWebView(binding: ActivityWebviewBinding) {
        binding.webView.apply {
            settings.apply {
                // JavaScript must stay enabled for the client's injected padding script to run.
                // Mixed content is refused, so HTTP resources on an HTTPS page do not load.
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            setBackgroundColor(Color.TRANSPARENT)
            // Shares REQUEST_CODE with onRequestPermissionsResult, which reacts only to that code.
            webChromeClient = PaywallChromeClient(this@PaywallActivity, REQUEST_CODE)

            // The client gets method references, so subclass overrides of the three click handlers
            // take effect. actionBarHeight becomes its top inset.
            webViewClient =
                PaywallWebViewClient(
                    viewModel,
                    ::onWelvaLiaLinkClicked,
                    ::onPaywallLoginClicked,
                    ::onWelvaLiaPaywallSubscribeClicked,
                    actionBarHeight(),
                )
            setupTouchListener(binding)
        }
    }

    private fun setupTouchListener(binding: ActivityWebviewBinding) {
        // Mutable holder shared by all touch events on this WebView. ACTION_DOWN writes the start
        // point and ACTION_UP reads it, starting from (0, 0).
        val state =
            Ref.ObjectRef<Pair<Float, Float>>().apply {
                element = Pair(0f, 0f)
            }
        binding.webView.setOnTouchListener(
            PaywallTouchListener(
                state = state,
                activity = this,
                binding = binding,
            ),
        )
    }

    /**
     * Обрабатывает различные действия сенсорного экрана.
     *
     * @param state Данные, содержащие координаты текущего нажатия.
     * @param binding ActivityWebviewBinding, связанный с этой активностью.
     * @param view View, который получил событие сенсорного экрана.
     * @param event MotionEvent, представляющий сенсорное событие.
     * @return Всегда false: событие не потребляется.
     */
    internal fun handleTouchAction(
        state: Ref.ObjectRef<Pair<Float, Float>>,
        binding: ActivityWebviewBinding,
        view: View,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                state.element = Pair(event.x, event.y)
            }

            MotionEvent.ACTION_UP -> {
                val distance = touchDistance(event, state.element)
                // A distance under 30 pixels between down and up counts as a tap and collapses the
                // app bar with animation. Example: down at (100, 100) and up at (110, 120) gives
                // hypot(10, 20) ≈ 22.4, so the bar collapses; up at (140, 100) gives 40, and
                // nothing happens.
                if (distance < 30) {
                    binding.appBar.setExpanded(false, true)
                    // Reset only after a tap. A longer drag keeps the old start point until the
                    // next ACTION_DOWN overwrites it.
                    state.element = Pair(0f, 0f)
                }
            }
        }

        // Returning false leaves the event unconsumed, so the WebView still receives it.
        return false
    }

    /**
     * Returning true makes the client's shouldOverrideUrlLoading report the link as handled, so
     * the WebView does not load it.
     */
    protected open fun onWelvaLiaLinkClicked(uri: Uri): Boolean {
        startActivity(
            detailIntentFromLink(
                context = this,
                link = uri.toString(),
            ),
        )
        return true
    }

    protected open fun onPaywallLoginClicked(): Boolean {
        // A logged-out user is sent to login and the page is left as is. A logged-in user only
        // gets a reload.
        if (auth.isLoggedIn.not()) {
            auth.login(this)
        } else {
            reloadPage()
        }
        return true
    }

    protected open fun onWelvaLiaPaywallSubscribeClicked(): Boolean {
        if (subscriptionManager.isSubscribed) {
            reloadPage()
        } else {
            mySubscriptionManager.show(
                WeakReference(supportFragmentManager),
                MySubscriptionManager.Destination.MY_SUBSCRIPTION,
            )
        }
        return true
    }

    protected open fun observeViewModel() {
        viewModel.stateData.observe(this, Observer(ResultFunction(this) as (ScreenState) -> Unit))
        viewModel.urlData.observe(this, Observer(StringFunction(this) as (String) -> Unit))
    }

    private fun openMatchingLink() {
        val uri = Uri.parse(viewModel.urlData.value)
        remoteConfig.matchingLinks().forEach { link ->
            if (uri.toString()
                    .trim()
                    .equals(link.trim(), ignoreCase = true)
            ) {
                LinkOpener.openInCustomTab(this, uri)
                this.finish()
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareContent()
        viewModel = provideViewModel()
        // finish() does not end onCreate, so the layout below is still inflated even when a link
        // matched.
        openMatchingLink()
        val binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews(binding)
        // Assigned after setup and before observeViewModel.
        this.binding = binding
        observeViewModel()
        // Removed again in onDestroy.
        auth.listeners.add(this)
    }

    companion object {
        private const val REQUEST_CODE = 10001

        @JvmStatic
        fun onRetryClicked(activity: PaywallActivity, binding: ActivityWebviewBinding, view: View) = activity.reloadWebView(binding)

        @JvmStatic
        fun onCloseClicked(activity: PaywallActivity, view: View) = activity.closeOnClick(view)

        @JvmStatic
        fun applyUiStateLambda(activity: PaywallActivity, state: ScreenState): Any = activity.binding.uiState.updateState(state)

        @JvmStatic
        fun loadUrlLambda(activity: PaywallActivity, url: String): Any = activity.loadWebUrl(url)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        // An empty result, as from an interrupted request, or any denial skips the reload.
        if (grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED }) {
            binding.webView.reload()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the subscribe button each time the screen returns to the foreground.
        subscriptionButtonManager.update(
            supportFragmentManager,
            binding.toolbarLayout.subscribeToolbarButton,
        )
    }

    /**
     * Заново загружает текущий URL WebView через viewModel.
     */
    private fun reloadPage() {
        // Passes the WebView's current URL, which can be null before any page has loaded, to the
        // view model instead of reloading the WebView directly.
        viewModel.setCurrentUrl(binding.webView.url)
    }

    /**
     * Both the activity and AuthListener declare onStop; the activity's is the one that runs.
     */
    public override fun onStop() {
        super<OrientationAwareActivity>.onStop()
    }

    override fun onDestroy() {
        auth.listeners.remove(this)
        super.onDestroy()
    }

    override fun onSubscriptionChanged() {
        reloadPage()
    }

    override fun onAccountChanged() {
        reloadPage()
    }

    override fun onPurchaseChanged() {
        reloadPage()
    }

    private fun reloadWebView(binding: ActivityWebviewBinding) {
        viewModel.reload()
        binding.webView.reload()
    }

    private fun loadWebUrl(url: String) {
        // Headers are rebuilt on every call, so each load carries the current auth state.
        binding.webView.loadUrl(url, buildHeaders())
    }

    /**
     * Заголовки, передаваемые WebView при загрузке страницы.
     */
    private fun buildHeaders(): Map<String, String> {
        // The access token pair is added when auth has one. The extra header is added only for a
        // logged-out user with an in-app subscription.
        val headers = LinkedHashMap<String, String>()
        headers.putIfNotNull(auth.accessTokenPair)
        if (auth.isLoggedIn.not() && subscriptionManager.isInAppSubscriber) {
            headers.putIfNotNull("X-Webview-Native-Sub-Secret" to "YOUR_WEBVIEW_NATIVE_SUB_SECRET")
        }
        return headers
    }

    private fun MutableMap<String, String>.putIfNotNull(pair: Pair<String, String>?) {
        if (pair != null) put(pair.first, pair.second)
    }

    private fun actionBarHeight(): Int =
        with(baseContext.resources.getDimension(R.dimen.action_bar_height) / resources.displayMetrics.density) {
            this.toInt()
        }

    private fun touchDistance(
        event: MotionEvent,
        previous: Pair<Float, Float>,
    ): Double {
        return Math.hypot(
            (event.x - previous.first).toDouble(),
            (event.y - previous.second).toDouble(),
        )
    }
}
