package gateway

import io.reactivex.Observable

/** Gives the search results for a query. */
interface SearchGateway {
    fun search(query: String): Observable<List<Any>>
}
