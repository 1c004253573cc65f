/*
 * Moves a user's bookmarks from query results to stored list items, then to display items.
 * mapBookmarkEntities hands each bookmark's content fragments to ListItemMapper.createListItem
 * under the category name "bookmarks". toBookmarkItems later turns the stored items into display
 * items under a fixed bookmarks category.
 */
package ch.welvalia.data.datasource.mapper

import ch.welvalia.data.datasource.entity.ListItemEntity
import javax.inject.Inject
import model.Category2
import app.bookmarks2.BookmarksForUserQuery

class BookmarkListMapper @Inject constructor(
    private val listMapper: ListItemMapper
) {

    fun toBookmarkItems(entity: List<ListItemEntity>): List<Any?> {
        // The Category2 here has id and title "bookmarks", the same name that mapBookmarkEntities
        // passes to createListItem.
        return listMapper.buildDisplayItems(
            entity      = entity,
            category    = Category2(
                categoryId = "bookmarks",
                title   = "bookmarks",
            ),
        )
    }

    /**
     * Converts the bookmarks returned by GraphQL to list item entities,
     * skipping the ones that can't be mapped.
     */
    fun mapBookmarkEntities(
        result: List<BookmarksForUserQuery.BookmarksForUser>?
    ): List<ListItemEntity> {
        // A null result gives an empty list, not null.
        if (result == null) return emptyList()
        val listItemEntity = mutableListOf<ListItemEntity>()
        result.forEach { item ->

            val fragments = item.fragments()
            // Every fragment variant of the bookmark is passed, with no group title and no layout;
            // a null return drops this bookmark.
            val entity = listMapper.createListItem(
                    categoryName        = "bookmarks",
                    groupTitle          = null,
                    article             = fragments.articleListFragment,
                    gallery             = fragments.galleryFragmentValue,
                    video               = fragments.videoFragmentValue,
                    podcast             = fragments.podcastFragmentValue,
                    externalTeaser      = fragments.externalTeaserFragment,
                    dossier             = fragments.dossierFragment,
                    chappatte           = fragments.chappatteFragment,
                    audio               = fragments.audioFragment,
                    layout              = null,
                    )
            if (entity != null) {
                listItemEntity.add(entity)
            }
        }
        // Query order is kept, minus dropped items; three bookmarks with one unmappable give two
        // entries.
        return listItemEntity

    }

}
