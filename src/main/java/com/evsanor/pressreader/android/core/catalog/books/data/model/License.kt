/*
 * Serializable Gson model of a book license with its encryption keys, links, user and rights.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class License(
    @SerializedName("id")
    val id: String,

    @SerializedName("encryption")
    val encryption: Encryption,

    @SerializedName("links")
    val links: List<Links>,

    @SerializedName("user")
    val user: User,

    @SerializedName("rights")
    val rights: Rights
) : Serializable {

    /**
     * Returns the href of the first link whose rel is publication, or an empty string when there
     * is none.
     */
    val publicationRef: String
        get() = links.firstOrNull { it.rel == "publication" }?.href ?: ""
}
