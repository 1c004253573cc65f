/*
 * Reads whether a view group clips its children to its padding.
 */
package layout.inspector

import android.view.ViewGroup

internal object ClipPaddingUtils {

    fun isClipToPadding(group: ViewGroup): Boolean = group.clipToPadding
}
