package app.list.ad

import app.ads.AdItem

fun ListAdItemViewHolder.bindAdItem(adItem: AdItem, typeOfNext: BadgeType) {
    if (!adItem.isVisible) {
        return
    }
    adView.setHideDividerWhenEmpty(typeOfNext == BadgeType.HEADER_NORMAL)
    // The ad loads only once per item; later binds of the same item only update the divider
    // setting.
    if (!adItem.isAdRequested) {
        adView.reset()
        adView.bind(adItem)
        adView.show()
        adItem.isAdRequested = true
    }
}
