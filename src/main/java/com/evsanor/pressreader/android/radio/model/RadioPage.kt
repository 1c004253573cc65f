package com.evsanor.pressreader.android.radio.model

/**
 * A page of the issue the radio reads: its number as the server gives it, its name and its size.
 */
data class RadioPage(
    val number: String,
    val name: String?,
    val width: Int,
    val height: Int
)
