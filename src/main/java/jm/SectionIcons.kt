package jm

import android.content.Context
import android.util.TypedValue
import com.evsanor.pressreader.android.R

/**
 * The icon a category view's header shows for a home feed section, and its tint. Sections are
 * known by key; the others show no icon.
 */
object SectionIcons {
    private val icons = mapOf(
        "topnews" to R.drawable.ic_auto_top_stories,
        "readerschoice" to R.drawable.ic_baseline_star_24,
        "publications" to R.drawable.ic_auto_top_publications,
        "newspapers" to R.drawable.ic_auto_newspapers
    )

    /** The section's icon, or null when it has none. The kind is not used to tell sections apart. */
    fun resolveIcon(kind: Int, key: String?): Int? = key?.let { icons[it.lowercase()] }

    /** The tint of a section's icon: the theme's navigation icon colour. */
    fun resolveColor(key: String?, context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.navigationIconColor, typedValue, true)
        return typedValue.data
    }
}
