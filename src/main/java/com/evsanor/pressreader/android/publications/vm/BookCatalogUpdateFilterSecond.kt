/*
 * Matches resource URL update events to the book catalog service by comparing service names, and
 * rejects every other event.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.events.ResourceUrlUpdated
import com.evsanor.pressreader.android.core.resources.ResourceUrl

private object BookCatalogUpdateFilterSecond: (ResourceUrlUpdated) -> Boolean {
    override operator fun invoke(event: ResourceUrlUpdated) = event.serviceName == ResourceUrl.BOOK_CATALOG_SERVICE.service
}
