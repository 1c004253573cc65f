/*
 * Inflates the empty-interests layout, hides its progress bar and makes the toolbar's navigation
 * button close the screen. Nothing here changes the view after that.
 */
package com.evsanor.pressreader.android.userinterests

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.databinding.UserinterestsEmptyBinding
import com.evsanor.pressreader.android.di.FragmentInjection
import com.evsanor.pressreader.android.fragment.BaseFragment
import javax.inject.Inject

/** The screen shown while the user has chosen no interests. */
class EmptyUserInterestsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: EmptyUserInterestsViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects viewModelProvider; when component is null, nothing is injected.
        FragmentInjection.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserinterestsEmptyBinding.inflate(inflater, container, false)
        // Hidden from the start, and no code here shows it again.
        binding.progressbar.isVisible = false
        // The toolbar's navigation button ends this screen through finish().
        binding.toolbar.setNavigationOnClickListener { finish() }
        return binding.root
    }

    companion object {
        /**
         * args, which may be null, become the fragment's arguments unchanged.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): EmptyUserInterestsFragment = EmptyUserInterestsFragment().apply { arguments = args }
    }
}
