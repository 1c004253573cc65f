/*
 * Converts one sponsor to Gson JSON text and back, so it fits in one column.
 */
package ch.welvalia.data.datasource.cache.room.converter

import ch.welvalia.data.datasource.entity.SponsorEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores SponsorEntity as a JSON column; null stays null.
 */
class SponsorConverter {
    private val gson = Gson()

    fun fromSponsor(value: SponsorEntity?): String? = value?.let { gson.toJson(it) }

    /**
     * The decoded type is SponsorEntity itself; text that is not valid JSON makes Gson throw
     * instead of returning null.
     */
    fun toSponsor(json: String?): SponsorEntity? =
        json?.let { gson.fromJson<SponsorEntity>(it, object : TypeToken<SponsorEntity>() {}.type) }
}
