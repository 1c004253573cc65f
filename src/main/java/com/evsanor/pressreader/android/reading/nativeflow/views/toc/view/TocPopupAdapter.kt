/*
 * Feeds the table-of-contents list. Callers replace the whole section list. Rows are built by
 * SectionViewHolder.create and bound with the one shared listener.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.toc.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.core.layout.Section

class TocPopupAdapter(val listener: Listener) : RecyclerView.Adapter<SectionViewHolder>() {
    /**
     * Starts empty, so there are no rows until assigned. Callers must notify changes themselves.
     */
    var sections: List<Section> = emptyList()

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) = holder.bind(sections[position], listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SectionViewHolder.create(parent)

    override fun getItemCount() = sections.size

    interface Listener {
        fun onClick(section: Section)
    }
}
