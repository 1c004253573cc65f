package app.bookmarks

import app.bookmarks.repository.BookmarkGateway
import app.listing.ListItem
import app.usecase.UseCase
import app.util.ComparatorUtils
import concurrent.ThreadExecutor
import model.DataSourceMode
import wf.r_2

/**
 * UseCase for fetching bookmarks articles sorted by date
 */
class SortedBookmarksUseCase(
        private val repository: BookmarkGateway,
        threadExecutor: ThreadExecutor) : UseCase(threadExecutor) {
    /**
     * params must be a DataSourceMode and is passed to the repository unchanged.
     */
    override fun buildUseCaseObservable(params: Any?): r_2<*> {
        return getBookmarks(params as DataSourceMode)
    }

    protected fun getBookmarks(params: DataSourceMode): r_2<*> {
        // Maps each emitted list to a copy sorted by publication date
        return repository.getAll(params)
                .Y { list: List<ListItem> -> list.sortedWith(BookmarkComparator()) }
    }

    /**
     * Orders by datePublication through ComparatorUtils; sortedWith is stable, so equal dates keep
     * repository order.
     */
    class BookmarkComparator : Comparator<ListItem> {
        override fun compare(o1: ListItem, o2: ListItem): Int {
            return ComparatorUtils.compareValues(o1.datePublication, o2.datePublication)
        }
    }

}
