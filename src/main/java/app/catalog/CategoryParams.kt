package app.catalog

import catalog.model.CatalogRootCategoryEntity
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams

/** Create api parameters by category */
fun byCategory(category: CatalogRootCategoryEntity): GeneralCategoryApiParams {
    // Every builder here sorts by "rank desc", so all category queries come back in the same
    // order.
    return GeneralCategoryApiParams(
        order = "rank desc",
        categoryId = category.id.toString(),
    )
}

/** Create api parameters by id */
fun byId(id: Long): GeneralCategoryApiParams {
    return GeneralCategoryApiParams(
        order = "rank desc",
        categoryId = id.toString(),
    )
}

/** Create api parameters by category ids */
fun byCids(vararg cids: String): GeneralCategoryApiParams {
    // An empty vararg gives an empty cids list; categoryId is not passed here.
    return GeneralCategoryApiParams(
        order = "rank desc",
        cids = cids.toList()
    )
}

/** Create api parameters for the first page */
fun firstPage(): GeneralCategoryApiParams {
    return GeneralCategoryApiParams(order = "rank desc", page = 1)
}
