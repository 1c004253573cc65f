/*
 * Shows a fixed list of Newspaper issues as thumbnails with rounded corners in a RecyclerView.
 * onCreateViewHolder inflates one item_bundle_issue view per holder, and onBindViewHolder passes
 * the issue at each position to the holder's bind. bind chooses one of three image sources and
 * loads the result with Glide. The item count is read from the constructor's list on each call.
 */
package com.evsanor.pressreader.android.paymentflow.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evsanor.pressreader.android.core.ThumbnailUrl
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver
import com.evsanor.pressreader.android.core.graphics.glide.GlideThumbnailUrl
import com.evsanor.pressreader.android.paymentflow.R
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import com.evsanor.pressreader.android.view.RecyclerViewAdapter

class BundleIssueAdapter(
    private val context: Context,
    private val issues: List<Newspaper>,
    private val baseUrl: String,
    private val thumbnailWidth: Int,
) : RecyclerViewAdapter<BundleIssueAdapter.IssueItemViewHolder>() {

    override fun onBindViewHolder(holder: IssueItemViewHolder, position: Int) {
        // The RecyclerView only asks for positions below getItemCount, so the index stays within
        // the list.
        holder.bind(issues[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        return IssueItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bundle_issue, parent, false))
    }

    override fun getItemCount(): Int {
        return issues.count()
    }

    /**
     * It is inner so bind can read the adapter's baseUrl and thumbnailWidth.
     */
    inner class IssueItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)

        fun bind(newspaper: Newspaper) {
            // Sources are tried in order: a non-empty previewUrl is used as is, then Document-type
            // issues use the SmartFlowConfig download URL, and everything else gets a generated
            // server thumbnail URL.
            val glideUrl = if (newspaper.previewUrl.isNotNullNorEmpty()) {
                GlideUrl(newspaper.previewUrl)
            } else if (newspaper.type == Newspaper.NewspaperType.Document) {
                val config: SmartFlowConfig? = SmartFlowConfig.getInstance().value
                // The config value may be null. The download URL is joined directly in front of
                // the image id with no separator, and the cid goes in as a second argument
                // prefixed with "?".
                GlideThumbnailUrl.thumbnailUrl(String.format("%s%s", config?.downloadUrl, newspaper.documentThumbnailImageId), "?" + newspaper.cid)
            } else {
                // The size passed is the resolver's size nearest to thumbnailWidth. createAsPair
                // may return null, and both halves then reach thumbnailUrl as null.
                val thumbPair: Pair<String, String>? = ThumbnailUrl().createAsPair(baseUrl, ThumbnailUrl.Parameters(
                    newspaper.cid,
                    1,
                    newspaper.issueDate,
                    null,
                    newspaper.issueVersion,
                    newspaper.expungeVersion,
                    ImageSizeResolver.findNearestByWidth(thumbnailWidth),
                ))

                GlideThumbnailUrl.thumbnailUrl(thumbPair?.first, thumbPair?.second)
            }

            // Glide.with(itemView) ties the request to the view. Loading into the same ImageView
            // again replaces the earlier request when the holder is recycled.
            Glide.with(itemView)
                .load(glideUrl)
                .transform(RoundedCorners(GlobalConfiguration.getDimensionSize(4)))
                .into(thumbnail)
        }
    }
}
