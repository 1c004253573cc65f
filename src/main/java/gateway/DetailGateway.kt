package gateway

import app.listing.ListItem
import app.model.ArticleDetail
import io.reactivex.Observable

/** Gives the full article of a list item. */
interface DetailGateway {
    fun getDetail(item: ListItem): Observable<ArticleDetail>
}
