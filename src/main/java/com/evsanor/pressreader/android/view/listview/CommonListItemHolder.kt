/*
 * Looks up the views of one list row once so an adapter can reuse them, and starts with the count
 * and right image hidden until a caller shows them.
 */
package com.evsanor.pressreader.android.view.listview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evsanor.pressreader.android.R

class CommonListItemHolder(val view: View) {

    val image: ImageView? = view.findViewById(R.id.image)
    val imageRight: ImageView? = view.findViewById(R.id.imageRight)
    val imageRightParent: View? = view.findViewById(R.id.imageRightParent)
    /**
     * Only the title is non-null, so every row layout used here must contain it; the other views
     * may be missing.
     */
    val txtTitle: TextView = view.findViewById(R.id.title)
    val txtCount: TextView? = view.findViewById(R.id.count)

    init {
        txtCount?.visibility = View.GONE
        imageRightParent?.visibility = View.GONE
    }
}
