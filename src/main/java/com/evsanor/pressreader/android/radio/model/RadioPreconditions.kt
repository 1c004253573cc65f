/*
 * Immutable value pairing an optional article identifier with a page number, compared field by
 * field.
 */
package com.evsanor.pressreader.android.radio.model

data class RadioPreconditions(val jumpToArticle: String?, val jumpToPage: Int)
