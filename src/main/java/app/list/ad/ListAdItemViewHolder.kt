/*
 * Pairs a row's root view with its ad view; unbinding leaves the ad untouched.
 */
package app.list.ad

import android.view.View
import ch.welvalia.ui.view.AdView

data class ListAdItemViewHolder(
    val root: View,
    val adView: AdView
) : BaseListViewHolder(root) {

    override fun unbind() {
        // do nothing
    }
}
