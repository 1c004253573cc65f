package gateway

import app.listing.ListItem
import io.reactivex.Observable
import model.DataSourceMode

/** Gives the signed-in user's bookmarks and adds or deletes one. */
interface BookmarkGateway {
    fun listBookmarks(dataSourceMode: DataSourceMode): Observable<List<ListItem>>

    fun add(itemId: String): Observable<Boolean>

    fun isBookmarked(itemId: String): Observable<Boolean>

    fun clearCache(): Observable<Boolean>

    fun delete(itemId: String): Observable<Boolean>
}
