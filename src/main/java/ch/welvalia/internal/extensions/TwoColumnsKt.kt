package ch.welvalia.internal.extensions

import android.content.Context
import app.bookmarks2.ResourceIds

/** Whether this screen is wide enough for the two-column list and detail layouts (a resource flag). */
fun Context.shouldShowTwoColumns(): Boolean {
    return resources.getBoolean(ResourceIds.canShowTwoColumns)
}
