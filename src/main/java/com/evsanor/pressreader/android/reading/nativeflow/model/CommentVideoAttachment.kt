/*
 * Adds a video id, type and URL to a comment attachment; extraParse fills them in only when the
 * JSON has a VideoId or videoId key.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model

import com.google.gson.JsonObject
import com.evsanor.pressreader.android.utils.json.JsonHelper

class CommentVideoAttachment : CommentAttachment() {
    override fun extraParse(jsonObject: JsonObject) {
        if (jsonObject.has("VideoId") || jsonObject.has("videoId")) {
            // Capital V wins when both spellings exist, and the same prefix then builds the
            // VideoMetaType, VideoId and VideoUrl keys.
            val prefix = if (jsonObject.has("VideoId")) "V" else "v"
            videoType = JsonHelper.getAsInt(jsonObject, prefix + "ideoMetaType")
            videoId = JsonHelper.getAsString(jsonObject, prefix + "ideoId")
            videoUrl = JsonHelper.getAsString(jsonObject, prefix + "ideoUrl")
        }
    }

    var videoId: String? = null
        private set
    var videoType = 0
        private set
    var videoUrl: String? = null
        private set
}
