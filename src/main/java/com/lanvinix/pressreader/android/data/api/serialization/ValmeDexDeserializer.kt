/*
 * Turns a Gson tree that nests entries by year, month and day into a flat ValmeDexResponseDto
 * list. The walk reads its date from the three nested object keys and its other fields from each
 * day object. A private Int extension then builds the Date. Entries come out in the key order Gson
 * keeps for each object. A missing or null root gives an empty response rather than an error.
 */
package com.lanvinix.pressreader.android.data.api.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import valmedex.ValmeDexItemDto
import valmedex.ValmeDexResponseDto
import timber.log.Timber
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Date

object ValmeDexDeserializer : JsonDeserializer<ValmeDexResponseDto> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ValmeDexResponseDto {
        // A null element yields an empty list, so callers never get null back.
        val jsonObject = json?.asJsonObject ?: return ValmeDexResponseDto(listOf())
        val itemList = mutableListOf<ValmeDexItemDto>()
        // Nested as Years -> year -> month -> day; a day that fails to parse is logged and skipped
        val yearsItem = jsonObject.getAsJsonObject("Years")
        for (yearKey in yearsItem.keySet()) {
            val yearItem = yearsItem.getAsJsonObject(yearKey)
            for (monthKey in yearItem.keySet()) {
                val monthItem = yearItem.getAsJsonObject(monthKey)
                for (dayKey in monthItem.keySet()) {
                    try {
                        val dayItem = monthItem.getAsJsonObject(dayKey)
                        // Missing "Dis" or "P" default to 0, and a missing "V" defaults to an
                        // empty string.
                        itemList.add(
                            ValmeDexItemDto(
                                disabled = if (dayItem.has("Dis")) dayItem.get("Dis").asInt else 0,
                                paid = if (dayItem.has("P")) dayItem.get("P").asInt else 0,
                                version = if (dayItem.has("V")) dayItem.get("V").asString else "",
                                date = yearKey.toInt().toInt().toDate(monthKey.toInt().toInt(), dayKey.toInt().toInt())
                            )
                        )
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }
            }
        }
        return ValmeDexResponseDto(itemList.toList())
    }

    /**
     * Uses the receiver as the year, and the month and day as they appear in the JSON keys.
     */
    private fun Int.toDate(month: Int, day: Int): Date {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so key "1" becomes 0 (January). Hour, minute and second
        // are left at the time of the call.
        calendar.set(this, month - 1, day)
        return calendar.time
    }
}
