/*
 * Mutable holder for one home section's publication data: a filter, newspapers, issues and per-key
 * latest issues. It can be refilled in place and chooses which list to show.
 */
package com.evsanor.pressreader.android.home.model

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.publications.model.HubItem

import java.util.HashMap

data class PublicationData(
    var isSingleTitle: Boolean = false,
    var thumbnailUrl: String? = null,
    var filter: NewspaperFilter = createEmptyFilter(),
    var newspapers: List<HubItem.Newspaper> = emptyList(),
    var issues: List<HubItem.Newspaper> = emptyList(),
    var latestIssues: HashMap<String, List<HubItem.Newspaper>> = HashMap()
) {
    /**
     * Assigns each field from data; the lists and the map are shared by reference, so later
     * changes to that map appear in both objects.
     */
    fun copyFrom(data: PublicationData) {
        isSingleTitle = data.isSingleTitle
        thumbnailUrl = data.thumbnailUrl
        filter = data.filter
        newspapers = data.newspapers
        issues = data.issues
        latestIssues = data.latestIssues

    }

    /**
     * Issues win whenever there is at least one; otherwise it returns newspapers, which may also
     * be empty.
     */
    fun getData(): List<HubItem.Newspaper> {
        return if (issues.isEmpty()) newspapers else issues
    }

    companion object {
        /**
         * One shared instance with var fields, so calling copyFrom on it changes it for every
         * user.
         */
        val Empty = PublicationData()
    }
}
