/*
 * Turns search results into ListItemEntity rows and those rows into ListItem models for listings.
 * toSearchResults feeds each search fragment through toListItem and tags every row with the query
 * string as its category name. toListItems later reads the rows back: it resolves the stored type
 * ordinal through ArticleTypeMapper and hands authors, sponsor, tags and embeds to the injected
 * mappers. The type therefore travels as an ordinal between the two steps, and the sponsor travels
 * in its entity form.
 */
package ch.welvalia.data.datasource.mapper

import app.article.SearchFragment2
import app.bookmarks2.SearchContentQuery
import app.listing.ListItem
import app.mapper.IframeMapper
import ch.welvalia.data.datasource.entity.ListItemEntity
import model.ContentTypes
import java.util.Date
import javax.inject.Inject

class ListItemMapper2 @Inject constructor(
    private val authorsMapper: AuthorListMapper,
    private val typeMapper: ArticleTypeMapper,
    private val sponsorMapper: SponsorMapper,
    private val tagsMapper: TagsMapper,
    private val iframeMapper: IframeMapper,
    private val paidStatusMapper: PaidStatusMapper
) {

    /**
     * Returns null for a missing fragment, so toSearchResults can skip it.
     */
    private fun toListItemOrNull(name: String, result: SearchFragment2?) =
        result?.let { toListItem(it, name) }

    private fun toListItem(result: SearchFragment2, category: String): ListItemEntity {
        // The typename string is resolved through ContentTypes and stored as an ordinal, which
        // toListItems turns back into an ArticleType.
        val type = typeMapper.toOrdinal(ContentTypes.fromValue(result.typename))
        // Only the small image is mapped here, and duration, live state and genre are left null.
        // The title is required to be non-null.
        return ListItemEntity(
            articleId = result.id,
            type = type,
            duration = null,
            link = result.link,
            categoryName = category,
            title = result.title!!,
            imageSmall = result.image?.small?.url,
            kicker = result.kicker,
            isActiveLive = null,
            genre = null,
            datePublication = result.datePublication as Date?,
            lead = result.lead,
            sponsor = sponsorMapper.toEntity(
                result.sponsor?.fragments?.sponsorFragment
            ),
            paid = paidStatusMapper.isPaid(result)
        )
    }

    fun toSearchResults(
        query: String,
        contents: List<SearchContentQuery.SearchContent>?
    ): List<ListItemEntity> {
        // Null contents give an empty list. Entries whose search fragment is null are dropped, and
        // the remaining results keep their order.
        val items = mutableListOf<ListItemEntity>()
        contents?.forEach { content ->
            toListItemOrNull(query, content.fragments.searchFragment)?.let { item ->
                items.add(item)
            }
        }
        return items
    }

    fun toListItems(entity: List<ListItemEntity>): List<ListItem> {
        // Produces one ListItem per entity, in input order. lifestyle is always false here, and
        // the embed is derived from mediaFile. A stored type ordinal outside ArticleType's range
        // becomes ARTICLE.
        return entity.map { result ->
            ListItem(
                id = result.articleId,
                type = typeMapper.toArticleType(result.type),
                duration = result.duration,
                link = result.link,
                categoryName = result.categoryName,
                title = result.title,
                imageSmall = result.imageSmall,
                imageMedium = result.imageMedium,
                imageTower = result.imageTower,
                imageDescription = result.imageDescription,
                imageCopyright = result.imageCopyright,
                lifestyle = false,
                kicker = result.kicker,
                isActiveLive = result.isActiveLive,
                genre = result.genre,
                authors = authorsMapper.toAuthors(result.authors),
                datePublication = result.datePublication,
                dateModification = result.dateModification,
                lead = result.lead,
                mediaFile = result.mediaFile,
                mediaDuration = result.mediaDuration,
                mediaTitle = result.mediaTitle,
                embed = iframeMapper.mapIframe(result.mediaFile),
                sponsor = sponsorMapper.toDomain(result.sponsor),
                tags = tagsMapper.split(result.tags),
                paid = result.paid
            )
        }
    }
}
