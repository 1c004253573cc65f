/*
 * Converts note lists to Gson JSON text and back, so a whole list fits in one column.
 */
package ch.welvalia.data.datasource.cache.room.converter

import ch.welvalia.data.datasource.entity.NoteEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores List<NoteEntity> as a JSON column; null stays null.
 */
class NoteConverter {
    private val gson = Gson()

    fun fromNotes(value: List<NoteEntity>?): String? = value?.let { gson.toJson(it) }

    /**
     * The TypeToken keeps NoteEntity as the element type; text that is not valid JSON makes Gson
     * throw.
     */
    fun toNotes(json: String?): List<NoteEntity>? =
        json?.let { gson.fromJson<List<NoteEntity>>(it, object : TypeToken<List<NoteEntity>>() {}.type) }
}
