/*
 * Shows the articles of one home-feed section. newInstance packs the section into the arguments as
 * JSON, with its display name alongside, and section parses it back on first use. initViews adds a
 * CategoryView for the section to the root unless one is already there. Opening an article goes to
 * the reader with the section's data provider, taken from the activity-scoped CategoryViewModel.
 */
package com.evsanor.pressreader.android.flow

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.ArticleSource
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.flow.databinding.ArticleFlowDefaultFragmentBinding
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.fragment.BaseBindingFragment
import com.evsanor.pressreader.android.oem.home.fragment.OemFlowListener
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.flows.CategoryView
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.viewmodel.CategoryViewModel
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import javax.inject.Inject

/**
 * The feed of one home-feed section, shown inside ArticleCategoryFragment's flow.
 */
class CategoryFragment : BaseBindingFragment<ArticleFlowDefaultFragmentBinding>() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Set in onCreate, so it can only be read after that.
     */
    lateinit var viewModel: CategoryViewModel

    /** Kept in the arguments as a feed section's JSON, so the fragment the system recreates has it again. */
    val section: HomeFeedSection? by lazy {
        // Parsed once per instance. With no argument this is null, and initViews then adds
        // nothing.
        arguments?.getString(ARG_SECTION)?.let { HomeFeedSection(JsonParser.parseString(it).asJsonObject) }
    }

    /**
     * Read from the arguments on each access; null when newInstance got no name.
     */
    val sectionName: String?
        get() = arguments?.getString(ARG_SECTION_NAME)

    override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> ArticleFlowDefaultFragmentBinding =
        ArticleFlowDefaultFragmentBinding::inflate

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Injected first, so viewModelProvider is set when the activity-scoped view model is
        // fetched.
        FlowComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        // The activity's, as CategoryView keeps each section's provider in it.
        viewModel = ViewModelProvider(requireActivity(), viewModelProvider)[CategoryViewModel::class.java]
    }

    /** The section's articles in a [CategoryView]; an article opens in the reader over it, paging through the section's. */
    override fun ArticleFlowDefaultFragmentBinding.initViews() {
        // Without a section or a primary service, the root stays empty.
        val section = section ?: return
        val service = ServiceLocator.getInstance().serviceManager.primaryService ?: return
        // If the root's last child is already a CategoryView, this view was filled before, and no
        // second one is stacked on it.
        if (root.getChildAt(root.childCount - 1) is CategoryView) return
        // The second constructor argument is null here. An opened article pages through the
        // provider stored in the view model under the section's id, or through none if that map
        // has no entry.
        val listener = object : OemFlowListener(this@CategoryFragment, null) {
            override fun onOriginOpen(article: Article, origin: ArticleSource?) =
                pageController.openArticleView(dialogRouter, article = article, dataProvider = viewModel.dataProviders[section.id])
        }
        // The view's label is the given section name, or the section's id when there is none. The
        // NativeSmartFlow and the layout manager are made for this one view.
        root.addView(CategoryView(NativeSmartFlow(requireContext()), listener, null, ArticlePreviewLayoutManager(requireContext()),
            service, section, sectionName ?: section.id))
    }

    /**
     * The title is the name from the arguments, else the section's own title, else null.
     */
    override fun getTitle(): String? = sectionName ?: section?.title

    companion object {
        private const val ARG_SECTION = "SECTION"
        private const val ARG_SECTION_NAME = "SECTION_NAME"

        @JvmStatic
        fun newInstance(section: HomeFeedSection, sectionName: String?): CategoryFragment =
            CategoryFragment().apply {
                arguments = Bundle().apply {
                    // Only these eight properties of the section are written, so only they reach
                    // the HomeFeedSection that section parses back.
                    putString(ARG_SECTION, JsonObject().apply {
                        addProperty("id", section.id)
                        addProperty("name", section.name)
                        addProperty("title", section.title)
                        addProperty("subTitle", section.subTitle)
                        addProperty("type", section.type)
                        addProperty("locale", section.locale)
                        addProperty("interestId", section.interestId)
                        addProperty("isDisplayable", section.isDisplayable)
                    }.toString())
                    // A null name is stored as null and reads back as null.
                    putString(ARG_SECTION_NAME, sectionName)
                }
            }
    }
}
