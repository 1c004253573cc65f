/*
 * Immutable root catalog category, exposed as a CatalogEntity. It holds the category id, names and
 * slug, publication count, optional ISO code, title publication and image, a country flag and its
 * publication type.
 */
package catalog.model

import publication.CatalogEntity

data class CatalogRootCategoryEntity(
    val categoryId: Long,
    val name: String,
    val displayName: String,
    val slug: String,
    val iso: String?,
    val publicationsCount: Int,
    val titlePublicationCid: String?,
    val isCountry: Boolean,
    val displayNameLang: String,
    val imageUrl: String?,
    val rootCategoryType: CatalogPublicationType
) : CatalogEntity {

    /**
     * Replaces the data-class text: the label reads CatalogRootItemCategoryEntity and categoryId
     * prints as id. Log searches must use these names; equality still compares every property.
     */
    override fun toString(): String {
        return "CatalogRootItemCategoryEntity(" +
                "id=$categoryId, " +
                "name=$name, " +
                "displayName=$displayName, " +
                "slug=$slug, " +
                "iso=$iso, " +
                "publicationsCount=$publicationsCount, " +
                "titlePublicationCid=$titlePublicationCid, " +
                "isCountry=$isCountry, " +
                "displayNameLang=$displayNameLang" +
                ", imageUrl=$imageUrl" +
                ", rootCategoryType=$rootCategoryType" +
                ")"
    }
}
