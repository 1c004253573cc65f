/*
 * Converts BookPurchaseProduct to and from JSON objects through Moshi. fromJson reads the object's
 * keys once, matches each against a fixed name table by index, and decodes the value into a local
 * with the adapter for that field's type. Only after the object is closed does it build the
 * product, throwing if a required field never appeared. toJson writes all thirteen fields in the
 * same order as the name table, and both directions share the per-type adapters looked up once in
 * the constructor.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BookPurchaseProductJsonAdapter(moshi: Moshi) : JsonAdapter<BookPurchaseProduct>() {

    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this order; inserting a name in the middle would shift every later branch onto the
     * wrong field.
     */
    private val options = JsonReader.Options.of("type", "title", "token", "currency", "price",
            "formattedPrice", "discount", "formattedDiscount", "total", "formattedTotal",
            "productId", "autoRenewEnabled", "sponsor")

    /**
     * This one non-null String adapter serves every required string field, not just type; the last
     * argument only labels the adapter.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    /**
     * Kept apart from stringAdapter because currency is the one string allowed to be null, so a
     * JSON null here is stored rather than rejected.
     */
    private val currencyAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "currency")
    /**
     * Serves both price and discount.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "price")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "autoRenewEnabled")
    private val sponsorAdapter = moshi.adapter<BookSponsor>(BookSponsor::class.java, emptySet(), "sponsor")

    /**
     * Every local starts null so that after the loop null means the key never appeared; a key
     * given twice keeps the later value because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): BookPurchaseProduct {
        var type: String? = null
        var title: String? = null
        var token: String? = null
        var currency: String? = null
        var price: Float? = null
        var formattedPrice: String? = null
        var discount: Float? = null
        var formattedDiscount: String? = null
        var total: String? = null
        var formattedTotal: String? = null
        var productId: String? = null
        var autoRenewEnabled: Boolean? = null
        var sponsor: BookSponsor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields in the
                    // JSON are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with a JSON null value fails right here; for example {"type":
                // null} throws before any later key is read.
                0 -> type = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "type", reader)
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title", "title", reader)
                2 -> token = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("token", "token", reader)
                // A null currency and an absent one both end as null, and this field has no error
                // path.
                3 -> currency = currencyAdapter.fromJson(reader)
                // For example "price": 4.99 matches index 4 and is read as a Float; a non-numeric
                // value fails inside floatAdapter.
                4 -> price = floatAdapter.fromJson(reader)
                        ?: throw unexpectedNull("price", "price", reader)
                5 -> formattedPrice = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("formattedPrice", "formattedPrice", reader)
                6 -> discount = floatAdapter.fromJson(reader)
                        ?: throw unexpectedNull("discount", "discount", reader)
                7 -> formattedDiscount = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("formattedDiscount", "formattedDiscount", reader)
                8 -> total = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("total", "total", reader)
                9 -> formattedTotal = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("formattedTotal", "formattedTotal", reader)
                10 -> productId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("productId", "productId", reader)
                11 -> autoRenewEnabled = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("autoRenewEnabled", "autoRenewEnabled", reader)
                12 -> sponsor = sponsorAdapter.fromJson(reader)
                        ?: throw unexpectedNull("sponsor", "sponsor", reader)
            }
        }
        // Closing the object first means missing-field errors are raised only after the whole
        // object has been consumed.
        reader.endObject()
        // Any required field still null here was absent from the JSON, and missingProperty reports
        // the first such field in this argument order; currency alone may stay null.
        return BookPurchaseProduct(
                type = type ?: throw missingProperty("type", "type", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                token = token ?: throw missingProperty("token", "token", reader),
                currency = currency,
                price = price ?: throw missingProperty("price", "price", reader),
                formattedPrice = formattedPrice ?: throw missingProperty("formattedPrice", "formattedPrice", reader),
                discount = discount ?: throw missingProperty("discount", "discount", reader),
                formattedDiscount = formattedDiscount ?: throw missingProperty("formattedDiscount", "formattedDiscount", reader),
                total = total ?: throw missingProperty("total", "total", reader),
                formattedTotal = formattedTotal ?: throw missingProperty("formattedTotal", "formattedTotal", reader),
                productId = productId ?: throw missingProperty("productId", "productId", reader),
                autoRenewEnabled = autoRenewEnabled ?: throw missingProperty("autoRenewEnabled", "autoRenewEnabled", reader),
                sponsor = sponsor ?: throw missingProperty("sponsor", "sponsor", reader))
    }

    /**
     * A null value throws instead of being written as JSON null; callers that need nulls must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BookPurchaseProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("currency")
        // Whether a null currency appears as "currency": null or is dropped depends on the
        // writer's serializeNulls setting.
        currencyAdapter.toJson(writer, value.currency)
        writer.name("price")
        floatAdapter.toJson(writer, value.price)
        writer.name("formattedPrice")
        stringAdapter.toJson(writer, value.formattedPrice)
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("formattedDiscount")
        stringAdapter.toJson(writer, value.formattedDiscount)
        writer.name("total")
        stringAdapter.toJson(writer, value.total)
        writer.name("formattedTotal")
        stringAdapter.toJson(writer, value.formattedTotal)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("autoRenewEnabled")
        booleanAdapter.toJson(writer, value.autoRenewEnabled)
        writer.name("sponsor")
        sponsorAdapter.toJson(writer, value.sponsor)
        writer.endObject()
    }

    /**
     * This label is what shows when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BookPurchaseProduct)"
    }
}
