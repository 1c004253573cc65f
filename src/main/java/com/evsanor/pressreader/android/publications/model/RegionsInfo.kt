package com.evsanor.pressreader.android.publications.model

/**
 * The region cards of a country (or region), under its name.
 */
data class RegionsInfo(
    val title: String,
    val regions: List<Region>
)
