package data.dates

import app.codec.Codec
import app.codec.EncodedValue
import app.log.logError
import ch.welvalia.data.extensions.parseDate
import java.util.Date

class DateAdapter : Codec<Date?> {

  override fun decode(value: EncodedValue): Date? {
    val stringDate = value.raw.toString()
    return parseDate(stringDate).also {
      // Unparseable input is logged and decodes to null rather than throwing.
      if (it == null) {
        logError("Cannot parse date: $stringDate")
      }
    }
  }

  override fun encode(value: Date?): EncodedValue {
    return EncodedValue.StringValue(value.toString())
  }
}
