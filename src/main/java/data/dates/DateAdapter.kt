package data.dates

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import app.log.logError
import ch.welvalia.data.extensions.parseDate
import java.util.Date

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
    return CustomTypeValue.GraphQLString(value.toString())
  }
}
