/*
 * Sends book catalog requests and turns the JSON replies into book models, covering searches,
 * lookups by ID, details and category-grouped results. Most methods build a JsonRequestHelper with
 * the catalog base URL and the primary service. They serialize the body with a Gson that keeps
 * nulls, then map the reply through private parse helpers that use Serializer.gson. The paged
 * searches return an empty BookPagedResult without a request when there is no primary service.
 * getFeaturedBooks is the exception: it calls BooksServices with a full URL and an access token
 * inside safeApiCallFlow instead of returning a Single.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.dataSource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.catalog.books.data.api.BooksServices
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookCategory
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksAggregates
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategory
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategoryWithAggregates
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksId
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchAggregatesRequest
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchAggregatesResponse
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchContinuationRequestBody
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchContributorRequest
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchFlagDto
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchRequestDto
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchResponse
import com.evsanor.pressreader.android.core.net.JsonRequestHelper
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.Serializer
import com.evsanor.pressreader.android.core.utils.safeApiCallFlow
import javax.inject.Inject
import io.reactivex.Single

class BooksRemoteDataSource @Inject constructor(
    private val serviceManager: ServiceManager,
    private val booksServices: BooksServices,
    private val onlineServicesAccessTokenProvider: OnlineServicesAccessTokenProvider,
) {
    /**
     * Every request body in this class is written with this instance, while replies are read with
     * Serializer.gson, so an unset optional filter such as query = null is sent as an explicit
     * JSON null.
     */
    private val bookSearchRequestBodyGson: Gson =
        GsonBuilder()
            .serializeNulls() // Ensure null fields are serialized
            .create()

    private companion object {
        // Shared by the filtered search and getFeaturedBooks; the other paths are written inline.
        private const val PATH_BOOKS_SEARCH = "v1/books/search"
    }


    /**
     * Posts the BooksId body to v1/books and reads the reply as a JSON array of Book. There is no
     * empty-result shortcut here, so a null primary service is passed through as is.
     */
    fun getBooks(booksId: BooksId) =
        JsonRequestHelper(
            baseUrl = getBaseUrl(),
            context = serviceManager.primaryService,
            method = "v1/books",
        ).setRequestBody(bookSearchRequestBodyGson, booksId).post().map { json: JsonElement -> parseBooks(json) }

    /**
     * Searches books by the given criteria.
     *
     * @param limit The maximum number of books to return.
     * @param query An optional search term.
     * @param category An optional list of category IDs; the first one is also requested in the aggregates.
     * @param series An optional list of series IDs.
     * @param publisher An optional list of publisher IDs.
     * @param language An optional list of language codes.
     * @param contributor An optional list of contributor entries, each a pair of an ID and a string value.
     * @param flag Flags to filter books by.
     * @return The paged result; an empty one when there is no primary service.
     */
    fun getBooks(
        limit: Int,
        query: String? = null,
        category: List<Int>? = null,
        series: List<Int>? = null,
        publisher: List<Int>? = null,
        language: List<String>? = null,
        contributor: List<Pair<Int, String>>? = null,
        flag: List<BookSearchFlagDto> = listOf(),
    ): Single<BookPagedResult> {
        // An absent primary service gives an empty page instead of a request, so callers cannot
        // tell it apart from a search with no hits.
        if (serviceManager.primaryService == null)
            return Single.just(
                BookPagedResult()
            )

        // Only the first category feeds the aggregates request. For example, category = [12, 40]
        // filters by both but asks aggregates for 12 only, and a null or empty list passes null.
        // Each contributor pair such as (5, "x") becomes BookSearchContributorRequest(5, "x").
        val bookSearchRequestDto =
            BookSearchRequestDto(
                query = query,
                language = language,
                category = category,
                series = series,
                contributor = contributor?.map { BookSearchContributorRequest(it.first, it.second) },
                limit = limit,
                flags = flag,
                aggregates = BookSearchAggregatesRequest.create(
                    category = category?.firstOrNull()
                ),
                publisher = publisher
            )


        // A reply that is not a JSON object maps to an empty BookPagedResult rather than an error.
        return JsonRequestHelper(
            baseUrl = getBaseUrl(),
            context = serviceManager.primaryService,
            method = PATH_BOOKS_SEARCH,
        ).setRequestBody(bookSearchRequestBodyGson, bookSearchRequestDto).post()
            .map { json: JsonElement -> parseBooksPagedResult(json) }
    }

    /**
     * Continues an earlier search from its continuationToken. Only the token and limit are sent,
     * so no filters are repeated, and the same no-service shortcut applies.
     */
    fun getBooks(
        limit: Int,
        continuationToken: String,
    ): Single<BookPagedResult> {
        if (serviceManager.primaryService == null)
            return Single.just(
                BookPagedResult()
            )

        val bookSearchRequestDto =
            BookSearchContinuationRequestBody(continuationToken = continuationToken, limit = limit)

        return JsonRequestHelper(
            baseUrl = getBaseUrl(),
            context = serviceManager.primaryService,
            method = "v1/books/search/continue",
        ).setRequestBody(bookSearchRequestBodyGson, bookSearchRequestDto).post()
            .map { json: JsonElement -> parseBooksPagedResult(json) }
    }

    /**
     * A missing catalog URL becomes an empty base URL rather than null.
     */
    private fun getBaseUrl() = ResourceUrl.BOOK_CATALOG_SERVICE.url ?: ""
    /**
     * Joins base and path by plain concatenation, adding no separator, so the base URL must
     * already end where the path should start.
     */
    private fun getUrl(method: String) = (ResourceUrl.BOOK_CATALOG_SERVICE.url ?: "") + method

    /**
     * Returns null for arrays, primitives and JSON null, leaving the caller to decide how to fail.
     */
    private fun parseBook(json: JsonElement): Book? {
        return if (json.isJsonObject) {
            Serializer.gson.fromJson(json, Book::class.java)
        } else null
    }

    private fun parseBookSearchResponse(json: JsonElement): BookSearchResponse? {
        return if (json.isJsonObject) {
            Serializer.gson.fromJson(json, BookSearchResponse::class.java)
        } else null
    }

    /**
     * The TypeToken keeps the List<Book> element type, so Gson builds Book objects instead of
     * generic maps. Anything Gson throws here surfaces as an error of the Single through map.
     */
    private fun parseBooks(json: JsonElement): List<Book> {
        val type = object : TypeToken<List<Book>>() {}.type

        return Serializer.gson.fromJson(json, type)
    }

    /**
     * Mirrors parseBook, but falls back to an empty page instead of null so the search Singles
     * always emit a value.
     */
    private fun parseBooksPagedResult(json: JsonElement): BookPagedResult {
        return when {
            json.isJsonObject -> {
                Serializer.gson.fromJson(json, BookPagedResult::class.java)
            }

            else -> BookPagedResult()
        }
    }

    /**
     * Fetches one book with GET. A non-object reply is turned into a JsonParseException, so the
     * Single fails rather than mapping to null.
     */
    fun getBookDetails(id: String): Single<Book> =
        JsonRequestHelper(
            baseUrl = getBaseUrl(),
            context = serviceManager.primaryService,
            method = "v1/books/$id",
        ).get().map { json: JsonElement -> parseBook(json) ?: throw JsonParseException("Not a book: $json") }


    /**
     * Posts to the grouped search, then keeps each group that has an id and books and names it
     * from the matching aggregate category. It also builds the category and language aggregates
     * for filters.
     */
    fun getBooksByCategory(bookSearchRequestBody: BookSearchRequestDto) =
        JsonRequestHelper(
            baseUrl = getBaseUrl(),
            context = serviceManager.primaryService,
            method = "v1/books/search/grouped",
        ).setRequestBody(bookSearchRequestBodyGson, bookSearchRequestBody).post()
            .map { json: JsonElement ->
                val response: BookSearchResponse? = parseBookSearchResponse(json)
                val groups = response?.groups

                // An unparseable reply or one without groups yields an empty grouping, and the
                // aggregates are never read.
                if (response == null || groups == null) {
                    return@map BooksByCategoryWithAggregates(booksByCategory = listOf())
                }

                // May be null; then every group's category below gets a null id and name.
                val respondBooksAggregates: BookSearchAggregatesResponse? = response.meta?.aggregates

                // Keep only groups with an id and at least one book
                val group = groups.filter { it.id != null && !it.items.isNullOrEmpty() }
                    .map { bookCategoryWithBooksDto ->
                        val aggregatesCategoryDto = respondBooksAggregates?.category
                            ?.firstOrNull { aggregatesCategoryDto -> bookCategoryWithBooksDto.id != null && aggregatesCategoryDto.id == bookCategoryWithBooksDto.id }

                        // Takes id and name from the matched aggregate's data, not from the group.
                        // For example, group id 7 matches the aggregate entry with id 7 and uses
                        // its data.id and data.name. A group with no matching entry gets nulls and
                        // no count.
                        val categoryItem = BookCategory(
                            id = aggregatesCategoryDto?.data?.id,
                            name = aggregatesCategoryDto?.data?.name,
                        )

                        BooksByCategory(
                            booksCategory = categoryItem,
                            books = bookCategoryWithBooksDto.items ?: listOf(),
                            continuationToken = bookCategoryWithBooksDto.continuationToken,
                        )
                    }

                // Built from all aggregate categories, not only those with groups. Here the id is
                // the entry's own id rather than data.id, and count and slug are filled, unlike
                // the group categories.
                val aggregates = respondBooksAggregates?.let { respondBooksAggregatesDto ->
                    val category: List<BookCategory>? =
                        respondBooksAggregatesDto.category?.map { aggregatesCategoryDto ->
                            BookCategory(
                                id = aggregatesCategoryDto.id,
                                name = aggregatesCategoryDto.data.name,
                                count = aggregatesCategoryDto.count,
                                slug = aggregatesCategoryDto.data.slug,
                            )
                        }

                    // Language is built by position as name, code, count, so the argument order
                    // must match its constructor.
                    val language = respondBooksAggregatesDto.language?.map { aggregatesLanguageDto ->
                        Language(
                            aggregatesLanguageDto.data.name,
                            aggregatesLanguageDto.data.code,
                            aggregatesLanguageDto.count,
                        )
                    }

                    BooksAggregates(
                        categories = category,
                        language = language,
                    )
                }

                BooksByCategoryWithAggregates(
                    booksByCategory = group,
                    booksAggregates = aggregates,
                )
            }

    /**
     * Runs the search through BooksServices instead of JsonRequestHelper. It sends a fixed limit
     * of 20 and only the featured flag, leaving every other filter at its default.
     */
    fun getFeaturedBooks() = safeApiCallFlow {
        // BooksServices takes a full URL, so the base and path are joined here rather than passed
        // apart.
        val url = getUrl(PATH_BOOKS_SEARCH)
        val flags = listOf(BookSearchFlagDto.featured)
        val bookSearchRequestDto = BookSearchRequestDto(
            limit = 20,
            flags = flags,
        )

        // The access token is read when this block runs and is passed with each call.
        booksServices.getBooks(
            url = url,
            body = bookSearchRequestDto,
            accessToken = onlineServicesAccessTokenProvider.getAccessToken(),
        )
    }
}
