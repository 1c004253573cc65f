/*
 * A page span whose endPage defaults to startPage, making a one-page section.
 */
package com.evsanor.pressreader.android.core.layout

data class Section(val startPage: Page, var endPage: Page = startPage, var isSelected: Boolean = false)
