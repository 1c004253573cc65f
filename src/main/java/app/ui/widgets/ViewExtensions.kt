/*
 * Helpers that find a ViewPager2's current fragment by tag, set TextView text with link handling,
 * and set a text colour from a resource id.
 */
package app.ui.widgets

import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.getCurrentFragment(fragmentManager: FragmentManager): Fragment? {
    // The tag is "f" plus the current position, e.g. "f2" for page 2; the result is null when no
    // fragment has that tag.
    return fragmentManager.findFragmentByTag("f" + currentItem)
}
fun TextView.setLinkifiedText(text: String?) {
    setText(text)

    val text = if (text.isNullOrEmpty()) null else text
    // Non-empty text with no web URL leaves the existing movement method and clickability
    // unchanged.
    if (text != null) {
        val matcher = Patterns.WEB_URL.matcher(text)
        if (matcher.find()) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    } else {
        movementMethod = null
        isClickable = false
    }
}
fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}
