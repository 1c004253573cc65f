/*
 * Builds the parameter maps the PDF tracker attaches to its events, and wraps a tracker in the
 * reader SDK's parameter object.
 */
package analytics

import ch.welvalia.data.extensions.formatDate
import com.evsanor.pressreader.android.oem.PressReaderOem
import com.evsanor.sdk.analytics.TrackingArticle
import com.evsanor.sdk.analytics.TrackingIssue

/**
 * A null article, or a null field, yields a null value for that key, and the date is run through
 * formatDate; each call returns a new mutable map.
 */
fun articleParams(article: TrackingArticle?) =
    hashMapOf<String, Any?>(
        "headline" to article?.headline,
        "slug" to article?.sourceSlug,
        "date" to article?.date?.formatDate()
    )

fun issueParams(issue: TrackingIssue?) =
    hashMapOf<String, Any?>(
        "title" to issue?.title,
        "slug" to issue?.slug,
        "date" to issue?.latestIssueDate?.formatDate()
    )

/**
 * The list holds only this tracker.
 */
internal fun PdfReadingTracker.toPressReaderParams() =
    PressReaderOem.Params(mutableListOf(this))
