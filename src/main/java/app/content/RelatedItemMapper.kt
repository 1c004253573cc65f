/*
 * Turns a RelatedItem into a ListItem, putting its one image in both imageSmall and imageMedium;
 * text and sponsor are not passed.
 */
package app.content

import app.listing.ListItem

fun RelatedItem.toArticleItem() = ListItem(
    type = type,
    duration = duration,
    link = link,
    imageSmall = image,
    imageMedium = image,
    datePublication = datePublication,
    dateModification = dateModification,
    kicker = kicker,
    genre = genre,
    isActiveLive = isActiveLive,
    paid = paid,
    lead = lead
)
