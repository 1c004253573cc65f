/*
 * Converts definition lists to Gson JSON text and back, so a whole list fits in one column.
 */
package ch.welvalia.data.datasource.cache.room.converter

import ch.welvalia.data.datasource.entity.DefinitionEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores List<DefinitionEntity> as a JSON column; null stays null.
 */
class DefinitionConverter {
    private val gson = Gson()

    fun fromDefinitions(value: List<DefinitionEntity>?): String? = value?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken carries the generic element type, so the decoded list holds
     * DefinitionEntity objects, not maps.
     */
    fun toDefinitions(json: String?): List<DefinitionEntity>? =
        json?.let { gson.fromJson<List<DefinitionEntity>>(it, object : TypeToken<List<DefinitionEntity>>() {}.type) }
}
