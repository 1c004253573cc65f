/*
 * Sets up the home feed screen on the shared article-flow layout. onCreate injects the factory
 * before super.onCreate and gets a HomeFeedViewModel scoped to this fragment. initViews adds
 * nothing, so the view stays exactly as inflated.
 */
package com.evsanor.pressreader.android.flow.homefeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.flow.databinding.ArticleFlowDefaultFragmentBinding
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.fragment.BaseBindingFragment
import javax.inject.Inject

/**
 * The home feed screen; its state and effects come from [HomeFeedViewModel].
 */
class HomeFeedFragment : BaseBindingFragment<ArticleFlowDefaultFragmentBinding>() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var viewModel: HomeFeedViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ArticleFlowDefaultFragmentBinding =
        ArticleFlowDefaultFragmentBinding::inflate

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The factory must be injected before the view model is requested on the next line.
        FlowComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[HomeFeedViewModel::class.java]
    }

    /**
     * The layout is left as inflated; no views are filled in.
     */
    override fun ArticleFlowDefaultFragmentBinding.initViews() {
    }
}
