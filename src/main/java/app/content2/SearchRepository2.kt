package app.content2

import app.bookmarks2.SearchContentQuery
import app.codec.ExpiringValue
import app.log.logError
import app.log.logText
import app.log.logThrowable
import ch.welvalia.data.datasource.mapper.ListItemMapper2
import com.apollographql.apollo.ApolloClient
import javax.inject.Inject
import q3.b_2
import wf.r_2

/**
 * Searches content with [SearchContentQuery].
 */
class SearchRepository2 @Inject constructor(
        private var apolloClient: ApolloClient,
        private var mapper: ListItemMapper2
) {

    /**
     * The query string is sent as given, with no trimming or empty check.
     */
    fun searchContent(query: String): r_2<*> =
            b_2.e(apolloClient.query(SearchContentQuery.builder().setQuery(query).build()))
                    .x { logTypes(it) }
                    .Y { mapResponse(query, it) }
                    .x { logText("SearchContentQuery by query $query") }
                    .v { logThrowable(it) }

    private fun logTypes(response: ExpiringValue<*>) {
        response.errors?.map { it.message }?.toList()?.forEach { logError(it) }
    }

    private fun mapResponse(argument: String, response: ExpiringValue<*>): List<*>? {
        // Null data passes null search results to the mapper together with the original query
        // text.
        val contentById = response.data as SearchContentQuery.Data?
        return mapper.mapSearchResults(argument, contentById?.searchContent)
    }
}
