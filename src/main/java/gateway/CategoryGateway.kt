package gateway

import io.reactivex.Observable
import model.Category
import model.DataSourceMode

/** Gives the categories of the home menu. */
interface CategoryGateway {
    fun listCategories(dataSourceMode: DataSourceMode): Observable<List<Category>>
}
