/*
 * Converts author lists to Gson JSON text and back, so a whole list fits in one column.
 */
package ch.welvalia.data.datasource.cache.room.converter

import ch.welvalia.data.datasource.entity.AuthorEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores List<AuthorEntity> as a JSON column; null stays null.
 */
class AuthorConverter {
    private val gson = Gson()

    fun fromAuthors(value: List<AuthorEntity>?): String? = value?.let { gson.toJson(it) }

    /**
     * The TypeToken subclass keeps the element type, so Gson builds AuthorEntity objects rather
     * than maps.
     */
    fun toAuthors(json: String?): List<AuthorEntity>? =
        json?.let { gson.fromJson<List<AuthorEntity>>(it, object : TypeToken<List<AuthorEntity>>() {}.type) }
}
