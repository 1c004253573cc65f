/*
 * A bookmarks screen. It injects itself through FlowComponent before its base onCreate, and it
 * inflates the bookmarks layout without adding anything to it.
 */
package com.evsanor.pressreader.android.flow

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsanor.pressreader.android.flow.databinding.ArticleFlowBookmarksFragmentBinding
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.fragment.BaseBindingFragment

/**
 * The bookmarked articles of the article flow.
 */
class BookmarksFragment : BaseBindingFragment<ArticleFlowBookmarksFragmentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ArticleFlowBookmarksFragmentBinding =
        ArticleFlowBookmarksFragmentBinding::inflate

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Injected before super.onCreate, so members are set before the base class runs.
        FlowComponent.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun ArticleFlowBookmarksFragmentBinding.initViews() {
    }
}
