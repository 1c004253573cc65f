/*
 * Shows a horizontal carousel of interest cells inside a flow item, where tapping a cell opens a
 * home-feed section for that interest. create inflates the row, gives the carousel a horizontal
 * LinearLayoutManager and a ListAdapter driven by DIFF_CALLBACK. bind then stores the listener and
 * submits the block's interest list so the adapter diffs it against the current one. Cell clicks
 * read the holder's flowListener at click time, so they do nothing after clean until the next
 * bind. Holders must come from create, because bind casts the carousel's adapter and needs one
 * attached.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.Tag
import com.evsanor.pressreader.android.core.onboarding.model.Interest
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.InterestsBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

class InterestsViewHolder(view: View) : FlowItemViewHolder<InterestsBlock>(view) {

    /**
     * Found once per holder; create sets its layout manager and adapter before the first bind.
     */
    private val interestsCarousel: RecyclerView = view.findViewById(R.id.interests_carousel)
    /**
     * Shared with every cell click handler built in create; nullable so clean can detach the
     * holder from its listener.
     */
    private var flowListener : FlowListener? = null

    override fun bind(service: Service,
                      model: InterestsBlock,
                      listener: FlowListener,
                      pdfController: PdfDocumentController?,
                      articlePreviewLayoutManager: ArticlePreviewLayoutManager,
                      mode: FlowMode) {
        // Stored in a field rather than captured, so cells bound earlier still reach the latest
        // listener.
        flowListener = listener
        (interestsCarousel.adapter as ListAdapter<Interest, RecyclerView.ViewHolder>).submitList(model.interests)
    }

    override fun clean() {
        flowListener = null
    }

    companion object {
        /**
         * Identity is the id and content is the name only, e.g. same id with a new name rebinds
         * that cell, while a change to any other field under the same id and name does not.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Interest> = object : DiffUtil.ItemCallback<Interest>() {
            override fun areItemsTheSame(old: Interest, new: Interest): Boolean {
                return old.id == new.id
            }

            override fun areContentsTheSame(old: Interest, new: Interest): Boolean {
                return old.name == new.name
            }
        }

        @JvmStatic
        fun create(parent: ViewGroup): InterestsViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.article_homefeed_section_interests, parent, false)
            val viewHolder = InterestsViewHolder(view)
            viewHolder.interestsCarousel.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            viewHolder.interestsCarousel.adapter = object : ListAdapter<Interest, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.article_homefeed_section_interest_cell, parent, false)
                    // An empty anonymous holder; the cell's TextView is looked up again on each
                    // bind.
                    return object : RecyclerView.ViewHolder(view) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val interest = getItem(position)
                    // The tag built from the interest's id and name becomes the HomeFeedSection
                    // that the click requests.
                    val tag = Tag(interest.id, interest.name, 0.0)
                    with (holder.itemView.findViewById<TextView>(R.id.homefeed_interest_cell_text)) {
                        text = interest.name
                        // Replaced on every bind, so a recycled cell always opens the interest now
                        // at its position.
                        setOnClickListener {
                            // The safe call turns a tap after clean into a no-op.
                            viewHolder.flowListener?.showSection(HomeFeedSection(tag))
                        }
                    }
                }
            }

            return viewHolder
        }
    }
}
