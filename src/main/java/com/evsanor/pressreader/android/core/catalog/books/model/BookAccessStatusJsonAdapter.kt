/*
 * Converts BookAccessStatus to and from a JSON object with five fields, using Moshi adapters for
 * the boolean, the date strings, the product and the sponsor. fromJson records in a bit mask which
 * fields appeared. If all five did, it calls the normal constructor. Otherwise it reflectively
 * calls the constructor Kotlin provides for default arguments, so each missing field gets the
 * class's declared default. toJson writes all five names through the same adapters.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // JSON must parse to com.evsanor.pressreader.android.core.catalog.books.model.BookAccessStatus
 * val jsonAdapter: JsonAdapter<BookAccessStatus> = moshi.adapter<BookAccessStatus>()
 * ```
 */
internal class BookAccessStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookAccessStatus>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("available", "startDate", "expiryDate", "product", "sponsor")

  private val availableAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "available")

  /**
   * Shared by startDate and expiryDate, since both are plain strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "startDate")

  private val productAdapter: JsonAdapter<BookProduct?> = moshi.adapter(BookProduct::class.java,
      emptySet(), "product")

  private val sponsorAdapter: JsonAdapter<BookSponsor?> = moshi.adapter(BookSponsor::class.java,
      emptySet(), "sponsor")

  @Volatile
  private var constructorRef: Constructor<BookAccessStatus>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BookAccessStatus").append(')') }

  override fun fromJson(reader: JsonReader): BookAccessStatus {
    // Starts at the class default, so a missing "available" matches what the constructor would
    // give.
    var available: Boolean? = false
    var startDate: String? = null
    var expiryDate: String? = null
    var product: BookProduct? = null
    var sponsor: BookSponsor? = null
    // Each field read clears one bit: available 0x1, startDate 0x2, expiryDate 0x4, product 0x8,
    // sponsor 0x10. All bits start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // available
          available = availableAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // startDate
          startDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // expiryDate
          expiryDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // product
          product = productAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // sponsor
          sponsor = sponsorAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means the low five bits are all cleared, so every field was present. For example,
    // with only available and product read, mask0 is 0xfffffff6 and the reflective path runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return BookAccessStatus(
          available = available,
          startDate = startDate,
          expiryDate = expiryDate,
          product = product,
          sponsor = sponsor
      )
    }
    // The signature is the five properties, then the mask int and the default-constructor marker,
    // matching Kotlin's default-argument constructor.
    val localConstructor: Constructor<BookAccessStatus> = this.constructorRef ?:
        BookAccessStatus::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        String::class.java, String::class.java, BookProduct::class.java, BookSponsor::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Each set mask bit makes that constructor use the declared default for the matching argument.
    // The trailing null fills the marker slot.
    return localConstructor.newInstance(
        available,
        startDate,
        expiryDate,
        product,
        sponsor,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookAccessStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    availableAdapter.toJson(writer, value_.available)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("expiryDate")
    stringAdapter.toJson(writer, value_.expiryDate)
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("sponsor")
    sponsorAdapter.toJson(writer, value_.sponsor)
    writer.endObject()
  }
}
