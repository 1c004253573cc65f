package com.evsanor.pressreader.android.publications.model

/**
 * How a hub section lays out its publications: a scrolling row or a grid.
 */
enum class Mode {
    @com.google.gson.annotations.SerializedName("list") List,
    @com.google.gson.annotations.SerializedName("grid") Grid,
}
