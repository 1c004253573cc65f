/*
 * Turns GraphQL list fragments into ListItemEntity rows, then turns an ordered list of those rows
 * into display items: headers, ListItems and ContentGroups. mapListItems and mapSections pass each
 * query result to createListItem, which picks the first non-null fragment and calls the matching
 * private from builder. mapSections also gives each item a layout taken by position from the
 * block's layout list, picking phone or tablet layouts from a resource flag read once at
 * construction. buildDisplayItems walks the rows in order, carrying group name, last date and two
 * open groups from one row to the next, so the input order decides headers and grouping.
 */
package ch.welvalia.data.datasource.mapper

import android.content.Context
import app.article.ArticleListFragment
import app.article.AudioFragment
import app.article.ChappatteFragment
import app.article.DossierFragment
import app.article.ExternalTeaser
import app.article.GalleryFragment2
import app.article.PodcastFragment
import app.article.VideoFragment
import app.bookmarks2.ListByPathQuery
import app.bookmarks2.ResourceIds
import app.bookmarks2.SubcategoryByIdQuery
import app.listing.ContentGroup
import app.listing.HeaderItem
import app.listing.ListItem
import app.listing.MediaType2
import app.links.htmlToText
import app.mapper.IframeMapper
import ch.welvalia.data.datasource.entity.ListItemEntity
import ch.welvalia.data.extensions.isSameDay
import ch.welvalia.data.settings.AppSettings
import listitem.isPodcast
import model.ArticleType
import model.Category2
import model.isHome
import model.isLive
import model.isVideos
import java.util.Date
import javax.inject.Inject

/**
 * Apart from twoColumns, the mapper keeps no state between calls; buildDisplayItems reads the
 * featured lists from settings on each call.
 */
class ListItemMapper @Inject constructor(
    private val authorsMapper: AuthorListMapper,
    private val typeMapper: ArticleTypeMapper,
    private val sponsorMapper: SponsorMapper,
    private val tagsMapper: TagsMapper,
    private val paidStatusMapper: PaidStatusMapper,
    private val iframeMapper: IframeMapper,
    private val settings: AppSettings,
    private val context: Context
) {
    /**
     * Read once at construction and never updated, so a mapper instance keeps the tablet or phone
     * choice it started with; mapSections uses it to choose between tabletLayouts and layouts.
     */
    private val twoColumns: Boolean = context.resources.getBoolean(ResourceIds.canShowTwoColumns)

    // ---- map raw GraphQL fragments → domain ListItemEntity ------------------

    private fun fromArticle(
        f: ArticleListFragment,
        catName: String,
        groupTitle: String?,
        layout: String?,
    ) = ListItemEntity(
        articleId = f.id,
        type = typeMapper.toOrdinal(ArticleType.ARTICLE),
        duration = null,
        link = f.link,
        categoryName = catName,
        groupName = groupTitle,
        title = f.title ?: "",
        imageSmall = f.image?.small?.url,
        imageMedium = f.image?.medium?.url,
        imageTower = f.image?.tower?.url,
        imageDescription = f.image?.description,
        imageCopyright = f.image?.copyright,
        kicker = f.kicker,
        isActiveLive = f.isActiveLive,
        genre = f.genre,
        authors = authorsMapper.fromPageAuthors(f.authors, f.externalAuthor),
        datePublication = f.datePublication as Date?,
        dateModification = f.dateModification as Date?,
        lead = f.lead,
        sponsor = sponsorMapper.toEntity(f.sponsor?.fragments?.sponsorFragment),
        tags = tagsMapper.fromList(f),
        paid = paidStatusMapper.isPaid(f),
        typeName = f.typename,
        sectionTitle = f.section?.title,
        layout = layout,
    )

    /**
     * Video fragments use method-style accessors; the title is taken with !!, so a null title
     * throws NullPointerException, while fromArticle falls back to an empty string. Video rows
     * carry mediaFile and mediaDuration but no tags and no modification date.
     */
    private fun fromVideo(
        f: VideoFragment,
        catName: String,
        groupTitle: String?,
        layout: String?,
    ) = ListItemEntity(
        articleId = f.id(),
        type = typeMapper.toOrdinal(ArticleType.VIDEO),
        duration = null,
        link = f.link(),
        categoryName = catName,
        groupName = groupTitle,
        title = f.title()!!,
        imageSmall = f.image()?.small()?.url(),
        imageMedium = f.image()?.medium()?.url(),
        imageTower = f.image()?.tower()?.url(),
        imageDescription = f.image()?.description(),
        imageCopyright = f.image()?.copyright(),
        kicker = f.kicker(),
        isActiveLive = f.isActiveLive(),
        genre = f.genre(),
        authors = authorsMapper.fromFeedAuthors(f.authors(), f.externalAuthor()),
        datePublication = f.datePublication() as Date?,
        dateModification = null,
        lead = f.lead(),
        mediaFile = f.videoFile(),
        mediaDuration = f.videoDuration(),
        sponsor = sponsorMapper.toEntity(f.sponsor()?.fragments()?.sponsorFragment()),
        paid = paidStatusMapper.isPaid(f),
        typeName = f.__typename(),
        sectionTitle = f.section()?.title(),
        layout = layout,
    )

    /**
     * This is the only builder that fills mediaTitle, from the episode title, and seriesName,
     * always as an empty string. It also forwards customLayout, which buildDisplayItems later uses
     * to pick the group's MediaType2; it sets no section title.
     */
    private fun fromPodcast(
        f: PodcastFragment,
        catName: String,
        groupTitle: String?,
        layout: String?,
        customLayout: String?,
    ) = ListItemEntity(
        articleId = f.id,
        type = typeMapper.toOrdinal(ArticleType.PODCAST),
        duration = null,
        link = f.link,
        categoryName = catName,
        groupName = groupTitle,
        title = f.title!!,
        imageSmall = f.image?.small?.url,
        imageMedium = f.image?.medium?.url,
        imageTower = f.image?.tower?.url,
        imageDescription = f.image?.description,
        imageCopyright = f.image?.copyright,
        kicker = f.kicker,
        isActiveLive = f.isActiveLive,
        genre = f.genre,
        authors = authorsMapper.fromSearchAuthors(f.authors, f.externalAuthor),
        datePublication = f.datePublication as Date?,
        dateModification = null,
        lead = f.lead,
        mediaFile = f.fileLink,
        mediaTitle = f.episodeTitle,
        sponsor = sponsorMapper.toEntity(f.sponsor?.fragments?.sponsorFragment),
        paid = paidStatusMapper.isPaid(f),
        typeName = f.typename,
        layout = layout,
        customLayout = customLayout,
        seriesName = "",
    )

    private fun fromExternalTeaser(
        f: ExternalTeaser,
        catName: String,
        groupTitle: String?,
        layout: String?,
    ) = ListItemEntity(
        articleId = f.id,
        type = typeMapper.toOrdinal(ArticleType.EXTERNALTEASER),
        duration = null,
        link = f.link,
        categoryName = catName,
        groupName = groupTitle,
        title = f.title!!,
        imageSmall = f.image?.small?.url,
        imageMedium = f.image?.medium?.url,
        imageTower = f.image?.tower?.url,
        imageDescription = null,
        imageCopyright = null,
        kicker = f.kicker,
        isActiveLive = f.isActiveLive,
        genre = f.genre,
        authors = null,
        datePublication = f.datePublication as Date?,
        dateModification = null,
        lead = f.lead,
        sponsor = sponsorMapper.toEntity(f.sponsor?.fragments?.sponsorFragment),
        paid = paidStatusMapper.isPaid(f),
        typeName = f.typename,
        layout = layout,
    )

    /**
     * Like fromPodcast, this keeps the customLayout passed in; dossiers carry no authors.
     */
    private fun fromDossier(
        f: DossierFragment,
        catName: String,
        groupTitle: String?,
        layout: String?,
        customLayout: String?,
    ) = ListItemEntity(
        articleId = f.id,
        type = typeMapper.toOrdinal(ArticleType.DOSSIER),
        duration = null,
        link = f.link,
        categoryName = catName,
        groupName = groupTitle,
        title = f.title!!,
        imageSmall = f.image?.small?.url,
        imageMedium = f.image?.medium?.url,
        imageTower = f.image?.tower?.url,
        imageDescription = f.image?.description,
        imageCopyright = f.image?.copyright,
        kicker = f.kicker,
        isActiveLive = f.isActiveLive,
        genre = f.genre,
        authors = null,
        datePublication = f.datePublication as Date?,
        dateModification = null,
        lead = f.lead,
        sponsor = sponsorMapper.toEntity(f.sponsor?.fragments?.sponsorFragment),
        paid = paidStatusMapper.isPaid(f),
        typeName = f.typename,
        layout = layout,
        customLayout = customLayout,
    )

    /**
     * The fragment's description fills the lead field, and no sponsor is set, so that field keeps
     * the entity's default.
     */
    private fun fromChapter(
        f: ChappatteFragment,
        catName: String,
        groupTitle: String?,
        layout: String?,
    ) = ListItemEntity(
        articleId = f.id(),
        type = typeMapper.toOrdinal(ArticleType.CHAPPATTE),
        duration = null,
        link = f.link(),
        categoryName = catName,
        groupName = groupTitle,
        title = f.title()!!,
        imageSmall = f.image()?.small()?.url(),
        imageMedium = f.image()?.medium()?.url(),
        imageTower = f.image()?.tower()?.url(),
        imageDescription = null,
        imageCopyright = null,
        kicker = f.kicker(),
        isActiveLive = f.isActiveLive(),
        genre = f.genre(),
        authors = null,
        datePublication = f.datePublication() as Date?,
        dateModification = null,
        lead = f.description(),
        paid = paidStatusMapper.isPaid(f),
        typeName = f.__typename(),
        layout = layout,
    )

    /**
     * This is the only builder that fills duration. Author entries that are not
     * AudioFragment.Author instances, null entries included, are dropped by filterIsInstance
     * before the authors mapper sees them.
     */
    private fun fromAudio(
        f: AudioFragment,
        catName: String,
        groupTitle: String?,
        layout: String?,
    ) = ListItemEntity(
        articleId = f.id,
        type = typeMapper.toOrdinal(ArticleType.AUDIO),
        duration = f.duration,
        link = f.link,
        categoryName = catName,
        groupName = groupTitle,
        title = f.title!!,
        imageSmall = f.image?.small?.url,
        imageMedium = f.image?.medium?.url,
        imageTower = f.image?.tower?.url,
        imageDescription = f.image?.description,
        imageCopyright = f.image?.copyright,
        kicker = f.kicker,
        isActiveLive = f.isActiveLive,
        genre = f.genre,
        authors = authorsMapper.fromCollectionAuthors(f.authors?.filterIsInstance<AudioFragment.Author>(), f.externalAuthor),
        datePublication = f.datePublication as Date?,
        dateModification = null,
        lead = f.lead,
        sponsor = sponsorMapper.toEntity(f.sponsor?.fragments?.sponsorFragment),
        tags = tagsMapper.fromAudio(f),
        paid = paidStatusMapper.isPaid(f),
        typeName = f.typename,
        sectionTitle = f.section?.title,
        layout = layout,
    )

    /**
     * Gallery authors are filtered to GalleryFragment2.Author in the same way as audio authors,
     * then mapped with fromTagAuthors.
     */
    private fun fromGallery(
        f: GalleryFragment2,
        catName: String,
        groupTitle: String?,
        layout: String?,
    ) = ListItemEntity(
        articleId = f.id,
        type = typeMapper.toOrdinal(ArticleType.GALLERY),
        duration = null,
        link = f.link,
        categoryName = catName,
        groupName = groupTitle,
        title = f.title!!,
        imageSmall = f.image?.small?.url,
        imageMedium = f.image?.medium?.url,
        imageTower = f.image?.tower?.url,
        imageDescription = f.image?.description,
        imageCopyright = f.image?.copyright,
        kicker = f.kicker,
        isActiveLive = f.isActiveLive,
        genre = f.genre,
        authors = authorsMapper.fromTagAuthors(f.authors?.filterIsInstance<GalleryFragment2.Author>(), f.externalAuthor),
        datePublication = f.datePublication as Date?,
        dateModification = null,
        lead = f.lead,
        sponsor = sponsorMapper.toEntity(f.sponsor?.fragments?.sponsorFragment),
        paid = paidStatusMapper.isPaid(f),
        typeName = f.typename,
        sectionTitle = f.section?.title,
        layout = layout,
    )

    /**
     * The fragments are checked in a fixed order (article, gallery, video, podcast, external
     * teaser, dossier, chappatte, audio). If several are non-null, the first one in that order
     * wins and the rest are ignored; if all are null the result is null. Only podcast and dossier
     * receive customLayout.
     */
    fun createListItem(
        categoryName: String,
        groupTitle: String?,
        article: ArticleListFragment?,
        gallery: GalleryFragment2?,
        video: VideoFragment?,
        podcast: PodcastFragment?,
        externalTeaser: ExternalTeaser?,
        dossier: DossierFragment?,
        chappatte: ChappatteFragment?,
        audio: AudioFragment?,
        layout: String?,
        customLayout: String? = null,
    ): ListItemEntity? = when {
        article != null -> fromArticle(article, categoryName, groupTitle, layout)
        gallery != null -> fromGallery(gallery, categoryName, groupTitle, layout)
        video != null -> fromVideo(video, categoryName, groupTitle, layout)
        podcast != null -> fromPodcast(podcast, categoryName, groupTitle, layout, customLayout)
        externalTeaser != null -> fromExternalTeaser(externalTeaser, categoryName, groupTitle, layout)
        dossier != null -> fromDossier(dossier, categoryName, groupTitle, layout, customLayout)
        chappatte != null -> fromChapter(chappatte, categoryName, groupTitle, layout)
        audio != null -> fromAudio(audio, categoryName, groupTitle, layout)
        else -> null
    }

    /**
     * The category title is lowercased but the stored entries are compared as they are, so a title
     * "Sport" matches an entry "sport" but not "Sport". A null featured list gives false.
     */
    private fun isInSpecialSet(item: Category2): Boolean {
        return settings.getFeaturedLists()?.contains(item.title.lowercase()) == true
    }

    /**
     * A category is featured if it is home or if its lowercased title is in the featured lists
     * from settings.
     */
    private fun isFeatured(item: Category2): Boolean {
        return item.isHome() || isInSpecialSet(item)
    }

    /**
     * Every element must be a ListItemEntity, or the cast throws ClassCastException. The result
     * mixes HeaderItem, ListItem and ContentGroup objects in display order.
     */
    fun buildDisplayItems(entity: List<*>, category: Category2): List<Any> {
        val result = mutableListOf<Any>()
        // This group collects consecutive "card_2" items, up to two at a time.
        var multiListHolder = ContentGroup()
        // This group collects a run of consecutive podcast items.
        var simpleListHolder = ContentGroup()
        // This holds the last group name seen; a header appears only when an item's group differs
        // from it.
        var groupName: String? = null
        // This holds the publication date of the last date header in live listings.
        var startDate: Date? = null

        entity.forEachIndexed { i, it ->
            val item = it as ListItemEntity

            // Podcast items are collected into one group until another item follows
            if (item.isPodcast()) {
                // A pending card_2 group is emitted before the podcast run grows, which keeps the
                // output in input order. Recording the podcast's group name means a following item
                // of the same group gets no new header.
                multiListHolder = flushBlock(multiListHolder, result)
                groupName = item.groupName
                // Podcast items never show their own group title; the group name becomes the
                // holder's title.
                bindItem(simpleListHolder, item, item.createItem(false, category), groupName)
            } else {
                // Any non-podcast item ends the current podcast run and emits it.
                simpleListHolder = flushBlock(simpleListHolder, result)

                val showGroupTitle =
                    if (!category.isLive()) {
                        // The first item of a featured category shows its group title on the item
                        // itself and gets no separate HeaderItem.
                        if (i == 0 && isFeatured(category)) {
                            groupName = item.groupName
                            true
                        } else if (item.customLayout.isNullOrBlank()) {
                            // Items without a custom layout get a header only when the group
                            // changes. For groups A, A, B in a non-featured, non-video category,
                            // the output is header A, item, item, header B, item.
                            if (item.groupName != groupName) {
                                groupName = item.groupName
                                // A blank group name or a video category suppresses the header,
                                // and then the item does not show the group title either.
                                val showHeader = !(groupName.isNullOrBlank() || category.isVideos())
                                if (showHeader) {
                                    result.add(HeaderItem(groupName!!))
                                }
                                showHeader
                            } else {
                                false
                            }
                        } else {
                            // An item with a custom layout always shows its group title and
                            // updates groupName, but never adds a HeaderItem.
                            groupName = item.groupName
                            true
                        }
                    } else {
                        // Live listings get a date header whenever the publication day changes
                        if (i == 0 || !isSameDay(startDate, item.datePublication)) {
                            // The first item always opens a date header; after that, a new header
                            // appears only when the publication day changes from the last header's
                            // date.
                            startDate = item.datePublication
                            result.add(HeaderItem(date = startDate))
                        }
                        // Items in live listings never show a group title; only date headers are
                        // used.
                        false
                    }

                val adapterItem = item.createItem(showGroupTitle, category)
                // "card_2" items are paired two per group
                if (item.layout?.endsWith("card_2") == true) {
                    // A layout ending in "card_2" joins the pair group. With three such items in a
                    // row, the first two are emitted as one group, and the third waits for the
                    // next non-card_2 item or the end of the list.
                    bindItem(multiListHolder, item, adapterItem)
                    if (multiListHolder.items.size >= 2) {
                        result.add(multiListHolder)
                        multiListHolder = ContentGroup()
                    }
                } else {
                    // A half-filled pair is emitted before this item, so it appears ahead of it.
                    multiListHolder = flushBlock(multiListHolder, result)
                    result.add(adapterItem)
                }
            }
        }
        // A podcast empties the pair group and a non-podcast empties the podcast group, so at most
        // one of these two is non-empty here, and the order of the two flushes does not change the
        // output.
        flushBlock(simpleListHolder, result)
        flushBlock(multiListHolder, result)
        return result
    }

    /**
     * Categories, titles, image texts, kicker, lead and section title are converted from HTML to
     * plain text. videoList comes from the category, and the iframe is derived from mediaFile.
     */
    private fun ListItemEntity.createItem(needGroupTitle: Boolean, item: Category2): ListItem =
        ListItem(
            articleId,
            typeMapper.toArticleType(type),
            duration,
            link,
            categoryName.htmlToText(),
            title.htmlToText(),
            imageSmall,
            imageMedium,
            imageTower,
            imageDescription?.htmlToText(),
            imageCopyright?.htmlToText(),
            needGroupTitle,
            kicker?.htmlToText(),
            isActiveLive,
            genre,
            authorsMapper.toAuthors(authors),
            datePublication,
            dateModification,
            lead?.htmlToText(),
            mediaFile,
            mediaDuration,
            mediaTitle,
            iframeMapper.mapIframe(mediaFile),
            sponsorMapper.toDomain(sponsor),
            tagsMapper.split(tags),
            paid,
            videoList = item.isVideos(),
            typeName = typeName,
            sectionTitle = sectionTitle?.htmlToText(),
            layout = layout,
            customLayout = customLayout,
            seriesName = seriesName,
        )

    /**
     * Layout and mediaType are overwritten by each item added, so the group takes them from its
     * latest item; mediaType is null when no MediaType2 value equals customLayout. The title keeps
     * its first non-null value unless a groupName is passed, which always replaces it. Pairs pass
     * no groupName, so their title is the first item's title.
     */
    private fun bindItem(
        holder: ContentGroup,
        entity: ListItemEntity,
        item: ListItem,
        groupName: String? = null
    ) {
        holder.layout = entity.layout
        holder.title = groupName ?: holder.title ?: entity.title
        holder.mediaType = MediaType2.entries.firstOrNull { it.value == entity.customLayout }
        holder.items.add(item)
    }

    /**
     * If the group has items, it is added to result and a fresh group is returned; otherwise the
     * same empty group is returned, so callers can always reassign their holder to the return
     * value.
     */
    private fun flushBlock(
        simpleListHolder: ContentGroup,
        result: MutableList<Any>
    ): ContentGroup {
        if (simpleListHolder.items.isNotEmpty()) {
            result.add(simpleListHolder)
            return ContentGroup()
        }
        return simpleListHolder
    }

    // ---- listing: SubcategoryByIdQuery ------------------------------------

    fun mapListItems(
        categoryName: String,
        result: List<SubcategoryByIdQuery.Article2>
    ): List<ListItemEntity> {
        // Subcategory listings have no group title and no layout; entries where every fragment is
        // null are skipped.
        val articles = mutableListOf<ListItemEntity>()
        for (art in result) {
            val fragments = art.fragments
            val item = createListItem(
                categoryName,
                null,
                fragments.articleListFragment,
                fragments.galleryFragment,
                fragments.videoFragment,
                fragments.podcastFragment,
                fragments.externalTeaserFragment,
                fragments.dossierFragment,
                fragments.chappatteFragment,
                fragments.audioFragment,
                layout = null,
            )
            item?.let { articles.add(it) }
        }
        return articles
    }

    // ---- sections: ListByPathQuery ----------------------------------------

    fun mapSections(
        categoryName: String,
        result: List<ListByPathQuery.BlocksByPath>
    ): List<ListItemEntity> {
        val sections = mutableListOf<ListItemEntity>()
        for (block in result) {
            val blockTitle: String? = block.title
            // Layouts are matched to content by position within the block.
            val layouts = if (twoColumns) block.tabletLayouts else block.layouts
            // A block with null content adds nothing. Each element is cast to Content2, and the
            // cast throws if an element has another type.
            block.content?.toList()?.forEachIndexed { index, it ->
                val fragments = (it as ListByPathQuery.Content2).fragments
                // Each item takes the block title as its group name and the layout at the same
                // index. If the layout list is shorter than the content, or is null, the layout is
                // null; a non-string element makes the cast throw.
                val item = createListItem(
                    categoryName = categoryName,
                    blockTitle,
                    article = fragments.articleListFragment,
                    gallery = fragments.galleryFragment,
                    video = fragments.videoFragment,
                    podcast = fragments.podcastFragment,
                    externalTeaser = fragments.externalTeaserFragment,
                    dossier = fragments.dossierFragment,
                    chappatte = fragments.chappatteFragment,
                    audio = fragments.audioFragment,
                    layout = layouts?.getOrNull(index) as String?,
                    customLayout = null,
                )
                item?.let { sections.add(it) }
            }
        }
        return sections
    }
}
