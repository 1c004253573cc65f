/*
 * Converts the remote catalog and recently-read responses into domain entities, each exposed as a
 * flow of Result values. The getters build a new flow from the data source on every read, so
 * separate collectors each get their own request.
 */
package com.evsanor.pressreader.android.v3.catalog.data

import com.evsanor.pressreader.android.utils.extensions.mapResult
import com.evsanor.pressreader.android.v3.catalog.data.dataSource.PublicationsCatalogRemoteDataSource
import com.evsanor.pressreader.android.v3.catalog.domain.model.CatalogRootEntity
import com.evsanor.pressreader.android.v3.catalog.domain.model.RecentlyReadEntity
import kotlinx.coroutines.flow.Flow

class DefaultPublicationsCatalogRepository(
    private val publicationsCatalogRemoteDataSource: PublicationsCatalogRemoteDataSource
) : PublicationsCatalogRepository {

    /**
     * This is a getter with no backing field, so each access calls getCatalogRoot again and
     * returns a fresh flow.
     */
    override val publicationsCatalog: Flow<Result<CatalogRootEntity>>
        get() = publicationsCatalogRemoteDataSource
            .getCatalogRoot()
            .mapResult { it.toEntity() }

    override val recentlyRead: Flow<Result<List<RecentlyReadEntity>>>
        get() = publicationsCatalogRemoteDataSource
            .getRecentlyRead()
            .mapResult { it.map { dto -> RecentlyReadEntity(dto.cid, dto.date, dto.width, dto.height) } }

}
