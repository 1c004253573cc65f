/*
 * Specialises the horizontal hub section row by choosing its adapter. With isFeaturedContent it
 * uses a PublicationGridAdapter that also receives the filter mode; otherwise it uses a
 * FeaturedPublicationAdapter, which is not given the mode. The base class's bind calls
 * createAdapter and then sets haveIssues and linkedService on the result. Inflation from XML uses
 * the two-argument constructor, so isFeaturedContent is false there.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.adapter.FeaturedPublicationAdapter
import com.evsanor.pressreader.android.publications.adapter.PublicationAdapter
import com.evsanor.pressreader.android.publications.adapter.PublicationGridAdapter

/**
 * The featured titles of the hub (or, for featured content, its documents) in one horizontal row.
 */
class PublicationsFeaturedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val isFeaturedContent: Boolean = false
) : PublicationsSectionView(context, attrs) {

    override fun createAdapter(baseUrl: String, mode: NewspaperFilter.Mode): PublicationAdapter =
        if (isFeaturedContent) {
            PublicationGridAdapter(baseUrl, cellSize(), true, subscription, mode)
        } else {
            FeaturedPublicationAdapter(baseUrl, cellSize(), subscription)
        }
}
