/*
 * Pairs a multimedia item with its integer index as one value.
 */
package app.ping

import com.galrerel.compass.tracker.multimedia.MultimediaItem

internal data class MultimediaItemCopier(
    val index: Int,
    val item: MultimediaItem,
)
