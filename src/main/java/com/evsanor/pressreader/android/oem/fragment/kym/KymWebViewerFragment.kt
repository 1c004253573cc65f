/*
 * Shows one web page in a KyMWebViewerLayout that is the fragment's whole view. Back steps through
 * the page's history before the fragment's own back handling. The viewer reference is held only
 * between onCreateView and onDestroyView.
 */
package com.evsanor.pressreader.android.oem.fragment.kym

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsanor.pressreader.android.fragment.BaseFragment

/** A web page of the store build ("WEB_URL" of the arguments); back goes back in the page first. */
class KymWebViewerFragment(arguments: Bundle?) : BaseFragment() {

    /**
     * Fragments are recreated through a no-argument constructor, and the framework restores their
     * saved arguments afterwards.
     */
    constructor() : this(null)

    init {
        this.arguments = arguments
    }

    private var webViewer: KyMWebViewerLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        KyMWebViewerLayout(requireContext()).apply {
            loadExternalResource(args.getString("WEB_URL") ?: "")
            webViewer = this
        }

    /**
     * Returns true only when the page went back in its history. Otherwise it returns false and
     * leaves back to the caller, including when there is no view.
     */
    override fun handleBack(): Boolean {
        val viewer = webViewer ?: return false
        if (viewer.canGoBack()) {
            viewer.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // Dropped with the view, so the fragment does not keep the old web view alive.
        webViewer = null
        super.onDestroyView()
    }
}
