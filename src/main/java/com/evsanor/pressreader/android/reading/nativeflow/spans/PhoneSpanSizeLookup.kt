/*
 * On phones, the grid span for each position is the span size that the adapter item at that
 * position reports.
 */
package com.evsanor.pressreader.android.reading.nativeflow.spans

import androidx.recyclerview.widget.GridLayoutManager

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter

class PhoneSpanSizeLookup(private val dataset: FlowAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return dataset.getItemAtPosition(position).spanSize
    }
}
