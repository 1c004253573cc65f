package com.evsanor.pressreader.android.flow

import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.flow.databinding.ArticleFlowDefaultFragmentBinding
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.fragment.BaseBindingFragment
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.viewmodel.CategoryViewModel
import javax.inject.Inject

/**
 * The feed of one home-feed section, shown inside ArticleCategoryFragment's flow.
 */
class CategoryFragment : BaseBindingFragment<ArticleFlowDefaultFragmentBinding>() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var viewModel: CategoryViewModel

    var section: HomeFeedSection? = null
        private set

    var sectionName: String? = null
        private set

    override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> ArticleFlowDefaultFragmentBinding =
        ArticleFlowDefaultFragmentBinding::inflate

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        FlowComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[CategoryViewModel::class.java]
    }

    override fun ArticleFlowDefaultFragmentBinding.initViews() {
    }

    override fun getTitle(): String? = sectionName ?: section?.title

    companion object {
        @JvmStatic
        fun newInstance(section: HomeFeedSection, sectionName: String?): CategoryFragment =
            CategoryFragment().apply {
                this.section = section
                this.sectionName = sectionName
            }
    }
}
