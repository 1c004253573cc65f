package com.evsanor.pressreader.android.settings.ui.fragment.all.adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.evsanor.pressreader.android.settings.R

/**
 * The networks that issues may download over, as the data-access setting offers them: Wi-Fi only
 * (position 0) or any network (position 1).
 */
class DataAccessAdapter(context: Context) : ArrayAdapter<String>(
    context,
    android.R.layout.simple_list_item_single_choice,
    listOf(context.getString(R.string.settings_data_access_wifi), context.getString(R.string.settings_data_access_any))
) {
    val options: List<String> get() = (0 until count).map { getItem(it)!! }
}
