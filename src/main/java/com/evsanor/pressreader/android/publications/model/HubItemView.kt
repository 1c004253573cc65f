/*
 * Wraps hub items into the sections and cells the hub's lists show, with each class fixing a
 * view-type number for the adapters. Two comparisons serve list diffing. equalsByIds tells whether
 * two sections are the same section: by filter for filter-bound sections, Books and ad banners,
 * and by items otherwise. equals tells whether their shown content is unchanged, by items plus
 * each class's content(). The top-level functions turn flat item lists into one cell per item,
 * either dropping kinds that have no cell or falling back to a placeholder.
 */
package com.evsanor.pressreader.android.publications.model

import com.evsanor.pressreader.android.core.advertisement.AdItem
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity

/**
 * A section (or a cell) of the publications lists: its items and the view type the adapters build
 * for it. Sections of one filter are the same section (see [equalsByIds]); equality compares content.
 */
sealed class HubItemView<T : HubItem>(val items: List<T>, val type: Int) {

    /**
     * Throws NoSuchElementException on sections built with an empty list, such as AdBanner,
     * CoBranding or Calendar.
     */
    fun firstItem(): T = items.first()

    /** What identifies the section between two submissions: its filter, or else its items. */
    protected open val id: Any get() = items

    /**
     * Two PublicationsSections with the same filter but different titles match here while equals
     * is false, so they count as one section whose content changed.
     */
    fun equalsByIds(other: HubItemView<*>): Boolean = javaClass == other.javaClass && id == other.id

    override fun equals(other: Any?): Boolean =
        other is HubItemView<*> && javaClass == other.javaClass && type == other.type && items == other.items &&
            content() == other.content()

    /**
     * Built from the class and items only; equal sections always share both, so their hashes
     * agree, while sections that differ only in content() share a hash.
     */
    override fun hashCode(): Int = javaClass.hashCode() * 31 + items.hashCode()

    /** The section's values besides its items, compared by [equals]. */
    protected open fun content(): List<Any?> = emptyList()

    /** A section of publications of one filter; haveIssues shows them as issues. */
    abstract class FilterSection<T : HubItem>(
        items: List<T>,
        val haveIssues: Boolean,
        val filter: NewspaperFilter,
        type: Int
    ) : HubItemView<T>(items, type) {
        override val id: Any get() = filter
        // The filter sits in both id and content, so a changed filter makes a different section,
        // not a changed one.
        override fun content(): List<Any?> = listOf(haveIssues, filter)
    }

    class FeaturedPublications(items: List<HubItem.Newspaper>, haveIssues: Boolean, filter: NewspaperFilter) :
        FilterSection<HubItem.Newspaper>(items, haveIssues, filter, 1)

    class PublicationsSection(items: List<HubItem.Newspaper>, haveIssues: Boolean, filter: NewspaperFilter) :
        FilterSection<HubItem.Newspaper>(items, haveIssues, filter, 2)

    /** Split by the adapter into [PublicationsRow]s of the column count. */
    class PublicationsGrid(items: List<HubItem.Newspaper>, haveIssues: Boolean, filter: NewspaperFilter) :
        FilterSection<HubItem.Newspaper>(items, haveIssues, filter, 9)

    class FeaturedContentRow(items: List<HubItem.FeaturedContent>, haveIssues: Boolean, filter: NewspaperFilter) :
        FilterSection<HubItem.FeaturedContent>(items, haveIssues, filter, 20)

    /**
     * With no filter, a row is identified by its titles, so the same titles in another row match
     * by id.
     */
    class PublicationsRow(items: List<HubItem.Newspaper>, val haveIssues: Boolean, val isLinkedService: Boolean) :
        HubItemView<HubItem.Newspaper>(items, 3) {
        override fun content(): List<Any?> = listOf(haveIssues, isLinkedService)
    }

    class Books(
        items: List<HubItem>,
        val filter: NewspaperFilter,
        val continuationToken: String? = null,
        val standout: Boolean = false
    ) : HubItemView<HubItem>(items, 13) {
        /**
         * The continuation token and standout flag are content only, so a new page of books under
         * the same filter keeps the section's identity.
         */
        override val id: Any get() = filter
        override fun content(): List<Any?> = listOf(filter, continuationToken, standout)
    }

    /**
     * The id is the one-element list of its filter item, so headers of the same filter match even
     * when the title or flags differ.
     */
    class PublicationsHeader(
        filter: HubItem.NewspaperFilter,
        val title: String,
        val needShowSeeAll: Boolean,
        val new: Boolean,
        val standout: Boolean = false
    ) : HubItemView<HubItem.NewspaperFilter>(listOf(filter), 5) {
        override fun content(): List<Any?> = listOf(title, needShowSeeAll, new, standout)
    }

    class FeaturedPublicationsHeader(
        filter: HubItem.NewspaperFilter,
        val title: String,
        val subtitle: String,
        val fromHotSpot: Boolean = false,
        val needShowSeeAll: Boolean = true
    ) : HubItemView<HubItem.NewspaperFilter>(listOf(filter), 24) {
        override fun content(): List<Any?> = listOf(title, subtitle, fromHotSpot, needShowSeeAll)
    }

    class TextHeader(text: HubItem.Text) : HubItemView<HubItem.Text>(listOf(text), 8)

    class Filters(items: List<HubItem.Filter>) : HubItemView<HubItem.Filter>(items, 6)

    class Categories(items: List<HubItem.Category>) : HubItemView<HubItem.Category>(items, 7)

    class BannerSection(items: List<HubItem>) : HubItemView<HubItem>(items, 18)

    class AdBanner(val adItem: AdItem) : HubItemView<HubItem>(emptyList(), 25) {
        /**
         * The ad item serves as both id and content.
         */
        override val id: Any get() = adItem
        override fun content(): List<Any?> = listOf(adItem)
    }

    /**
     * With empty items and the default id, any two CoBranding sections match by id; only the
     * configuration item tells them apart in equals.
     */
    class CoBranding(val coBrandingConfigurationItem: CoBrandingConfigurationItem) : HubItemView<HubItem>(emptyList(), 27) {
        override fun content(): List<Any?> = listOf(coBrandingConfigurationItem)
    }

    class Publication(item: HubItem.Newspaper) : HubItemView<HubItem.Newspaper>(listOf(item), 4)

    class Book(item: HubItem.SingleBook) : HubItemView<HubItem.SingleBook>(listOf(item), 26)

    class FeaturedContentDocument(item: HubItem.FeaturedDocumentItem) :
        HubItemView<HubItem.FeaturedDocumentItem>(listOf(item), 21)

    class FeaturedContentNewspaper(item: HubItem.Newspaper) : HubItemView<HubItem.Newspaper>(listOf(item), 22)

    class FeaturedContentPlaceholder(item: HubItem.FeaturedContent) :
        HubItemView<HubItem.FeaturedContent>(listOf(item), 23)

    /**
     * Like ServiceSelectionHeader, Calendar and Sorting below, it has no items and no content, so
     * any two instances are equal.
     */
    class AutoDownloadHeader : HubItemView<HubItem>(emptyList(), 14)

    class ServiceSelectionHeader : HubItemView<HubItem>(emptyList(), 15)

    /**
     * Its single item is the HubItem.Loader object, so all loader cells are equal as well.
     */
    class Loader : HubItemView<HubItem>(listOf(HubItem.Loader), 16)

    class Calendar : HubItemView<HubItem>(emptyList(), 17)

    class Sorting : HubItemView<HubItem>(emptyList(), 25)
}

/** One cell per item: titles become publications, books books, the loader a loading cell. */
fun List<HubItem>.toHubItemViewPublications(): List<HubItemView<*>> = mapNotNull {
    // Kinds other than titles, books and the loader are dropped, so the result can be shorter than
    // the input.
    when (it) {
        is HubItem.Newspaper -> HubItemView.Publication(it)
        is HubItem.SingleBook -> HubItemView.Book(it)
        is HubItem.Loader -> HubItemView.Loader()
        else -> null
    }
}

/**
 * The extension above compiles to a static method taking the same List parameter, so this function
 * needs a different JVM name to coexist with it and be called from Java.
 */
@JvmName("toHubItemViewPublicationsOf")
fun toHubItemViewPublications(items: List<HubItem>): List<HubItemView<*>> = items.toHubItemViewPublications()

/**
 * One cell per featured item: a document becomes a document cell, a title of the catalogue its
 * newspaper cell, and a title the catalogue does not hold (yet) a placeholder.
 */
fun featuredContentToHubItemView(items: List<HubItem.FeaturedContent>): List<HubItemView<*>> = items.map {
    // Keeps one cell per input. A publication becomes a newspaper cell only when it has a cid and
    // the newspaper provider returns a title for it; a missing cid, an unknown title or any other
    // kind of content yields a placeholder.
    when (val content = it.content) {
        is FeaturedContentEntity.Document -> HubItemView.FeaturedContentDocument(HubItem.FeaturedDocumentItem(content))
        is FeaturedContentEntity.Publication -> content.cid
            ?.let { cid -> ServiceLocator.getInstance().newspaperProvider.getNewspaper(cid) }
            ?.let { newspaper -> HubItemView.FeaturedContentNewspaper(HubItem.Newspaper(newspaper)) }
            ?: HubItemView.FeaturedContentPlaceholder(it)
        else -> HubItemView.FeaturedContentPlaceholder(it)
    }
}
