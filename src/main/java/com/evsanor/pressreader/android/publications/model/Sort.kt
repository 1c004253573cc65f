/*
 * Lists the sort orders a publications section can use, each bound by Gson to its lowercase JSON
 * name.
 */
package com.evsanor.pressreader.android.publications.model

enum class Sort {
    @com.google.gson.annotations.SerializedName("rate") Rate,
    @com.google.gson.annotations.SerializedName("alpha") Alpha,
    @com.google.gson.annotations.SerializedName("date") Date,
    @com.google.gson.annotations.SerializedName("order") Order,
}
