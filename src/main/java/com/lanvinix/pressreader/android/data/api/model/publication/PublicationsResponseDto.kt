/*
 * Wraps the publication list found under the top-level "items" key of the response.
 */
package com.lanvinix.pressreader.android.data.api.model.publication

import com.google.gson.annotations.SerializedName

data class PublicationsResponseDto(
    @SerializedName("items") val items: List<PublicationItemDto>
)
