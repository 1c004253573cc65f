package app.bookmarks

import gateway.BookmarkGateway
import app.listing.ListItem
import app.usecase.UseCase
import concurrent.ThreadExecutor
import model.DataSourceMode
import io.reactivex.Observable

/**
 * UseCase for fetching bookmarks articles sorted by date
 */
class SortedBookmarksUseCase(
        private val repository: BookmarkGateway,
        threadExecutor: ThreadExecutor) : UseCase(threadExecutor) {
    /**
     * params must be a DataSourceMode and is passed to the repository unchanged.
     */
    override fun buildUseCaseObservable(params: Any?): Observable<Any> {
        return getBookmarks(params as DataSourceMode)
    }

    protected fun getBookmarks(params: DataSourceMode): Observable<Any> {
        // Maps each emitted list to a copy sorted by publication date
        return repository.listBookmarks(params)
                .map<Any> { list: List<ListItem> -> list.sortedWith(BookmarkComparator()) }
    }

    /**
     * Orders by datePublication through ComparatorUtils; sortedWith is stable, so equal dates keep
     * repository order.
     */
    class BookmarkComparator : Comparator<ListItem> {
        override fun compare(o1: ListItem, o2: ListItem): Int {
            return compareValues(o1.datePublication, o2.datePublication)
        }
    }

}
