package app.catalog

import catalog.model.CatalogRootCategoryEntity
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams

/** The API parameters of a catalogue category page. */
object CategoryParams {

    /** Create api parameters by category */
    fun byCategory(category: CatalogRootCategoryEntity): GeneralCategoryApiParams {
        // Every builder here sorts by "rank desc", so all category queries come back in the same
        // order.
        return GeneralCategoryApiParams(
            orderBy = "rank desc",
            has = category.categoryId.toString(),
        )
    }

    /** Create api parameters by id */
    fun byId(id: Long): GeneralCategoryApiParams {
        return GeneralCategoryApiParams(
            orderBy = "rank desc",
            has = id.toString(),
        )
    }

    /** Create api parameters by category ids */
    fun byCids(vararg cids: String): GeneralCategoryApiParams {
        // An empty vararg gives an empty cids list; no category id (has) is passed here.
        return GeneralCategoryApiParams(
            orderBy = "rank desc",
            cids = cids.toList()
        )
    }

    /** Create api parameters for the first page */
    fun firstPage(): GeneralCategoryApiParams {
        return GeneralCategoryApiParams(orderBy = "rank desc", offset = 0)
    }
}
