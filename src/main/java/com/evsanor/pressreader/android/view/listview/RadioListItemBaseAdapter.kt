/*
 * Draws menu items in a light radio layout. The title's check mark shows the selected item, and a
 * divider is drawn only where a run of radio rows ends.
 */
package com.evsanor.pressreader.android.view.listview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsanor.pressreader.android.R

class RadioListItemBaseAdapter(context: Context?, data: List<CommonListItem>?) : CommonListItemBaseAdapter(context, data, R.style.Theme_Pressreader_Base_DayNight) {

    init {
        mItemLayout = R.layout.menu_list_item_light_radio
        mHeaderLayout = R.layout.menu_list_item_header_light_line
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val v = super.getView(position, view, viewGroup)
        val item = getItem(position)
        // Type 0 marks a radio row, and every other type keeps the base adapter's rendering.
        if (item.mType == 0) {
            v.isActivated = false
            val title: View? = v.findViewById(R.id.title)
            if (title is CheckedTextView)
                // The check mark is set only if the layout's title is a CheckedTextView.
                title.isChecked = getItem(position).mSelected
            // For item types 0, 0, 1, the first row's divider is INVISIBLE and keeps its space,
            // while the second row's is VISIBLE; the last row always shows its divider.
            val drawable: View? = v.findViewById(R.id.divider)
            // The divider is hidden when the next item is also a radio item
            drawable?.visibility = if (position < count - 1 && mData[position + 1].mType == 0) View.INVISIBLE else View.VISIBLE
        }
        return v
    }
}
