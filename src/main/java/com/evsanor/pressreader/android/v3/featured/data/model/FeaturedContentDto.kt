/*
 * Models one item of a featured-content response as a sealed hierarchy whose subclass fixes the
 * type tag, and turns it into the app's FeaturedContentEntity. Parsing goes through
 * FeaturedContentTypeAdapter, while the tag enum has its own adapter. toEntity forwards
 * Publication and Document to their nested data DTOs and maps Empty to the Empty entity.
 */
package com.evsanor.pressreader.android.v3.featured.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedDocumentDto

@JsonAdapter(FeaturedContentTypeAdapter::class)
sealed class FeaturedContentDto(@SerializedName("type") val type: FeaturedContentHotSpotType) {

    @JsonAdapter(FeaturedContentHotSpotTypeAdapter::class)
    enum class FeaturedContentHotSpotType {
        @SerializedName("Publication") PUBLICATION,
        @SerializedName("Document") DOCUMENT,
        EMPTY
    }

    data class Publication(
        @SerializedName("id") val id: String?,
        @SerializedName("data") val data: FeaturedPublicationDto
    ) : FeaturedContentDto(type = FeaturedContentHotSpotType.PUBLICATION)

    data class Document(
        @SerializedName("id") val id: String?,
        @SerializedName("data") val data: FeaturedDocumentDto
    ) : FeaturedContentDto(type = FeaturedContentHotSpotType.DOCUMENT)

    class Empty : FeaturedContentDto(type = FeaturedContentHotSpotType.EMPTY)

    fun toEntity() : FeaturedContentEntity {
        /**
         * The when is exhaustive over the sealed class, so a new subclass will not compile until
         * it gets a branch here; the id fields are not carried into the entity.
         */
        return when (this) {
            is Publication -> this.data.toEntity()
            is Document -> this.data.toEntity()
            is Empty -> FeaturedContentEntity.Empty
        }
    }
}
