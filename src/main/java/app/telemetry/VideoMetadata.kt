/*
 * Video event metadata that adds a required duration. toMap adds it to the parent's map under the
 * key "duration".
 */
package app.telemetry

import java.util.Calendar

class VideoMetadata(
    categories: List<String>? = null,
    videoId: String,
    title: String? = null,
    tags: List<String>? = null,

    description: String? = null,
    thumbnail_url: String? = null,
    upload_date: Calendar? = null,
    val duration: Int
) : EventMetadata(categories, videoId, title, tags, description, thumbnail_url, upload_date) {

    override fun toMap(): Map<String, Any?> {
        // Builds a mutable copy so the key can be added without touching the map the parent
        // returned.
        val hashMap = super.toMap().toMutableMap()

        hashMap["duration"] = duration
        return hashMap
    }
}
