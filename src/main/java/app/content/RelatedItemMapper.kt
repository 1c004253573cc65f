package app.content

import app.listing.ListItem

/**
 * Text and sponsor are not carried over; paid maps to isPaid.
 */
fun RelatedItem.toArticleItem() = ListItem(
    type = type,
    duration = duration,
    link = link,
    image = image,
    datePublication = datePublication,
    dateModification = dateModification,
    kicker = kicker,
    genre = genre,
    isActiveLive = isActiveLive,
    isPaid = paid,
    lead = lead
)
