/*
 * Predicate that accepts only resource URL update events whose service name equals the book
 * catalog service's name.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.events.ResourceUrlUpdated
import com.evsanor.pressreader.android.core.resources.ResourceUrl

private object BookCatalogUpdateFilterFirst: (ResourceUrlUpdated) -> Boolean {
    override operator fun invoke(event: ResourceUrlUpdated) = event.serviceName == ResourceUrl.BOOK_CATALOG_SERVICE.service
}
