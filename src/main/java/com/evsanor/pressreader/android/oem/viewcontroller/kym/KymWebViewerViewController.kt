/*
 * Shows a URL in a web viewer screen and routes later link requests. onCreateView wires close,
 * back and forward controls and hides the control panel. It then reads a view mode from the URL's
 * query, loads the page, and shows the panel again; in SMALL mode on tablets it also shrinks the
 * viewer to a centred square. handleAdditionalParams passes URIs to the web layout using the
 * viewMode that onCreateView stored, and opens anything the layout declines in an external app.
 */
package com.evsanor.pressreader.android.oem.viewcontroller.kym

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.b0_2
import com.evsanor.pressreader.android.viewcontroller.BaseViewController
import gh.AppLog
import lg.ScreenUtils
import si.R

class KymWebViewerViewController(arguments: Bundle) : BaseViewController(arguments) {
    var viewMode: ViewMode? = null
    private var buttonBack: View? = null
    private var buttonForward: View? = null
    /**
     * Assigned in onCreateView, so updateNavigationButtonsState or handleAdditionalParams called
     * before the view exists would throw UninitializedPropertyAccessException.
     */
    lateinit var kymWebViewer: KyMWebViewerLayout

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup,
            savedViewState: Bundle?): View {

        val view = super.onCreateView(inflater, container, savedViewState)

        val controlPanel = view.findViewById<View>(R.id.control_panel)
        kymWebViewer = view.findViewById<KyMWebViewerLayout>(R.id.webview)
        // A tap on the outer container, outside the viewer, leaves the screen just as the close
        // button does.
        view.findViewById<View>(R.id.kym_web_viewer_container).setOnClickListener { router.back() }
        view.findViewById<View>(R.id.button_close).setOnClickListener { router.back() }
        // Uses a safe call, so a layout without these buttons leaves the fields null and the alpha
        // updates skip them.
        buttonBack = view.findViewById<View>(R.id.button_back)?.apply {
            setOnClickListener {
                if (kymWebViewer.canGoBack()) {
                    kymWebViewer.goBack()
                }
            }
        }
        buttonForward = view.findViewById<View>(R.id.button_forward)?.apply {
            setOnClickListener {
                if (kymWebViewer.canGoForward()) {
                    kymWebViewer.goForward()
                }
            }
        }
        // The panel stays hidden until the mode is known; every branch of the when below makes it
        // visible again.
        controlPanel.visibility = View.GONE
        updateNavigationButtonsState()
        // A missing URL argument becomes an empty string, which readViewMode resolves to KEEP.
        val pageUrl = args.getString(BaseViewController.urlArgKey()) ?: ""
        viewMode = readViewMode(pageUrl)
        kymWebViewer.loadExternalResource(pageUrl)
        when (viewMode) {
            ViewMode.FULLSCREEN -> {
                controlPanel.visibility = View.VISIBLE
            }
            ViewMode.SMALL -> {
                controlPanel.visibility = View.VISIBLE
                // On phones SMALL acts like FULLSCREEN; only tablets get the 600dp square, pinned
                // to all four parent edges (id 0) so it is centred.
                if (ScreenUtils.isTablet()) {
                    val width = ScreenUtils.dpToPixels(600)
                    // centered square inside the parent
                    ConstraintLayout.LayoutParams(width, width).apply {
                        topToTop = 0
                        bottomToBottom = 0
                        startToStart = 0
                        endToEnd = 0
                    }.let { layoutParams ->
                        view.findViewById<View>(R.id.web_view_container).layoutParams = layoutParams
                        controlPanel.visibility = View.VISIBLE
                        view.findViewById<View>(R.id.button_close)?.let { b0_2.b(it, true) }
                        buttonBack?.let { b0_2.b(it, false) }
                        buttonForward?.let { b0_2.b(it, false) }
                    }
                }
            }
            else -> {
                controlPanel.visibility = View.VISIBLE
            }
        }
        return view
    }

    override fun updateNavigationButtonsState() {
        // Full opacity marks an available history step and half opacity a missing one; the buttons
        // stay clickable, so their listeners check canGoBack and canGoForward themselves.
        buttonForward?.alpha = if (kymWebViewer.canGoForward())  1.0f else 0.5f
        buttonBack?.alpha = if (kymWebViewer.canGoBack()) 1.0f else 0.5f
    }

    override fun getLayoutResId() = R.layout.kym_web_viewer

    /**
     * A non-null answer from the layout is returned as is. Null means the layout did not take the
     * URI, so it is opened with ACTION_VIEW and this screen closes. If starting the activity
     * fails, the error is only logged, and true is still returned.
     */
    override fun handleAdditionalParams(uri: Uri): Boolean {
        AppLog.debug("DEBUGDEBUG", "handleAdditionalParams: $uri")
        // call handle url from layout.
        val canOpen = kymWebViewer.handleUriParams(viewMode, uri, true)
        return if (canOpen != null) {
            canOpen
        } else {
            // otherwise open in browser
            AppLog.debug("DEBUGDEBUG", "opening: $uri")
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                router.closeCurrent()
            } catch (e: Exception) {
                AppLog.error("KymWebViewerViewController", e)
            }
            true
        }
    }

    /**
     * Opaque URIs such as mailto: have no parsable query, so they return KEEP early. Otherwise
     * parameters are checked in query order, and the first of keep, fullscreen or smallview whose
     * value parses to 1 wins. "?fullscreen=0&smallview=1" gives SMALL, while "?fullscreen=true"
     * gives KEEP.
     */
    private fun readViewMode(url: String): ViewMode {
        val uri = Uri.parse(url)
        if (uri.isOpaque) {
            return ViewMode.KEEP
        }
        uri.queryParameterNames.forEach { param ->
            val viewMode = uri.getQueryParameter(param)?.toIntOrNull()
            if (viewMode == 1) {
                when (param) {
                    "keep" -> return ViewMode.KEEP
                    "fullscreen" -> return ViewMode.FULLSCREEN
                    "smallview" -> return ViewMode.SMALL
                }
            }
        }
        return ViewMode.KEEP
    }

    private fun openPageInBrowser() {
        val url = kymWebViewer.url
        val uri: Uri = Uri.parse(url)
        val startExternalBrowser = Intent(Intent.ACTION_VIEW, uri)
        startActivity(startExternalBrowser)
    }

    enum class ViewMode {
        FULLSCREEN,
        SMALL,
        KEEP
    }
}
