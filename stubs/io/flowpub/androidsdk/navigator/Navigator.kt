// Stand-in for the flowpub EPUB engine (io.flowpub.androidsdk), which no registry serves: the navigator's
// display settings and the selection rectangle the book reader reads.
package io.flowpub.androidsdk.navigator

enum class SpreadMode { Auto, Single, Double }

enum class ReadingMode { Day, Night, Sepia }

/** A selected area of the page, in page units. */
data class Rect(val x: Float, val y: Float, val width: Float, val height: Float)
