/*
 * Event holding a catalog and a list of its newspapers, each returned unchanged by a plain getter.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.catalog.Catalog
import com.evsanor.pressreader.android.core.catalog.Newspaper

class CatalogUpdated(private val catalog: Catalog, private val items: List<Newspaper>) {

    fun getCatalog() = catalog

    fun getItems() = items
}
