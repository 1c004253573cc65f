package app.timing

import model.ItemTag
import model.Sponsor

/**
 * What a [ch.welvalia.ui.view.SponsorView] shows: a sponsor, as a small icon beside a teaser or as
 * a logo over an article.
 */
class ImageRequest(val sponsor: Sponsor, val kind: Kind) {

    enum class Kind { ICON, LOGO }

    fun build(): ImageRequest = this

    /** The sponsor's kind, which decides in which slot of a row it shows. */
    fun tag(): ItemTag? = sponsor.internalType
}
