package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

/**
 * One link entry of a license. License picks the entry whose rel is "publication". Type, title,
 * length and hash may be absent.
 */
data class Links(

    @SerializedName("rel")
    val rel: String,

    @SerializedName("href")
    val href: String,

    @SerializedName("type")
    val type: String?,                         // The MIME type of the resource behind this link.

    @SerializedName("title")
    val title: String?,                        // the name of the type of resource that the link references.

    @SerializedName("length")
    val length: Int?,                           // file size

    @SerializedName("hash")
    val hash: String?                           // hash of the resource

)
