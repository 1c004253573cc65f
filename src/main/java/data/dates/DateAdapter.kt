package data.dates

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import app.log.logError
import ch.welvalia.data.extensions.parseDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAdapter : CustomTypeAdapter<Date?> {

  override fun decode(value: CustomTypeValue<*>): Date? {
    val stringDate = value.value.toString()
    return stringDate.parseDate().also {
      // Unparseable input is logged and decodes to null rather than throwing.
      if (it == null) {
        logError("Cannot parse date: $stringDate")
      }
    }
  }

  override fun encode(value: Date?): CustomTypeValue<*> {
    // ISO 8601 with its offset, e.g. 2026-12-15T07:30:00+0100, which decode reads back to the same
    // instant; a null date stays null.
    return value?.let { CustomTypeValue.GraphQLString(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(it)) }
      ?: CustomTypeValue.GraphQLNull
  }
}
