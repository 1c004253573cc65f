/*
 * Event pairing a Catalog with a list of Newspaper items; a plain class, so instances compare by
 * identity.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.catalog.Catalog
import com.evsanor.pressreader.android.core.catalog.Newspaper

class CatalogReady(val catalog: Catalog, val items: List<Newspaper>)
