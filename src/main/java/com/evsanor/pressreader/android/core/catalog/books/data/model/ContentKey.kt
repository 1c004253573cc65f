/*
 * Gson model holding a content key's value from the encrypted_value field.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

data class ContentKey(
    @SerializedName("encrypted_value")
    val encryptedValue: String
)
