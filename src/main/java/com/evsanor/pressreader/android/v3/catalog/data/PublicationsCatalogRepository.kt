package com.evsanor.pressreader.android.v3.catalog.data

import com.evsanor.pressreader.android.v3.catalog.domain.model.RecentlyReadEntity
import kotlinx.coroutines.flow.Flow

interface PublicationsCatalogRepository {

    /**
     * Typed as Any?, so collectors must check the emitted type themselves.
     */
    val publicationsCatalog: Flow<Any?>

    val recentlyRead: Flow<List<RecentlyReadEntity>>

}
