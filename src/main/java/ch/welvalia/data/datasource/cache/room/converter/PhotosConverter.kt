/*
 * Converts photo lists to Gson JSON text and back, so a whole list fits in one column.
 */
package ch.welvalia.data.datasource.cache.room.converter

import ch.welvalia.data.datasource.entity.PhotoEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores List<PhotoEntity> as a JSON column; null stays null.
 */
class PhotosConverter {
    private val gson = Gson()

    fun fromPhotos(value: List<PhotoEntity>?): String? = value?.let { gson.toJson(it) }

    /**
     * A new TypeToken is built on every call to give Gson the full List<PhotoEntity> type.
     */
    fun toPhotos(json: String?): List<PhotoEntity>? =
        json?.let { gson.fromJson<List<PhotoEntity>>(it, object : TypeToken<List<PhotoEntity>>() {}.type) }
}
