/*
 * Flattens a list of root catalog items into one list of category entities. Each category is
 * tagged with the publication type matched from its parent item's slug. Its image URL comes from
 * the injected ProfileRepository: a flag URL looked up by ISO code for countries, and a
 * per-category image built from a base URL for everything else. The mapper keeps no state between
 * calls.
 */
package app.catalog2

import catalog.model.CatalogPublicationType
import catalog.model.CatalogRootCategoryEntity
import app.catalog3.ProfileRepository
import com.evsanor.pressreader.android.v3.catalog.data.model.CatalogRootItemCategoryDto
import com.evsanor.pressreader.android.v3.catalog.data.model.CatalogRootItemDto
import com.evsanor.pressreader.android.utils.mapper.BaseMapper

import javax.inject.Inject

class CatalogRootItemMapper @Inject constructor(
    private val catalogResourcesRemoteDataSource: ProfileRepository
) : BaseMapper<List<CatalogRootItemDto>, List<CatalogRootCategoryEntity>>() {

    override fun map(from: List<CatalogRootItemDto>): List<CatalogRootCategoryEntity> {
        val result = mutableListOf<CatalogRootCategoryEntity>()

        // Unknown publication types fall back to PUBLICATION_TYPES
        from.forEach { item ->
            val publicationType =
                CatalogPublicationType.values().find { it.type.equals(item.slug, true) }
                    ?: CatalogPublicationType.PUBLICATION_TYPES

            // Items whose categories are null add nothing to the result, and the slug match above
            // ignores case.
            val entities = item.categories?.map {
                CatalogRootCategoryEntity(
                    categoryId = it.id.toLong(),
                    name = it.name,
                    displayName = it.displayName,
                    slug = it.slug,
                    iso = it.iso,
                    publicationsCount = it.publicationsCount,
                    titlePublicationCid = it.titlePublicationCid,
                    isCountry = it.isCountry,
                    displayNameLang = it.displayNameLang,
                    imageUrl = resolveImageUrl(it),
                    rootCategoryType = publicationType
                )
            }
            entities?.apply { result.addAll(this) }
        }
        // Returns a read-only List copy rather than the mutable builder list.
        return result.toList()
    }

    /**
     * A country with a null iso is looked up with an empty string. For other categories the result
     * is null while the base URL's value is null. Otherwise the base is used as is, so base "B/"
     * and id 12 give "B/cat-12.jpg", and the base must carry its own trailing separator.
     */
    private fun resolveImageUrl(item: CatalogRootItemCategoryDto): String? {
        return if (item.isCountry) {
            catalogResourcesRemoteDataSource.getFlagUrl(item.iso ?: "")
        } else {
            catalogResourcesRemoteDataSource.getImageUrl().value?.let { baseUrl ->
                "${baseUrl}cat-${item.id}.jpg"
            }
        }
    }
}
