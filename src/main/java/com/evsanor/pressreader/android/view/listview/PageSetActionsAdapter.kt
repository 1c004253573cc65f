/*
 * Adapter for page set actions that can enable or disable all of its items in one call.
 */
package com.evsanor.pressreader.android.view.listview

import android.content.Context
import com.evsanor.pressreader.android.core.NetworkConnectionManager

class PageSetActionsAdapter(context: Context?, data: List<CommonListItem>?) : CommonListItemBaseAdapter(context, data) {

    fun changeActionsEnabled(isEnabled: Boolean) {
        for (item in mData)
            // Items that need the network stay disabled while offline even when enabling;
            // connectivity is read only at this call.
            item.isEnabled = isEnabled && (!item.isRequiresNetwork || NetworkConnectionManager.isNetworkAvailable())
        notifyDataSetChanged()
    }
}
