/*
 * Saves the repository's publication list as one JSON string under the key data in private shared
 * preferences, and parses it back when loading.
 */
package com.evsanor.pressreader.android.core.catalog

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class NightEditionStorage @Inject constructor(private val context: Context, private val gson: Gson) {

    fun load(func: (List<CustomCatalogXmlLoader.Publication>) -> Unit) {
        // When nothing has been saved yet, the elvis return exits before parsing, so func is never
        // called; func is also skipped if the parse yields null.
        gson.fromJson<List<CustomCatalogXmlLoader.Publication>>(
            context.getSharedPreferences("NightEditionStorage", Context.MODE_PRIVATE).getString("data", null) ?: return,
            object : TypeToken<List<CustomCatalogXmlLoader.Publication>>() {}.type
        )?.let(func)
    }

    fun save(data: List<CustomCatalogXmlLoader.Publication>) {
        context.getSharedPreferences("NightEditionStorage", Context.MODE_PRIVATE)
            .edit {
                putString("data", gson.toJson(data))
            }
    }
}
