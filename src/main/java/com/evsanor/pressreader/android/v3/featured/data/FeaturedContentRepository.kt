package com.evsanor.pressreader.android.v3.featured.data

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import kotlinx.coroutines.flow.Flow

/**
 * The fetch methods return flows of results; the hotspot fetch with onCompletion also keeps its
 * result in featuredHotSpotPublications and the documents in cachedDocuments.
 */
interface FeaturedContentRepository {

    val featuredHotSpotPublications: Resource<List<FeaturedContentEntity>>
    val cachedDocuments: List<FeaturedContentEntity.Document>

    fun getCachedDocuments(filter: NewspaperFilter): List<FeaturedContentEntity.Document>

    fun clearCache()

    suspend fun getDocument(id: Int): Flow<Result<FeaturedContentEntity.Document>>

    suspend fun getRecommendedPublications(): Flow<Result<List<FeaturedContentEntity.Publication>>>

    suspend fun getHotSpotFeaturedPublications(onCompletion: () -> Unit): Flow<Result<Unit>>

    suspend fun getHotSpotFeaturedPublications(): Flow<Result<List<FeaturedContentEntity>>>

    /**
     * The return type is nullable, so callers must handle an id with no cached document.
     */
    fun getCachedDocumentById(id: Int): FeaturedContentEntity.Document?
}
