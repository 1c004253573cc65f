/*
 * Gson model holding only the key_check string of a user key.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

data class UserKey(
    @SerializedName("key_check") val keyCheck: String,
)
