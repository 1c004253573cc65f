package com.evsanor.pressreader.android.flow.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.flow.databinding.ArticleFlowBinding
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import javax.inject.Inject

/**
 * Hosts one article flow: the screen's content fragment goes into the child container of
 * article_flow; the flow's shared state lives in [FlowRouterViewModel].
 */
open class FlowRouterFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var viewModel: FlowRouterViewModel

    private var binding: ArticleFlowBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[FlowRouterViewModel::class.java]
    }

    /**
     * Each subclass injects itself through its own FlowComponent overload.
     */
    protected open fun inject() {
        FlowComponent.component.inject(this)
    }

    /**
     * The fragment shown in the child container; null leaves it empty.
     */
    protected open fun createContentFragment(): Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ArticleFlowBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val containerId = binding?.childFragmentContainer?.id ?: return
        if (childFragmentManager.findFragmentById(containerId) == null) {
            createContentFragment()?.let {
                childFragmentManager.beginTransaction().replace(containerId, it).commitNow()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
