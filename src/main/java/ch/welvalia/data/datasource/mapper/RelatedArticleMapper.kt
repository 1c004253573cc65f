/*
 * Builds related-article sections from several detail fragments and turns stored sections into a
 * flat list of display blocks. fromArticle, fromAudio and fromAuthor run each related-articles
 * fragment through toSection. toSection reads the display size, then maps each content item to a
 * RelatedArticleEntity with an image chosen for that size. toRelatedBlocks later emits, per
 * section, an optional RelatedTitle followed by a RelatedItems block whose size comes from the
 * stored number.
 */
package ch.welvalia.data.datasource.mapper

import app.article.AudioFragment
import app.article.ArticleDetailFragment
import app.article.AuthorDetailFragment
import app.article.Content2
import app.article.RelatedArticlesFragment
import app.content.ItemSize
import app.content.RelatedItem
import app.content.RelatedItems
import app.content.RelatedTitle
import app.links.htmlToText
import ch.welvalia.data.datasource.entity.RelatedArticleEntity
import ch.welvalia.data.datasource.entity.RelatedArticleSectionEntity
import java.util.Date
import javax.inject.Inject

class RelatedArticleMapper @Inject constructor(
    private val paidStatusMapper: PaidStatusMapper,
    private val relatedTypeMapper: RelatedTypeMapper,
    private val typeMapper: ArticleTypeMapper,
    private val sponsorMapper: SponsorMapper
) {

    /**
     * Returns null when the item has no related content, so toSection's mapNotNull drops it. The
     * paid flag and sponsor come from the relatedArticle fragment, not from the content, and
     * duration is set only for audio items. The title must be non-null.
     */
    private fun toEntity(contents: RelatedArticlesFragment.Content2, size: ItemSize) =
        contents.fragments.relatedContent?.let { content2 ->
            RelatedArticleEntity(
                id = content2.id(),
                type = typeMapper.toOrdinal(content2.typename()),
                title = content2.title()!!,
                kicker = content2.kicker(),
                isActiveLive = content2.isActiveLive(),
                genre = content2.genre(),
                link = content2.link(),
                datePublications = content2.datePublication() as Date?,
                dateModifications = content2.dateModification() as Date?,
                image = imageUrl(size, content2),
                paid = paidStatusMapper.isPaid(contents.fragments.relatedArticle),
                sponsor = sponsorMapper.toEntity(
                    contents.fragments.relatedArticle?.sponsor?.fragments?.sponsorFragment
                ),
                duration = (content2 as? Content2.AsAudio)?.duration(),
                lead = content2.lead()
            )
        }

    /**
     * SMALL sections use the small image; every other size, including SLIDER, BIG and DEFAULT,
     * uses the medium one.
     */
    private fun imageUrl(
        size: ItemSize,
        content2: Content2
    ) = if (size == ItemSize.SMALL) {
        content2.image()?.small()?.url()
    } else {
        content2.image()?.medium()?.url()
    }

    /**
     * A null title or kicker is replaced with an empty string before htmlToText runs. The stored
     * type ordinal goes back to ArticleType, with ARTICLE as the fallback.
     */
    private fun toRelatedItem(entity: RelatedArticleEntity) =
        RelatedItem(
            (entity.title ?: "").htmlToText(),
            (entity.kicker ?: "").htmlToText(),
            entity.isActiveLive,
            entity.genre,
            entity.link,
            entity.image,
            entity.paid,
            typeMapper.toArticleType(entity.type),
            entity.datePublications,
            entity.dateModifications,
            sponsorMapper.toDomain(entity.sponsor),
            entity.duration,
            entity.lead
        )

    fun toRelatedBlocks(relatedArticleSections: List<RelatedArticleSectionEntity>): Collection<Any> {
        // The output mixes types. A section with title T and two articles yields RelatedTitle(T),
        // then RelatedItems(size, [item, item]); a section without a title yields only its
        // RelatedItems. A section with no articles still adds an empty RelatedItems.
        val items = mutableListOf<Any>()
        relatedArticleSections.forEach { section ->
            section.title?.let { t -> items.add(RelatedTitle(t.htmlToText())) }
            val type = relatedTypeMapper.fromNumber(section.type)
            items.add(
                RelatedItems(
                    type,
                    section.articles.map { toRelatedItem(it) }
                )
            )
        }
        return items
    }

    /**
     * Returns null when content is missing or empty. The size is computed first, so every article
     * in the section gets the image that matches the display.
     */
    fun toSection(fragment: RelatedArticlesFragment): RelatedArticleSectionEntity? {
        val type = relatedTypeMapper.fromFragment(fragment)

        val content = fragment.content ?: return null
        if (content.isEmpty()) return null

        // Null entries and items without related content are dropped, so a section can end up with
        // no articles even though content was non-empty.
        val articles = content.filterNotNull().mapNotNull { contents ->
            toEntity(contents, type)
        }.toList()

        // The size is stored as its number and read back by fromNumber in toRelatedBlocks.
        return RelatedArticleSectionEntity(
            title = fragment.title,
            type = relatedTypeMapper.toNumber(type),
            articles = articles
        )
    }

    fun fromArticle(fragment: ArticleDetailFragment): List<RelatedArticleSectionEntity> {
        val sections = mutableListOf<RelatedArticleSectionEntity>()
        // Each block must carry a relatedArticlesFragment. Sections that toSection rejects are
        // skipped, and the remaining blocks keep their order.
        fragment.relatedArticles()?.forEach { block ->
            toSection(block.fragments().relatedArticlesFragment()!!)?.let {
                sections.add(it)
            }
        }
        return sections
    }

    fun fromAudio(fragment: AudioFragment): List<RelatedArticleSectionEntity> {
        val sections = mutableListOf<RelatedArticleSectionEntity>()
        // Same pattern as fromArticle, but it reads the audio fragment's property-style accessors.
        fragment.relatedArticles?.forEach { relatedArticle ->
            toSection(relatedArticle.fragments.relatedArticlesFragment!!)?.let {
                sections.add(it)
            }
        }
        return sections
    }

    fun fromAuthor(fragment: AuthorDetailFragment): List<RelatedArticleSectionEntity> {
        val sections = mutableListOf<RelatedArticleSectionEntity>()
        fragment.articles?.forEach { article ->
            toSection(article.fragments.relatedArticlesFragment!!)?.let {
                sections.add(it)
            }
        }
        return sections
    }
}
