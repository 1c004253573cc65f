package ch.welvalia.data.datasource.mapper

import app.article.SponsorFragment
import ch.welvalia.data.datasource.entity.SponsorEntity
import model.InternalType
import model.Sponsor
import javax.inject.Inject

class SponsorMapper @Inject constructor(
    private val linkMapper: LinkMapper
) {

    // A sponsor is only mapped when it has a text or a logo
    fun toDomain(entity: SponsorEntity?) =
        if (entity != null && (!entity.text.isNullOrBlank() || !entity.logo.isNullOrBlank())) {
            // Blank text together with a blank logo counts as empty; a link, message or call to
            // action alone does not keep a sponsor. internalType is converted only when present.
            Sponsor(
                text = entity.text,
                logo = entity.logo,
                link = entity.link,
                type = entity.type,
                messageTitle = entity.messageTitle,
                message = entity.message,
                callToAction = linkMapper.toDomainObject(entity.callToAction),
                internalType = entity.internalType?.let { InternalType.fromValue(it) }
            )
        } else null

    /**
     * The fragment's leadText becomes the sponsor text, and the logo uses the original image URL.
     * A null fragment gives null.
     */
    fun toEntity(sponsor: SponsorFragment?) = sponsor?.let { fragment ->
        SponsorEntity(
            text = fragment.leadText,
            logo = fragment.logo?.original?.url,
            link = fragment.link,
            type = fragment.type,
            messageTitle = fragment.messageTitle,
            message = fragment.message,
            callToAction = linkMapper.toEntityObject(fragment.callToAction?.fragments?.linkFragment),
            internalType = fragment.internalType
        )
    }
}
