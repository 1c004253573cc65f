/*
 * Extension helpers over the publication SDK's types. One strips the fragment from a link href,
 * one flags a locator near the publication's end, and one totals the text length of all processed
 * resources. toReadingFrames turns a start/end locator pair into a single reading-map frame. That
 * frame gets one fragment when both locators share a resource and two when they do not.
 */
package com.evsanor.pressreader.android.publications.books.model

import com.evsanor.pressreader.android.core.analytics.readingmap.model.book.ReadingFragment
import com.evsanor.pressreader.android.core.analytics.readingmap.model.book.ReadingFrame

import io.flowpub.androidsdk.publication.Link
import io.flowpub.androidsdk.publication.Locator
import io.flowpub.androidsdk.publication.Publication

fun Link.getFormattedHref(): String {
    var stringWithoutAnchor = this.href
    // lastIndexOf cuts only at the final '#'; e.g. "ch1.html#p2" gives "ch1.html", and an href
    // with no '#' comes back unchanged.
    val anchorPosition = stringWithoutAnchor.lastIndexOf('#')

    if (anchorPosition != -1) {
        stringWithoutAnchor = stringWithoutAnchor.substring(0, anchorPosition)
    }

    return stringWithoutAnchor
}

fun Locator.isLastPage(): Boolean {
    val publicationSize = this.publicationSize ?: return false
    val position = this.locations?.position ?: 0

    // Fewer than 10 positions left counts as the last page; e.g. size 500 at position 492 leaves
    // 8, so true. A null size returns false, and a null position counts as 0.
    return publicationSize - position < 10
}

/**
 * Sums textLength across processed resources and gives 0 when the resource list is null.
 */
fun Publication.size(): Int =
    processedResources?.asSequence()?.map { it.textLength }?.fold(0) { acc, i -> acc + i } ?: 0

internal fun List<Locator>.toReadingFrames() =
    listOf(
        ReadingFrame(
            fragments = when (size) {
                // Only a start/end pair produces fragments; any other list size leaves the frame
                // with no fragments.
                2 ->
                    if (first().href == last().href) {
                        // Same resource gives one fragment; a missing end relative position falls
                        // back to the resource size, and a missing end position falls back to the
                        // publication size.
                        listOf(
                            ReadingFragment(
                                filename = first().href,
                                fragmentStartOffset = first().locations?.relativePosition ?: 0,
                                fragmentEndOffset = last().locations?.relativePosition ?: last().resourceSize
                                ?: 0,
                                absoluteStartOffset = first().locations?.position ?: 0,
                                absoluteEndOffset = last().locations?.position ?: last().publicationSize
                                ?: 0
                            )
                        )
                    } else {
                        // Different resources: the first fragment runs from the start locator to
                        // the end of its resource, and the second runs from offset 0 to the end
                        // locator; e.g. first position 100 plus resource size 400 places the
                        // second's absolute start at 500.
                        listOf(
                            ReadingFragment(
                                filename = first().href,
                                fragmentStartOffset = first().locations?.relativePosition ?: 0,
                                fragmentEndOffset = first().resourceSize ?: 0,
                                absoluteStartOffset = first().locations?.position ?: 0,
                                absoluteEndOffset = (first().locations?.position ?: 0) +
                                    (first().resourceSize ?: 0)
                            ),
                            ReadingFragment(
                                filename = last().href,
                                fragmentStartOffset = 0,
                                fragmentEndOffset = last().locations?.relativePosition ?: last().resourceSize
                                ?: 0,
                                absoluteStartOffset =
                                (first().locations?.position ?: 0) +
                                    (first().resourceSize ?: 0),
                                absoluteEndOffset = last().locations?.position
                                    ?: last().publicationSize
                                    ?: 0
                            )
                        )
                    }
                else -> listOf()
            }
        )
    )
