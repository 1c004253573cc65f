package ch.welvalia.data.repository

import app.content2.SearchRepository2
import ch.welvalia.data.datasource.mapper.ListItemMapper2
import gateway.SearchGateway
import javax.inject.Inject
import io.reactivex.Observable

internal class SearchRepositoryImpl @Inject constructor(
    private val searchCloudProvider: SearchRepository2,
    private var mapper: ListItemMapper2
) : SearchGateway {
    /**
     * Every query goes straight to the cloud with no caching, and each emitted result list is
     * mapped through ListItemMapper2.
     */
    override fun search(query: String): Observable<List<Any>> {

        val mapResults = { list: List<Any> ->
            mapper.map(list)
        }
        return searchCloudProvider.searchContent(query)
            .map(mapResults)
    }
}
