/*
 * Base for list view holders that must release their bindings through unbind.
 */
package app.list.ad

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    abstract fun unbind()
}
