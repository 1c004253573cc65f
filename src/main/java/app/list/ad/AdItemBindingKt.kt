package app.list.ad

import android.view.View
import app.ads.AdItem
import ch.welvalia.ui.view.AdView

fun ListAdItemViewHolder.bindAdItem(adItem: AdItem, typeOfNext: BadgeType) {
    if (!adItem.visible) {
        return
    }
    adView.setHideDividerWhenEmpty(typeOfNext == BadgeType.HEADER_NORMAL)
    // The ad loads only once per item and view; later binds of the same item to the same view
    // only update the divider setting.
    if (!adItem.adRequested || adView.adItem !== adItem) {
        adView.release()
        adView.bind(adItem)
        adView.visible()
        adItem.adRequested = true
    }
}

/** The ad box has no divider of its own: before a normal header an ad that shows nothing takes no room. */
private fun AdView.setHideDividerWhenEmpty(hide: Boolean) {
    visibility = if (hide && childCount == 0) View.GONE else View.VISIBLE
}
