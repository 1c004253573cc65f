package app.telemetry

import java.util.Calendar

/**
 * What an event is about: [link] is the content's id. [toMap] gives the fields that are set, the
 * upload date as epoch milliseconds.
 */
open class EventMetadata(
    val categories: List<String>? = null,
    val link: String,
    val title: String? = null,
    val tags: List<String>? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val uploadDate: Calendar? = null
) {
    open fun toMap(): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        categories?.let { map["categories"] = it }
        map["link"] = link
        title?.let { map["title"] = it }
        tags?.let { map["tags"] = it }
        description?.let { map["description"] = it }
        thumbnailUrl?.let { map["thumb_url"] = it }
        uploadDate?.let { map["pub_date_tmsp"] = it.timeInMillis }
        return map
    }
}
