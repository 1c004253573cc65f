package ch.welvalia.ui.detail.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources

/**
 * One numbered item of an ordered list; the renderers put the item's blocks into [listItemContainer].
 */
class OrderedListBlockView(val index: Int, context: Context) : LinearLayout(context) {

    val listItemContainer: LinearLayout

    init {
        orientation = VERTICAL
        inflate(context, LayoutResources.detail_ordered_list_item, this)
        listItemContainer = findViewById(IdResources.list_item_container)
    }

    /**
     * Shows the item's number.
     */
    fun setup() {
        findViewById<TextView>(IdResources.list_item_index).text = "$index."
    }
}
