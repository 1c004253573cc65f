/*
 * Event carrying a Catalog; a plain class without equals, so instances compare by identity.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.catalog.Catalog

class CatalogRemoved(val catalog: Catalog)
