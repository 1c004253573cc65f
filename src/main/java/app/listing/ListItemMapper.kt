/*
 * Maps a ListItem to a Category2 summary or an ArticleDetail card, copying fields as they are.
 */
package app.listing

import app.model.ArticleDetail
import model.Category2

/**
 * Throws NullPointerException if id or title is null; bgColor stays null when category is null.
 */
fun ListItem.toSummary(category: Category2?): Category2 =
    Category2(
        categoryId = this.id!!,
        title = this.title!!,
        bgColor = category?.bgColor
    )

fun ListItem.toCard(): ArticleDetail =
    ArticleDetail(
        id = id,
        type = type,
        duration = duration,
        link = link,
        title = title,
        image = imageMedium,
        imageDescription = imageDescription,
        imageCopyright = imageCopyright,
        kicker = kicker,
        authors = authors,
        datePublication = datePublication,
        dateModification = dateModification,
        lead = lead,
        sponsor = sponsor,
        paid = paid
    )
