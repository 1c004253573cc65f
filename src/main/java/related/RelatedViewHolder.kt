/*
 * Holds the views of one related-item row. kicker, textIconLayout and lead default to null for
 * layouts without them, and the adapter checks lead and textIconLayout before use.
 */
package related

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.welvalia.ui.detail.view.TextBlockView
import ch.welvalia.ui.view.SponsorView

data class RelatedViewHolder(
    val root: View,
    val kicker: TextView? = null,
    val title: TextView,
    val image: ImageView,
    val icon: ImageView,
    val sponsorView: SponsorView,
    val partnerView: SponsorView,
    val dateView: TextView,
    val textIconLayout: LinearLayout? = null,
    val lead: TextBlockView? = null
) : RecyclerView.ViewHolder(root)
