/*
 * Models the rows of a suggestion list: name-bearing items for trending, story and history
 * entries, and singleton titles for each group, all under one sealed root so a when can branch on
 * item versus title.
 */
package com.evsanor.pressreader.android.core.catalog

import com.google.gson.JsonObject

sealed class Suggestion {

    open class SuggestionItem(open val name: String) : Suggestion()

    data class TrendingItem(override val name: String) : SuggestionItem(name) {
        constructor(jsonData: JsonObject) : this(name = jsonData["name"].asString)
    }

    data class StorySuggestionItem(override val name: String) : SuggestionItem(name)

    data class HistoryItem(override val name: String) : SuggestionItem(name)

    open class SuggestionTitle : Suggestion()

    object TrendingTitle : SuggestionTitle()

    object StorySuggestionTitle : SuggestionTitle()

    object HistoryTitle : SuggestionTitle()
}
