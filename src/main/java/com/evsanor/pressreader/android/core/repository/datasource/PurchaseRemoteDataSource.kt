/*
 * Wraps the book access and book purchase web services as Rx Singles, turning their JSON replies
 * into license, access, product and renewal models. Each public method builds a JsonRequestHelper
 * against one of two base URLs and sends it through the service manager's primary service. It then
 * maps the JSON through a private Gson converter. A checkout failure with HTTP 429 is re-emitted
 * as a BookDownloadingLimitException, and other errors pass through unchanged.
 */
package com.evsanor.pressreader.android.core.repository.datasource

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.catalog.books.data.exception.BookDownloadingLimitException
import com.evsanor.pressreader.android.core.catalog.books.model.BookAccessStatus
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookActiveLicense
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookRenewLicense
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksLicenses
import com.evsanor.pressreader.android.core.net.JsonRequestHelper
import com.evsanor.pressreader.android.core.net.exception.JsonException
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.Serializer
import io.reactivex.Single

class PurchaseRemoteDataSource(private val serviceManager: ServiceManager) {

    companion object {
        private const val KEY_PRODUCT_TOKEN = "ProductToken"
    }

    /**
     * Read from ResourceUrl on every access, so each request uses the current value; a null URL
     * becomes an empty string.
     */
    private val accessBaseUrl: String
        get() = ResourceUrl.BOOK_ACCESS_SERVICE.url.orEmpty()

    private val purchaseBaseUrl: String
        get() = ResourceUrl.BOOK_PURCHASE_SERVICE.url.orEmpty()

    private fun toBookAccessStatus(json: JsonElement): BookAccessStatus? =
        Serializer.gson.fromJson(json, BookAccessStatus::class.java)?.apply { available = true }

    private fun toBookActiveSubscriptions(json: JsonElement): List<BookActiveLicense>? =
        Serializer.gson.fromJson(json, BooksLicenses::class.java)?.items

    private fun toBookPurchaseProducts(json: JsonElement): List<BookPurchaseProduct> {
        // The anonymous TypeToken subclass keeps the List element type, which a plain class
        // literal would lose to erasure.
        val typeToken = object : TypeToken<List<BookPurchaseProduct>>() {}
        return Serializer.gson.fromJson(json, typeToken.type)
    }

    private fun toBookRenewLicense(json: JsonElement): BookRenewLicense =
        Serializer.gson.fromJson(
            json,
            BookRenewLicense::class.java
        )

    fun getActiveBookProducts(): Single<List<BookActiveLicense>?> =
        JsonRequestHelper(
            accessBaseUrl,
            serviceManager.primaryService,
            "v1/licenses/effective"
        ).get().map { toBookActiveSubscriptions(it) }

    fun getBookAccessStatus(bookId: Int?): Single<BookAccessStatus> =
        JsonRequestHelper(
            accessBaseUrl,
            serviceManager.primaryService,
            "v1/books/$bookId/licenses/effective"
        ).get().map {
            // Gson yields null when the reply is JSON null, so that case becomes a status with
            // available = false rather than an error.
            toBookAccessStatus(it) ?: BookAccessStatus(available = false)
        }

    fun getBookPurchaseProducts(bookPrn: String?): Single<List<BookPurchaseProduct>> =
        if (bookPrn.isNullOrEmpty()) {
            Single.just(emptyList())
        } else {
            JsonRequestHelper(
                purchaseBaseUrl,
                serviceManager.primaryService,
                "v1/purchase/products"
            )
                .appendQueryParameter("prn", bookPrn)
                .get()
                .map { toBookPurchaseProducts(it) }
        }

    fun purchaseBookProduct(bookPurchaseProduct: BookPurchaseProduct): Single<Unit> =
        JsonRequestHelper(
            purchaseBaseUrl,
            serviceManager.primaryService,
            "v1/purchase/checkout"
        )
            .setRequestBody(JsonObject().apply {
                // The checkout body is a single JSON object holding only the product token, for
                // example {"ProductToken": "abc"}.
                addProperty(KEY_PRODUCT_TOKEN, bookPurchaseProduct.token)
            })
            .post()
            .map {}
            .onErrorResumeNext { it: Throwable ->
                // HTTP 429 means the download limit for books has been reached
                Single.error(
                    if (it is JsonException && it.responseCode == 429) {
                        BookDownloadingLimitException()
                    } else {
                        it
                    }
                )
            }

    fun renewLicense(bookId: Int): Single<BookRenewLicense> =
        JsonRequestHelper(
            accessBaseUrl,
            serviceManager.primaryService,
            "v1/books/$bookId/license/renew"
        ).post().map {
            toBookRenewLicense(it)
        }
}
