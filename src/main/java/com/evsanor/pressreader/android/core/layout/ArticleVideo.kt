/*
 * Reads video metadata from a possibly null JSON object, looking each field up under two
 * alternative keys, such as Title or caption; text fields fall back to null.
 */
package com.evsanor.pressreader.android.core.layout

import com.google.gson.JsonObject
import com.evsanor.pressreader.android.utils.json.JsonHelper

class ArticleVideo(json: JsonObject?) {

    val width = JsonHelper.getFromKeys(json, 0, -1, "Width", "width")
    val height = JsonHelper.getFromKeys(json, 0, -1, "Height", "height")
    val title: String? = JsonHelper.getFromKeys(json, null, "Title", "caption")
    val url: String? = JsonHelper.getFromKeys(json, null, "Url", "url")
    val thumbnailUrl: String? = JsonHelper.getFromKeys(json, null, "ThumbnailUrl", "thumbnail")
}
