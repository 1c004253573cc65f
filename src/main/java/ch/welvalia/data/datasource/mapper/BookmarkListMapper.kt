package ch.welvalia.data.datasource.mapper

import ch.welvalia.data.datasource.entity.ListItemEntity
import javax.inject.Inject
import model.Category2
import app.bookmarks2.BookmarksForUserQuery

class BookmarkListMapper @Inject constructor(
    private val listMapper: ListItemMapper
) {

    /**
     * Wraps the entities in a fixed "bookmarks" category for the shared display builder.
     */
    fun toBookmarkItems(entity: List<ListItemEntity>): List<Any?> {
        return listMapper.buildDisplayItems(
            items       = entity,
            category    = Category2(
                id      = "bookmarks",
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
        // A null result gives an empty list rather than null.
        if (result == null) return emptyList()
        val listItemEntity = mutableListOf<ListItemEntity>()
        result.forEach { item ->

            val entity = listMapper.createListItem(
                    contentType         = "bookmarks",
                    contentTypeId       = null,
                    articleListFragment = item.fragments().articleListFragment(),
                    galleryFragment     = item.fragments().galleryFragment(),
                    videoFragment       = item.fragments().videoFragment(),
                    podcastFragment     = item.fragments().podcastFragment(),
                    externalTeaserFragment = item.fragments().externalTeaserFragment(),
                    dossierFragment     = item.fragments().dossierFragment(),
                    chappatteFragment   = item.fragments().chappatteFragment(),
                    audioFragment       = item.fragments().audioFragment(),
                    categoryContentType = null,
                    categoryContentTypeId = null,

                    )
            // A bookmark that maps to null is skipped; the remaining ones keep their input order.
            if (entity != null) {
                listItemEntity.add(entity)
            }
        }
        return listItemEntity

    }

}
