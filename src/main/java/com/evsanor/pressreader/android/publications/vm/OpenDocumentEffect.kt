/*
 * Sends an OpenDocument view effect only when the document result succeeded, and silently ignores
 * a failed result.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity

private fun PublicationsHubViewModel.openDocument(document: Result<FeaturedContentEntity.Document>) {
    document.getOrNull()?.let { sendEffect(PublicationsHubViewModel.ViewEffect.OpenDocument(it)) }
}
