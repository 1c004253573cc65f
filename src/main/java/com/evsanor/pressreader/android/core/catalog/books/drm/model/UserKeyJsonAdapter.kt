/*
 * Reads and writes UserKey as a JSON object with a single "key_check" string field, and hands the
 * string itself to an adapter obtained from Moshi. fromJson walks the object's names, keeps the
 * last "key_check" value it meets, and skips any other name together with its value. toJson writes
 * that one field.
 */
package com.evsanor.pressreader.android.core.catalog.books.drm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // JSON must parse to com.evsanor.pressreader.android.core.catalog.books.drm.model.UserKey
 * val jsonAdapter: JsonAdapter<UserKey> = moshi.adapter<UserKey>()
 * ```
 */
internal class UserKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserKey>() {
  /**
   * selectName returns index 0 for "key_check" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key_check")

  private val keyCheckAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "keyCheck")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("UserKey").append(')') }

  override fun fromJson(reader: JsonReader): UserKey {
    var keyCheck: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // keyCheck
          keyCheck = keyCheckAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyCheck",
              "key_check", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when "key_check" never appeared, so a UserKey always carries a non-null keyCheck.
    return UserKey(
        keyCheck = keyCheck ?: throw Util.missingProperty("keyCheck", "key_check", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key_check")
    keyCheckAdapter.toJson(writer, value_.keyCheck)
    writer.endObject()
  }
}
