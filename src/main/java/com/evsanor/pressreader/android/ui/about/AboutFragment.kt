/*
 * Fills the About layout from AboutViewModel each time the view is created: the version text, the
 * app icon, an optional online-view row and six link rows. The online-view row appears only when
 * the view model supplies its title and address, and it opens them in the external web viewer.
 * Each other row appears only when its URL is non-empty, and it opens that URL through
 * pageController.openWebViewer.
 */
package com.evsanor.pressreader.android.ui.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.databinding.FragmentAboutBinding
import com.evsanor.pressreader.android.di.FragmentInjection
import com.evsanor.pressreader.android.fragment.BaseFragment
import javax.inject.Inject

/** The About screen: version and the social, legal and privacy links, each opened in the web viewer. */
class AboutFragment : BaseFragment() {

    /**
     * Set by onAttach, before viewModel is first read in onCreateView.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: AboutViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // component is nullable; when it is null, this call does nothing and viewModelProvider
        // stays unset.
        FragmentInjection.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAboutBinding.inflate(inflater, container, false)
        // The version is passed as the argument of the about_version format string.
        binding.tvVersion.text = getString(R.string.about_version, viewModel.version)
        // The app's own logo, the application icon.
        binding.ivLogo1.setImageDrawable(requireContext().applicationInfo.loadIcon(requireContext().packageManager))
        val onlineView = viewModel.onlineView
        // Hidden when the view model has no online view. The pair's first value is the label and
        // the second is the address.
        binding.llButtonOnlineView.isVisible = onlineView != null
        if (onlineView != null) {
            binding.tvButtonOnlineViewText.text = onlineView.first
            binding.llButtonOnlineView.setOnClickListener { pageController.launchExternalWebViewer(activity, onlineView.second) }
        }
        val info = viewModel.aboutInfo
        bindLink(binding.llButtonFacebook, info.facebookUrl)
        bindLink(binding.llButtonTwitter, info.twitterUrl)
        bindLink(binding.llButtonInstagram, info.instagramUrl)
        bindLink(binding.llButtonYoutube, info.youtubeUrl)
        bindLink(binding.llButtonPrivacyPolicy, info.privacyPolicyUrl)
        bindLink(binding.llButtonLegal, info.legalUrl)
        return binding.root
    }

    private fun bindLink(button: View, url: String?) {
        // Null or "" hides the row; for example, a configuration with no YouTube address shows no
        // YouTube row.
        button.isVisible = !url.isNullOrEmpty()
        // The address goes to the web viewer in a bundle under the key WEB_URL.
        button.setOnClickListener { pageController.openWebViewer(mainRouter, bundleOf("WEB_URL" to url)) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): AboutFragment = AboutFragment()
    }
}
