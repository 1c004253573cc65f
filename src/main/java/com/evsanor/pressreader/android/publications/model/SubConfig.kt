/*
 * Holds a section's display mode and sort order, with List and Rate as the defaults.
 */
package com.evsanor.pressreader.android.publications.model

import com.google.gson.annotations.SerializedName

data class SubConfig(
    @SerializedName("mode")
    var mode: Mode = Mode.List,
    @SerializedName("sort")
    var sort: Sort = Sort.Rate
)
