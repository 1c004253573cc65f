/*
 * Lists the two text alignments the book reader supports.
 */
package com.evsanor.pressreader.android.core.reader.books

enum class BookTextAlignment {
    LEFT, JUSTIFY
}
