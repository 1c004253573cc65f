package com.evsanor.pressreader.android.core.net

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.core.catalog.Suggestion
import wf.r_2
import wf.x_2

class TrendingSearchesService {

    fun getTrendingSearches(): x_2<List<Suggestion.TrendingItem>> {
        // The list comes from a fixed JSON literal on every call, so no network request is made.
        // Each array entry must be a JSON object or the cast throws.
        return x_2.C(
            r_2.Q(
                JsonParser.parseString("[{\"name\": \"Fernando Castillo\"},{\"name\": \"Andreas Pereira\"},{\t\"name\": \"Wall Street Journal\"},{\"name\": \"New York Times\"},{\"name\": \"Jodie comer\"},{\"name\": \"Donald trump\"},{\"name\": \"Poker\"}]")
                    .asJsonArray
                    .map {
                        Suggestion.TrendingItem(it.asJsonObject)
                    }
            )
        )
    }

}
