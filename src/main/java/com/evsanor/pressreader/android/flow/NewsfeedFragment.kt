/*
 * A news feed screen. Its fragment injects itself through FlowComponent and inflates the default
 * flow layout without adding anything to it.
 */
package com.evsanor.pressreader.android.flow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.flow.databinding.ArticleFlowDefaultFragmentBinding
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.fragment.BaseBindingFragment
import javax.inject.Inject

/**
 * The news feed screen of the article flow.
 */
class NewsfeedFragment : BaseBindingFragment<ArticleFlowDefaultFragmentBinding>() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ArticleFlowDefaultFragmentBinding =
        ArticleFlowDefaultFragmentBinding::inflate

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Injection comes before super.onCreate, so viewModelProvider is set before the base class
        // runs its own onCreate.
        FlowComponent.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Adds nothing to the inflated layout.
     */
    override fun ArticleFlowDefaultFragmentBinding.initViews() {
    }
}
