/*
 * Page visit record; unless given explicitly, each instance gets a fresh random UUID as pageId and
 * the current timestamp at creation.
 */
package app.page

import java.util.UUID

data class Page2(
    val url: String,
    val pageId: String = UUID.randomUUID().toString(),
    val startTimeStamp: Long = Technologies.currentTimeStamp()
) {
    override fun toString(): String {
        return "Page(url=$url, pageId=$pageId, startTimeStamp=$startTimeStamp)"
    }
}
