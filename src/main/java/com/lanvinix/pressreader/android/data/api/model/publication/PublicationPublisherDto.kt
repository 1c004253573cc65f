/*
 * Holds the publisher object nested in a publication record: a numeric id and an optional name.
 */
package com.lanvinix.pressreader.android.data.api.model.publication

import com.google.gson.annotations.SerializedName

data class PublicationPublisherDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?
)
