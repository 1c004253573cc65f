package com.evsanor.pressreader.android.v3.featured.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the featured-content catalogue (hotspot or recommended): its items.
 */
data class FeaturedContentListDto<T>(
    @SerializedName("items") val items: List<T>?
)
