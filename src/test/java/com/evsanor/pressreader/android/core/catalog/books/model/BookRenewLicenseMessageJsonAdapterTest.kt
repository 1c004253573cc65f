package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A key the adapter does not know is skipped with its value, so the rest still parses.
 */
class BookRenewLicenseMessageJsonAdapterTest {

    @Test
    fun unknownKeyIsSkippedWithItsValue() {
        val message = BookRenewLicenseMessageJsonAdapter(Moshi.Builder().build())
            .fromJson("""{"extra":"x","resourceDefaultValue":"Renewed"}""")

        assertEquals("Renewed", message?.defaultValue)
    }
}
