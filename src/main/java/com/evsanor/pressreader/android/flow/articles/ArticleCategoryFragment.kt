/*
 * Hosts a flow for one section. The section, held in a field, and its name, kept in the arguments,
 * become the CategoryFragment shown as the flow's content.
 */
package com.evsanor.pressreader.android.flow.articles

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evsanor.pressreader.android.flow.CategoryFragment
import com.evsanor.pressreader.android.flow.base.FlowRouterFragment
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection

/**
 * The articles of one home-feed section (category), in a flow of their own.
 */
class ArticleCategoryFragment : FlowRouterFragment() {

    /**
     * Set only by getInstance and not kept in the arguments. While it is null, no content fragment
     * is made.
     */
    var section: HomeFeedSection? = null
        private set

    val sectionName: String?
        get() = arguments?.getString(ARG_SECTION_NAME)

    override fun inject() {
        FlowComponent.component.inject(this)
    }

    /**
     * The title is the section name from the arguments; null when none was passed.
     */
    override fun getTitle(): String? = sectionName

    override fun createContentFragment(): Fragment? =
        section?.let { CategoryFragment.newInstance(it, sectionName) }

    companion object {
        private const val ARG_SECTION_NAME = "SECTION_NAME"

        @JvmStatic
        fun getInstance(section: HomeFeedSection, sectionName: String?): ArticleCategoryFragment =
            ArticleCategoryFragment().apply {
                this.section = section
                arguments = Bundle().apply { putString(ARG_SECTION_NAME, sectionName) }
            }
    }
}
