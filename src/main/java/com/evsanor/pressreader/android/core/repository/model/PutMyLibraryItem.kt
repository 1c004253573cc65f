/*
 * Gson-mapped request body that carries one isSample flag for a library item.
 */
package com.evsanor.pressreader.android.core.repository.model

import com.google.gson.annotations.SerializedName

data class PutMyLibraryItem(
    @SerializedName("isSample")
    val isSample: Boolean
)
