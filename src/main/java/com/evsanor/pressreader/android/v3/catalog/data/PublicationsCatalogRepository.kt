/*
 * Defines the catalog data contract: two flows whose items are Result values, so failures can
 * reach collectors as values.
 */
package com.evsanor.pressreader.android.v3.catalog.data

import com.evsanor.pressreader.android.v3.catalog.domain.model.CatalogRootEntity
import com.evsanor.pressreader.android.v3.catalog.domain.model.RecentlyReadEntity
import kotlinx.coroutines.flow.Flow

interface PublicationsCatalogRepository {

    val publicationsCatalog: Flow<Result<CatalogRootEntity>>

    val recentlyRead: Flow<Result<List<RecentlyReadEntity>>>

}
