/*
 * Retrofit POSTs the search DTO as the body to a caller-supplied URL, with the access token as a
 * query parameter. Because it returns Response, HTTP error statuses come back for inspection
 * instead of throwing.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.api

import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface BooksServices {
    @POST
    suspend fun getBooks(
        @Url url: String,
        @Body body: BookSearchRequestDto,
        @Query("accessToken") accessToken: String
    ): Response<BookPagedResult>
}
