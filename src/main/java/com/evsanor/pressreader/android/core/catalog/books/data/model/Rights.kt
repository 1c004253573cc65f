/*
 * Gson model of a rights object: print and copy counts plus a start and end date.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All four fields are nullable, so any of them may be absent.
 */
data class Rights(
    @SerializedName("print") val print: Int?,
    @SerializedName("copy") val copy: Int?,
    @SerializedName("start") val start: Date?,
    @SerializedName("end") val end: Date?,
)
