package gateway

import io.reactivex.Observable
import model.Category
import model.DataSourceMode

/** Gives the list elements of one category. */
interface ArticleListRepository {
    fun loadList(category: Category, dataSourceMode: DataSourceMode): Observable<List<Any>>
}
