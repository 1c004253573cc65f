/*
 * Returns the collection of a CollectionDataProvider, looking through one CacheDataProvider
 * wrapper; any other provider gives null.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

internal fun DataProvider.getCollectionIfExists(): Collection? {
    val provider = if (this is CacheDataProvider<*>) innerProvider else this
    return if (provider is CollectionDataProvider) provider.collection else null
}
