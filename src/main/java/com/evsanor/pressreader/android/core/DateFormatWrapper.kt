/*
 * Gives callers Android's medium date format for the held context through an instance method.
 */
package com.evsanor.pressreader.android.core

import android.content.Context
import java.text.DateFormat

class DateFormatWrapper(private val context: Context) {

  fun getMediumDateFormat(): DateFormat {
    return android.text.format.DateFormat.getMediumDateFormat(context)
  }
}
