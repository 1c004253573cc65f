/*
 * A two-line menu item for saving to a collection, whose bookmark icon and tint show the saved
 * state.
 */
package com.evsanor.pressreader.android.view.listview

import com.evsanor.pressreader.android.R

class PageSetListItem(type: Int, icon: Int, title: String?, var subTitle: String, action: ListItemAction?) : CommonListItem(type, icon, title, action) {

    init {
        mCustomLayoutId = R.layout.menu_list_item_two_line
        setContentDescription(R.string.save_to_collection)
    }

    /**
     * True selects the filled bookmark with the primary tint, and false selects the outline
     * bookmark with the on-secondary tint.
     */
    fun setIsSaved(saved: Boolean) {
        mIcon = if (saved) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark
        setIconTintColor(if (saved) R.color.colorPrimary else R.color.colorOnSecondary)
    }
}
