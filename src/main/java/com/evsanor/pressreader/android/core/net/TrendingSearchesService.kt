/*
 * Supplies trending search suggestions from a fixed JSON array of seven name objects in the code,
 * parsed with Gson and emitted once as a Single, with no network call or shared state.
 */
package com.evsanor.pressreader.android.core.net

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.core.catalog.Suggestion
import io.reactivex.Observable
import io.reactivex.Single

class TrendingSearchesService {

    fun getTrendingSearches(): Single<List<Suggestion.TrendingItem>> {
        // Observable.just takes a value that is already built, so the JSON is parsed when this
        // method is called, not when the Single is subscribed.
        return Single.fromObservable(
            Observable.just(
                JsonParser.parseString("[{\"name\": \"Fernando Castillo\"},{\"name\": \"Andreas Pereira\"},{\t\"name\": \"Wall Street Journal\"},{\"name\": \"New York Times\"},{\"name\": \"Jodie comer\"},{\"name\": \"Donald trump\"},{\"name\": \"Poker\"}]")
                    .asJsonArray
                    .map {
                        Suggestion.TrendingItem(it.asJsonObject)
                    }
            )
        )
    }

}
