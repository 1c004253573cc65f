package gateway

import app.listing.ListItem
import app.model.ArticleDetail
import io.reactivex.Observable

/** Gives the detail of a list item, by its id or else by its link. */
interface DetailGateway {
    fun getDetail(item: ListItem): Observable<ArticleDetail>
}
