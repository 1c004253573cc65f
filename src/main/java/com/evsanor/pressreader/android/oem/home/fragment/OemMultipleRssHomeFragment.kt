/*
 * Shows the loaded collections as a vertical column of plain text rows. Only names with at most
 * one slash are kept, and each is shown by its last path segment. The view model is started from
 * the reopen-without-feed argument before the observer is attached, and each loaded list replaces
 * all the rows.
 */
package com.evsanor.pressreader.android.oem.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.navigation.NavigationParams.NewsfeedParams
import com.evsanor.pressreader.android.oem.di.DependencyLocator

/** The OEM home of the multiple-RSS layout: the names of the root collections, one a feed. */
class OemMultipleRssHomeFragment : BaseOemHomeFragment() {

    /**
     * Fills this fragment's injected members from the shared component. When the component is
     * null, nothing is injected.
     */
    override fun inject() {
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.init(args.getBoolean(NewsfeedParams.EXTRA_REOPEN_WITHOUT_FEED))
        val tabs = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Only Loaded results redraw. Loading and error results leave the previous rows in place.
        viewModel.collectionsLiveData.observe(viewLifecycleOwner) { resource ->
            (resource as? Resource.Loaded)?.data?.let { collections ->
                tabs.removeAllViews()
                // Keeps names with zero or one slash. For example, "world" stays and shows as
                // "world", and "news/world" stays and shows as "world". "news/world/europe" is
                // dropped. substringAfterLast returns the whole name when it has no slash.
                collections.filter { c -> c.name.count { it == '/' } <= 1 }.forEach { collection ->
                    tabs.addView(TextView(requireContext()).apply { text = collection.name.substringAfterLast('/') })
                }
            }
        }
        return tabs
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemMultipleRssHomeFragment = OemMultipleRssHomeFragment().apply { arguments = args }
    }
}
