/*
 * Runs a text search over GraphQL and emits whatever ListItemMapper2.toSearchResults builds from
 * the results, exposed only as Observable<*>.
 */
package app.content2

import app.bookmarks2.SearchContentQuery
import com.apollographql.apollo.api.Response
import app.log.logError
import app.log.logText
import app.log.logThrowable
import ch.welvalia.data.datasource.mapper.ListItemMapper2
import com.apollographql.apollo.ApolloClient
import javax.inject.Inject
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable

/**
 * Searches content with [SearchContentQuery].
 */
class SearchRepository2 @Inject constructor(
        private var apolloClient: ApolloClient,
        private var mapper: ListItemMapper2
) {

    fun searchContent(query: String): Observable<*> =
            Rx2Apollo.from(apolloClient.query(SearchContentQuery.builder().setQuery(query).build()))
                    .doOnNext { logTypes(it) }
                    .map { mapResponse(query, it) }
                    .doOnNext { logText("SearchContentQuery by query $query") }
                    .doOnError { logThrowable(it) }

    private fun logTypes(response: Response<*>) {
        response.errors?.map { it.message }?.toList()?.forEach { logError(it) }
    }

    /**
     * The cast to List<SearchContent> checks only that the value is a List; element types are not
     * checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mapResponse(argument: String, response: Response<*>): List<*>? {
        // If data is not SearchContentQuery.Data, this cast throws inside map, so the failure
        // reaches subscribers as onError and is logged by doOnError.
        val contentById = response.data as SearchContentQuery.Data?
        return mapper.toSearchResults(argument, contentById?.searchContent as List<SearchContentQuery.SearchContent>?)
    }
}
