package com.evsanor.pressreader.android.publications.model

import com.google.gson.annotations.SerializedName

/**
 * One configured navigation entry: its kind, and optionally its title (a string resource name),
 * icon (a MenuIconAlias value or a "custom_" drawable name) and the address it opens.
 */
data class MenuItem(
    @SerializedName("type")
    val type: MenuItemType? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("url")
    val url: String? = null
)
