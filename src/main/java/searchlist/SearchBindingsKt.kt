/*
 * Extension binders that copy one ListItem into the views of a SearchViewHolder, each setting or
 * hiding its own view so a recycled holder shows nothing left over from an earlier row.
 */
package searchlist

import android.text.SpannableStringBuilder
import android.view.View
import app.list.ad.BadgeType
import app.listing.ListItem
import app.timing.ListItemMappers
import app.ui.widgets.LinkClickListener
import ch.welvalia.fetchImage
import ch.welvalia.internal.extensions.ContentTypeMapping
import ch.welvalia.internal.extensions.getDateString
import ch.welvalia.ui.view.SponsorView
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import model.ArticleType
import model.ItemTag
import text.spans.createPaidSpanForTitle

internal val SearchViewHolder.itemType
    get() = BadgeType.fromViewType(getItemViewType())

internal fun SearchViewHolder.bindSponsor(
    item: ListItem,
    sponsorListener : LinkClickListener,
    sponsorView: SponsorView?,
    classifier: ItemTag? = null
) {
    // The badge type comes from the holder's view type and is handed to the mapper along with the
    // item.
    val toListItemModel = ListItemMappers.toListItemModel(item, type = itemType)

    // The same view is used for both commercial and editorial sponsors; it is filled only when the
    // item's tag matches the classifier asked for, and hidden otherwise.
    if(toListItemModel?.tag() == classifier) {
        sponsorView?.bind(sponsorListener, toListItemModel)
    }
    else {
        sponsorView?.visibility = View.GONE
    }
}

internal fun SearchViewHolder.bindIcon(
    item: ListItem
) {
    val icon = ContentTypeMapping.getContentTypeIcon(item.type)?.takeIf {
        // Even when a content-type icon exists, it is dropped for an external teaser whose genre
        // is "live".
        item.type != ArticleType.EXTERNALTEASER || item.genre != "live"
    }
    if (icon != null) {
        contentTypeIcon.visibility = View.VISIBLE
        contentTypeIcon.setImageResource(icon)
    } else {
        contentTypeIcon.visibility = View.GONE
    }
}

internal fun SearchViewHolder.bindDate(
    item: ListItem
) {
    val dateText = date.context?.getDateString(
        item.datePublication,
        item.dateModification,
        true
    )
    date.text = dateText
    // Hidden when the date string is null or empty, including when the date view has no context.
    date.visibility = if (dateText.isNotNullNorEmpty()) View.VISIBLE else View.GONE
}

internal fun SearchViewHolder.bindTitle(item: ListItem)
{
    // Paid items get a paid marker span placed before the title text.
    if (item.paid) {
        title.text = SpannableStringBuilder()
            .append(createPaidSpanForTitle(root.context))
            .append(item.title)
    }
    else
        title.text = item.title
}

internal fun SearchViewHolder.bindClickListener(
    item: ListItem,
    listener : SearchItemClickListener
) {
    root.setOnClickListener { listener.onItemClicked(item) }
}

internal fun SearchViewHolder.bindImage(
    item: ListItem
) {
    image.fetchImage(
        item.imageSmall,
        withPlaceHolder = true
    )
}
