/*
 * Lists regions from a fixed list. Each row shows the region's title and item count in the
 * local_store_language_item layout, and a tap is reported through the optional listener.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.Region

class RegionAdapter(val data: List<Region>) :
    RecyclerView.Adapter<RegionAdapter.RegionItemViewHolder>() {

    /**
     * This is read when a row is clicked, not when it is bound, so a listener set after binding
     * still receives clicks. While it is null, taps are ignored.
     */
    var listener: Listener? = null

    override fun onBindViewHolder(holder: RegionItemViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.local_store_language_item, parent, false)
        return RegionItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface Listener {
        fun onRegionClicked(region: Region)
    }

    inner class RegionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val count: TextView = itemView.findViewById(R.id.count)

        fun bind(region: Region) {
            title.text = region.title
            count.text = region.itemsCount.toString()

            // The click handler is set again on each bind so a reused row reports the region it
            // currently shows.
            itemView.setOnClickListener {
                listener?.onRegionClicked(region)
            }
        }
    }
}
