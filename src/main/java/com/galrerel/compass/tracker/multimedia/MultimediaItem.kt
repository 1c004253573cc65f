/*
 * Holds one multimedia entry for Gson serialization under short JSON keys. Fields marked
 * @Transient stay out of the JSON, and each instance draws its own random imp value.
 */
package com.galrerel.compass.tracker.multimedia

import com.google.gson.annotations.SerializedName
import com.galrerel.compass.core.model.multimedia.MultimediaMetadata
import com.galrerel.compass.core.model.multimedia.PlaybackInfo
import com.galrerel.compass.core.model.multimedia.b_2
import java.util.UUID

internal class MultimediaItem(
    id: String,
    @SerializedName("m_p") private val provider: String,
    @SerializedName("m_pi") private val providerId: String,
    @SerializedName("m_t") private val type: b_2,
    @Transient val metadata: MultimediaMetadata
) {

    /**
     * Keeps the constructor id out of the JSON, since Gson skips transient fields by default.
     */
    @Transient
    private val itemId: String = id

    /**
     * A new random UUID for each instance, so two items built from identical arguments still
     * serialize different imp values.
     */
    @SerializedName("imp")
    private val imp: String = UUID.randomUUID().toString()

    @SerializedName("m")
    private val playbackInfo: PlaybackInfo = PlaybackInfo()
}
