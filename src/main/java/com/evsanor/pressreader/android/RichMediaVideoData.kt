/*
 * Immutable value grouping an issue's date, slug and page number.
 */
package com.evsanor.pressreader.android

data class RichMediaVideoData(val issueDate: String, val issueSlug: String, val pageNumber: String)
