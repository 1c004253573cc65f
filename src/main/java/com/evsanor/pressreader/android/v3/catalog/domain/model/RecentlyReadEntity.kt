/*
 * Records a recently read entry by cid, with optional date, width and height.
 */
package com.evsanor.pressreader.android.v3.catalog.domain.model

import java.util.Date

data class RecentlyReadEntity(
    val cid: String,
    val date: Date?,
    val width: Int?,
    val height: Int?
)
