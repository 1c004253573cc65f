/*
 * Converts between ArticleEntity and CatalogRootCategoryEntity field by field, in the same order
 * in both directions. map turns the stored category type string into a CatalogPublicationType, and
 * reverse writes that type's string back.
 */
package com.lanvinix.pressreader.android.data.database.mapper

import article.ArticleEntity
import catalog.model.CatalogPublicationType
import catalog.model.CatalogRootCategoryEntity
import com.evsanor.pressreader.android.utils.mapper.Mapper
import javax.inject.Inject

class ArticleMapper @Inject constructor() : Mapper<ArticleEntity, CatalogRootCategoryEntity>() {
    /**
     * A categoryType that matches no CatalogPublicationType type, compared ignoring case, becomes
     * CATEGORIES. After that, reverse returns the CATEGORIES string instead of the one that was
     * stored.
     */
    override fun map(from: ArticleEntity) =
        CatalogRootCategoryEntity(
            from.id,
            from.name,
            from.displayName,
            from.slug,
            from.iso,
            from.publicationsCount,
            from.titlePublicationCid,
            from.isCountry,
            from.displayNameLang,
            from.imageUrl,
            CatalogPublicationType.values().find { it?.type.equals(from.categoryType, ignoreCase = true) } ?: CatalogPublicationType.CATEGORIES
        )

    override fun reverse(to: CatalogRootCategoryEntity) =
        ArticleEntity(
            to.categoryId, to.name, to.displayName, to.slug, to.iso, to.publicationsCount,
            to.titlePublicationCid, to.isCountry, to.displayNameLang, to.imageUrl, to.rootCategoryType.type
        )
}
