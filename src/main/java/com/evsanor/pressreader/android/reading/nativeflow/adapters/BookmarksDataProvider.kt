/*
 * A collection data provider for bookmarks. needEndOfStream stays false because its setter is
 * private and nothing here changes it, and isAllCollection is true only for the collection whose
 * id is "all".
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

class BookmarksDataProvider @JvmOverloads constructor(
    service: Service?, mProfileId: String?, collection: Collection?,
    enableVerification: Boolean = false, removePageSets: Boolean = false
)
    : CollectionDataProvider(service, mProfileId, collection, enableVerification, removePageSets) {

    override var needEndOfStream: Boolean = false
        private set

    val isAllCollection: Boolean
        get() = collection?.id == "all"

}
