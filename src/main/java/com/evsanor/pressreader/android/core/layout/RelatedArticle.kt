/*
 * Reads a related article's id, title and issue date from JSON, each under two alternative keys
 * such as IssueDate or issue.date, leaving null when absent; displaySection starts null and stays
 * mutable.
 */
package com.evsanor.pressreader.android.core.layout

import com.google.gson.JsonObject
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.utils.json.JsonHelper

class RelatedArticle(json: JsonObject) {
    val id: String? = JsonHelper.getFromKeys(json, null, "Id", "id")
    val title: String?
    val issueDate: String?
    var displaySection: HomeFeedSection? = null

    init {
        val title = JsonHelper.getFromKeys(json, null as String?, "Title", "title")
        val issueDate = JsonHelper.getFromKeys(json, null as String?, "IssueDate", "issue.date")
        this.title = title
        this.issueDate = issueDate
    }
}
