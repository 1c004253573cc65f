/*
 * Chooses the grid span rule by device type: tablets size items against columnCount, while phones
 * ignore columnCount and use each item's own span size.
 */
package com.evsanor.pressreader.android.reading.nativeflow.spans

import androidx.recyclerview.widget.GridLayoutManager

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter

fun getSpanSizeLookup(
    isTablet: Boolean,
    dataset: FlowAdapter,
    columnCount: Int
): GridLayoutManager.SpanSizeLookup {

    return if (isTablet) {
        TabletSpanSizeLookup(dataset, columnCount)
    } else {
        PhoneSpanSizeLookup(dataset)
    }
}
