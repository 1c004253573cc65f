package com.evsanor.pressreader.android.v3.featured.data

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity

/**
 * The suspend fetch methods return nothing, so callers read their results from
 * featuredHotSpotPublications and cachedDocuments.
 */
interface FeaturedContentRepository {

    val featuredHotSpotPublications: Resource<List<FeaturedContentEntity>>
    val cachedDocuments: List<FeaturedContentEntity.Document>

    fun getCachedDocuments(filter: NewspaperFilter): List<FeaturedContentEntity.Document>

    fun clearCache()

    suspend fun getDocument(id: Int)

    suspend fun getRecommendedPublications()

    suspend fun getHotSpotFeaturedPublications(onCompletion: () -> Unit)

    suspend fun getHotSpotFeaturedPublications()

    /**
     * The return type is nullable, so callers must handle an id with no cached document.
     */
    fun getCachedDocumentById(id: Int): FeaturedContentEntity.Document?
}
