/*
 * Converts article, audio, gallery, podcast and video fragments into one stored DetailEntity
 * shape, then turns a DetailEntity into the ArticleDetail the app displays. The map methods fill
 * the fields their source type provides and hand authors, notes, definitions, sponsor, tags and
 * related sections to the injected mappers. toDetail later reads those same fields back. It
 * decodes stored JSON text into content blocks through parseContent and places extra blocks around
 * the body. The mediaFile set by mapPodcast and mapVideo is the only input toDetail uses for media
 * blocks.
 */
package ch.welvalia.data.datasource.mapper

import app.article.ArticleDetailFragment
import app.article.AudioFragment
import app.article.GalleryFragment2
import app.article.PodcastFragment
import app.article.VideoFragment
import app.content.ContentBlock
import app.content.ExtendedSummary
import app.content.SummaryType
import app.model.ArticleDetail
import app.links.htmlToText
import model.Sponsor
import app.content.SponsorInfoBox
import app.log.LogUtils
import app.mapper.ContentMapper
import app.mapper.IframeMapper
import model.ArticleType
import model.hasIframeMedia
import model.hasRelatedArticles
import model.hasVideoMedia
import ch.welvalia.data.datasource.entity.DetailEntity
import ch.welvalia.data.datasource.mapper.content.Content
import com.google.gson.Gson
import java.util.Date
import javax.inject.Inject

/**
 * All collaborators are injected, and the mapper keeps no per-call state beyond its Gson instance.
 */
class DetailEntityMapper @Inject constructor(
    private val contentMapper: ContentMapper,
    private val authorsMapper: AuthorListMapper,
    private val typeMapper: ArticleTypeMapper,
    private val photosMapper: PhotoMapper,
    private val iframeMapper: IframeMapper,
    private val sponsorMapper: SponsorMapper,
    private val tagsMapper: TagsMapper,
    private val paidStatusMapper: PaidStatusMapper,
    private val relatedArticlesMapper: RelatedArticleMapper,
    private val notesMapper: NoteMapper,
    private val definitionsMapper: DefinitionMapper,
) {

    /**
     * One Gson instance is reused by parseContent for every JSON string this mapper decodes.
     */
    private var gson: Gson = Gson()

    /**
     * Builds the block list in a fixed order. For an entity with body blocks B, a media file, a
     * sponsor message, an abstract and a transparency text, the result reads abstract, media, B,
     * sponsor box, transparency, then related-article blocks.
     */
    fun toDetail(entity: DetailEntity): ArticleDetail {
        val type = typeMapper.toArticleType(entity.type)
        // Body blocks start the list. Every later step either inserts at index 0 or appends, so
        // final positions depend on the order of the steps below.
        val content = parseContent(entity.blocks)

        // Add iFrame media if exists
        if (type.hasIframeMedia() && entity.mediaFile != null) {
            // mapIframe may return null, in which case no block is added.
            iframeMapper.mapIframe(entity.mediaFile)?.let {
                content.add(0, it)
            }
        }
        // Add video
        if (type.hasVideoMedia() && entity.mediaFile != null) {
            // This block is also inserted at index 0, so if both media checks pass it lands before
            // the iframe block built from the same file.
            iframeMapper.mapIframe(entity.mediaFile)?.let {
                content.add(0, it)
            }
        }
        // Add sponsor if exists
        val sponsor = sponsorMapper.toDomain(entity.sponsor)
        // No box is added when the sponsor maps to null or has neither a message title nor a
        // message.
        sponsor?.toInfoBox()?.let {
            content.add(it)
        }
        // Set abstract if exists
        val abstract = parseContent(entity.abstractSummary?.let { it.htmlToText() })
        if (abstract.isNotEmpty()) {
            // This is the last insertion at index 0, so the abstract always precedes the media and
            // body blocks.
            content.add(0, ExtendedSummary(abstract, SummaryType.ABSTRACT))
        }
        // Set transparency if exists
        val transparency = parseContent(entity.transparency?.let { it.htmlToText() })
        if (transparency.isNotEmpty()) {
            // Appended after the sponsor box, so transparency follows the body.
            content.add(ExtendedSummary(transparency, SummaryType.TRANSPARENCY))
        }
        // Related articles if exists
        if (type.hasRelatedArticles() && entity.relatedArticleSections != null) {
            // Only items that are ContentBlock instances are kept from the related-article result.
            // The !! relies on the null check on the line above.
            content.addAll(relatedArticlesMapper.toRelatedBlocks(entity.relatedArticleSections!!).filterIsInstance<ContentBlock>())
        }

        // Nullable text fields skip htmlToText through let and stay null. Summary, abstract and
        // transparency are parsed again here for their own fields, separately from the blocks
        // list.
        return ArticleDetail(
            id = entity.id,
            type = type,
            duration = entity.duration,
            link = entity.link,
            title = (entity.title).htmlToText(),
            image = entity.image,
            imageDescription = entity.imageDescription?.let { it.htmlToText() },
            imageCopyright = entity.imageCopyright?.let { it.htmlToText() },
            kicker = entity.kicker?.let { it.htmlToText() },
            authors = authorsMapper.toAuthors(entity.authors),
            datePublication = entity.datePublications,
            dateModification = entity.dateModification,
            lead = entity.lead?.let { it.htmlToText() },
            notes = notesMapper.toNoteItems(entity.notes),
            definitions = definitionsMapper.toArticleModels(entity.definitions),
            summary = parseContent(entity.summary?.let { it.htmlToText() }),
            abstract = parseContent(entity.abstractSummary?.let { it.htmlToText() }),
            transparency = parseContent(entity.transparency?.let { it.htmlToText() }),
            blocks = content,
            photos = photosMapper.toDomain(entity.photos),
            sponsor = sponsor,
            tags = tagsMapper.split(entity.tags),
            paid = entity.paid,
            typeName = entity.typeName,
            sectionTitle = entity.sectionTitle?.let { it.htmlToText() },
        )
    }

    /**
     * This source exposes its values through accessor calls. The unnamed Date() argument fills the
     * fifth constructor parameter with the time of mapping, and a missing title becomes an empty
     * string. Both dates are cast with as Date, which throws if the fragment value is null or not
     * a Date.
     */
    fun mapArticle(result: ArticleDetailFragment) =
        DetailEntity(
            id = result.id(),
            type = typeMapper.toOrdinal(ArticleType.ARTICLE),
            duration = null,
            link = result.link(),
            Date(),
            title = result.title() ?: "",
            image = result.image()?.medium()?.url(),
            imageDescription = result.image()?.description(),
            imageCopyright = result.image()?.copyright(),
            kicker = result.kicker(),
            authors = authorsMapper.fromListAuthors(result.authors(), result.externalAuthor()),
            datePublications = result.datePublication() as Date,
            dateModification = result.dateModification() as Date,
            lead = result.lead(),
            summary = result.summary(),
            abstractSummary = result.abstract_(),
            transparency = result.transparency(),
            notes = notesMapper.mapArticleNotes(result.notes()),
            definitions = definitionsMapper.toDefinitionEntitiesFromArticle(result.definitions()),
            blocks = result.text(),
            sponsor = sponsorMapper.toEntity(result.sponsor()?.fragments()?.sponsorFragment()),
            tags = tagsMapper.fromArticle(result),
            paid = paidStatusMapper.isPaid(result),
            typeName = result.__typename(),
            sectionTitle = result.section()?.title(),
            relatedArticleSections = relatedArticlesMapper.fromArticle(result),
        )

    /**
     * The only map method that copies a duration. Like mapArticle, it casts both dates and fills
     * summary, notes, definitions, body text, tags, paid status and related sections.
     */
    fun mapAudio(result: AudioFragment) =
        DetailEntity(
            id = result.id,
            type =  typeMapper.toOrdinal(ArticleType.AUDIO),
            duration =  result.duration,
            link =  result.link,
            Date(),
            title = result.title ?: "",
            image =  result.image?.medium?.url,
            imageDescription = result.image?.description,
            imageCopyright = result.image?.copyright,
            kicker =  result.kicker,
            authors =  authorsMapper.fromCollectionAuthors(result.authors, result.externalAuthor),
            datePublications = result.datePublication as Date,
            dateModification = result.dateModification as Date,
            lead =  result.lead,
            summary =  result.summary,
            abstractSummary =  result.`abstract`,
            transparency =  result.transparency,
            notes =  notesMapper.mapAudioNotes(result.notes),
            definitions = definitionsMapper.toDefinitionEntities(result.definitions),
            blocks =  result.text,
            sponsor =  sponsorMapper.toEntity(result.sponsor?.fragments?.sponsorFragment),
            tags =  tagsMapper.fromAudio(result),
            paid =  paidStatusMapper.isPaid(result),
            typeName =  result.typename,
            sectionTitle =  result.section?.title,
            relatedArticleSections = relatedArticlesMapper.fromAudio(result),
        )

    /**
     * Fills photos and leaves out summary, abstract, transparency, notes, definitions, body text,
     * tags, paid status and related sections. dateModification is null, and only the publication
     * date is cast.
     */
    fun mapGallery(result: GalleryFragment2) =
        DetailEntity(
            id = result.id,
            type = typeMapper.toOrdinal(ArticleType.GALLERY),
            duration = null,
            link = result.link,
            Date(),
            title = result.title ?: "",
            image = result.image?.medium?.url,
            imageDescription = result.image?.description,
            imageCopyright = result.image?.copyright,
            kicker = result.kicker,
            authors = authorsMapper.fromTagAuthors(result.authors, result.externalAuthor),
            datePublications = result.datePublication as Date,
            dateModification = null,
            lead = result.lead,
            photos = photosMapper.toEntity(result.photos),
            sponsor = sponsorMapper.toEntity(result.sponsor?.fragments?.sponsorFragment),
            typeName = result.typename,
            sectionTitle = result.section?.title,
        )

    /**
     * Stores the podcast file link as mediaFile and the episode title as mediaTitle. toDetail
     * turns mediaFile into a block only when the mapped type passes hasIframeMedia or
     * hasVideoMedia. Tags, paid status and related sections are not passed.
     */
    fun mapPodcast(result: PodcastFragment) =
        DetailEntity(
            id =  result.id,
            type =  typeMapper.toOrdinal(ArticleType.PODCAST),
            duration =  null,
            link =  result.link,
            Date(),
            title = result.title ?: "",
            image =  result.image?.medium?.url,
            imageDescription = result.image?.description,
            imageCopyright = result.image?.copyright,
            kicker =  result.kicker,
            authors =  authorsMapper.fromSearchAuthors(result.authors, result.externalAuthor),
            datePublications = result.datePublication as Date,
            dateModification =  null,
            lead =  result.lead,
            summary = result.summary,
            abstractSummary = result.`abstract`,
            transparency = result.transparency,
            notes =  notesMapper.mapPodcastNotes(result.notes),
            definitions = definitionsMapper.toDefinitionEntitiesFromPodcast(result.definitions),
            blocks = result.text,
            mediaFile = result.fileLink,
            mediaTitle = result.episodeTitle,
            sponsor = sponsorMapper.toEntity(result.sponsor?.fragments?.sponsorFragment),
            typeName =  result.typename,
        )

    /**
     * The video file becomes mediaFile, which toDetail passes to iframeMapper.mapIframe. Tags,
     * paid status and related sections are not passed, and dateModification is null.
     */
    fun mapVideo(result: VideoFragment) =
    DetailEntity(
        id = result.id(),
        type = typeMapper.toOrdinal(ArticleType.VIDEO),
        duration = null,
        link = result.link(),
        Date(),
        title = result.title() ?: "",
        image = result.image()?.medium()?.url(),
        imageDescription = result.image()?.description(),
        imageCopyright = result.image()?.copyright(),
        kicker = result.kicker(),
        authors = authorsMapper.fromFeedAuthors(result.authors(), result.externalAuthor()),
        datePublications = result.datePublication() as Date,
        dateModification = null,
        lead = result.lead(),
        summary = result.summary(),
        abstractSummary =  result.abstract_(),
        transparency = result.transparency(),
        notes = notesMapper.mapVideoNotes(result.notes()),
        definitions = definitionsMapper.toDefinitionEntitiesFromVideo(result.definitions()),
        blocks = result.text(),
        mediaFile = result.videoFile(),
        sponsor = sponsorMapper.toEntity(result.sponsor()?.fragments()?.sponsorFragment()),
        typeName = result.__typename(),
        sectionTitle = result.section()?.title(),
    )

    /**
     * Null or blank input returns an empty list without calling Gson. Any exception during
     * decoding or block mapping is logged together with the raw JSON and also yields an empty
     * list, so bad content drops that one section instead of making toDetail throw.
     */
    private fun parseContent(json: String?): ArrayList<ContentBlock> {
        if (json.isNullOrBlank()) return ArrayList()
        return try {
            val content = gson.fromJson(json, Content::class.java)
            contentMapper.toContentBlocks(content)
        } catch (e: Exception) {
            LogUtils.logError(this, "Error parsing content: $json")
            ArrayList()
        }
    }

}

/**
 * The sponsor's message box shown at the end of an article; none when the sponsor has no message.
 */
fun Sponsor.toInfoBox(): SponsorInfoBox? =
    if (messageTitle.isNullOrBlank() && message.isNullOrBlank()) null
    else SponsorInfoBox(logo, messageTitle, message, callToAction)
