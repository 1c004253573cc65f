package lookup

import android.content.Context

object ActivityLookup {

    /**
     * The view tag key under which the fragment library stores a fragment on its root view, or
     * null when the app has no such id.
     */
    fun resolveTagKey(context: Context): Int? =
        context.resources.getIdentifier("fragment_container_view_tag", "id", context.packageName)
            .takeIf { it != 0 }
}
