/*
 * Gson model of a book manifest holding its page-list positions.
 */
package com.evsanor.pressreader.android.publications.books.drm

import com.google.gson.annotations.SerializedName

data class Manifest(
        @SerializedName("fp:pageListPositionList") val pageListPositionList: List<PageListPosition>)
