/*
 * Converts an article detail into a listing entry by copying the fields the two share.
 */
package app.model

import app.listing.ListItem
import model.ArticleType

/**
 * The single image fills both imageSmall and imageMedium, and a null type becomes ARTICLE; body
 * lists such as blocks and notes are not carried over.
 */
fun ArticleDetail.toContent() = ListItem(
    id = id,
    type = type ?: ArticleType.ARTICLE,
    link = link,
    title = title,
    imageSmall = image,
    imageMedium = image,
    imageDescription = imageDescription,
    imageCopyright = imageCopyright,
    kicker = kicker,
    authors = authors,
    datePublication = datePublication,
    dateModification = dateModification,
    lead = lead,
    tags = tags,
    paid = paid,

)
