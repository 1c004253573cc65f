/*
 * Supplies the catalog's category lists: a "top free" entry, local filter categories, country
 * categories and remote navigation groups. refreshCategories asks the remote source for at most
 * one publication and sets or clears the free-category flow. observeCategories maps local filter
 * categories through two mappers. On each emission it takes the first ExpandedKind item and
 * rebuilds the shared country flow. So getCountriesCategory stays null until that flow has been
 * collected and has emitted a list containing such an item.
 */
package com.lanvinix.pressreader.android.data.repository

import app.catalog.mapper.CatalogMapper
import app.catalog2.CatalogRootItemMapper
import app.catalog3.ArticleRepository
import app.catalog3.LibraryRepository
import app.catalog3.ProfileRepository
import com.evsanor.pressreader.android.catalog.R
import catalogfilter.CategoryFilterType
import catalogfilter.CategoryItem
import catalog.repository.CategoryRepository
import com.lanvinix.pressreader.android.data.database.mapper.ArticleMapper
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.UserSocialProfile
import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class CategoryRepositoryImpl @Inject constructor(
    private val remoteDataSource: ArticleRepository,
    private val catalogResourcesRemoteDataSource: ProfileRepository,
    private val userProfileRepository: UserProfileRepository,
    private val serviceReachability: ServiceReachability,
    private val hotzoneController: HotzoneController,
    private val resourceManager: ResourcesManager,
    private val localDataSource: LibraryRepository,
    private val catalogRootLocalItemMapper: ArticleMapper,
    private val catalogRootItemMapper: CatalogRootItemMapper
) : CategoryRepository {

    /**
     * Built here from resourceManager rather than injected, and shared by both observe methods.
     */
    private val categoryResourceMapper = CatalogMapper(resourceManager)

    /**
     * Null until refreshCategories finds free publications, and reset to null whenever it finds
     * none.
     */
    private val _freeCategory = MutableStateFlow<CategoryItem?>(null)
    /**
     * Written only by updateCountryCategories, which runs as a side effect of collecting
     * observeCategories.
     */
    private val _categories = MutableStateFlow<List<CategoryItem>?>(null)

    /**
     * Returns the mutable flow itself, so callers can also write to it.
     */
    override fun getFreeCategory(): MutableStateFlow<CategoryItem?> = _freeCategory
    override fun getCountriesCategory(): MutableStateFlow<List<CategoryItem>?> = _categories
    /**
     * Builds a new item on every call; nothing is cached.
     */
    override fun getCategoryStore(): CategoryItem =
        CategoryItem(
            title = resourceManager.getString(R.string.books),
            type = CategoryFilterType.UnknownFilterType,
            topLevel = true
        )

    override suspend fun refreshCategories() {
        // Only whether any publication exists matters, so one item is enough.
        val params = GeneralCategoryApiParams(limit = 1)
        // A failed call, null items or an empty list all give false, so a network error also
        // clears the free category.
        val hasFreePublications: Boolean = remoteDataSource
            .getPublications(params)
            .getOrNull()
            ?.items
            ?.any() == true
        if (hasFreePublications) {
            _freeCategory.value = CategoryItem(
                title = resourceManager.getString(R.string.top_free),
                type = CategoryFilterType.AllFilterType,
                topLevel = true
            )
        } else {
            _freeCategory.value = null
        }
    }

    override fun observeCategories(): Flow<List<CategoryItem>> {
        // Each local emission is mapped to entities, then to resource-backed items, before the
        // country side effect runs.
        return localDataSource.getFilterCategories()
            .map { result ->
                result
                    .let(catalogRootLocalItemMapper::mapList)
                    .let(categoryResourceMapper::map)
            }
            .onEach { result ->
                result.firstOrNull { it.type == CategoryFilterType.ExpandedKind }
                    ?.let { updateCountryCategories(it) }
            }

    }

    /**
     * Collects candidate country ISOs in order: the hotzone country, then each online service's
     * profile country. The device country is tried only if both gave none. Every candidate must
     * appear among the ISOs of the expanded category's children.
     */
    private fun updateCountryCategories(category: CategoryItem) {
        // If the category has no children, nothing passes the checks and the country flow becomes
        // an empty list.
        val allowedIsos = category.categories.orEmpty().map { it.iso }

        val countries = arrayListOf<String>()
        val currentCountry = hotzoneController.currentCountry
        if (Country.isValidIsoCode(currentCountry) && allowedIsos.contains(currentCountry)
        ) {
            countries.add(currentCountry.lowercase(Locale.getDefault()))
        }

        val services = serviceReachability.onlineServices
        for (service in services) {
            // Each service gets its own try, so one failure is logged and the loop moves on;
            // blockingGet blocks the calling thread.
            try {
                val socialProfile = userProfileRepository
                    .getUserSocialProfile(
                        service = service,
                        force = false,
                        additionalInfo = false,
                    )
                    .onErrorReturn { emptySocialProfile(it) }
                    .blockingGet()
                // The profile's fifth component is used as its country ISO.
                val iso = socialProfile.component5()
                if (Country.isValidIsoCode(iso) && iso != null) {
                    if (allowedIsos.contains(iso)) {
                        countries.add(iso.lowercase(Locale.getDefault()))
                    }
                }
            } catch (e: Exception) {
                Timber.tag("CatalogFilterDataRepository").e(e, "Error getting user social profile: ")
            }
        }

        // Device country is only a fallback, e.g. hotzone invalid and no profile ISO allowed.
        if (countries.isEmpty()) {
            val deviceCountry = Country.getDeviceCountry()
            if (deviceCountry != null && deviceCountry.isoCode.lowercase(Locale.getDefault()).let { iso ->
                    allowedIsos.contains(iso)
                }
            ) {
                countries.add(deviceCountry.isoCode.lowercase(Locale.getDefault()))
            }
        }
        // toSet drops repeats, e.g. hotzone "ca" and a profile "ca" give one item, and it keeps
        // first-seen order.
        val list = countries.toSet().toList().map {
            // A missing id is passed on as the text "null"
            val id = category.categories?.firstOrNull { country -> country.iso.equals(it, true) }?.categoryId.toString()
            // The name and ISO code shown come from Country, built from the lowercase code.
            val country = Country(it, null, 0)

            CategoryItem(
                title = country.name,
                type = CategoryFilterType.CategoryKey(
                    iso = country.isoCode,
                    icon = catalogResourcesRemoteDataSource.getFlagUrl(country.isoCode),
                    id = id
                ),
                topLevel = true
            )
        }
        // Replaces the whole list, even when it is empty.
        _categories.value = list
    }

    override fun observeCategoriesFor(
        categories: List<String>,
        path: String
    ): Flow<List<CategoryItem>> {
        // Each remote emission is mapped separately; a failed result or one without data becomes
        // an empty list.
        return remoteDataSource.getNavigationGroups(categories                 , path)
            .map { result ->
                result
                    .getOrNull()
                    ?.let {
                        val toEntity = catalogRootItemMapper.map(it.items)
                        categoryResourceMapper.map(toEntity)
                    }
                    .orEmpty()
            }
    }

    /**
     * The error is dropped; a default profile lets blockingGet return instead of throwing.
     */
    private fun emptySocialProfile(e: Throwable): UserSocialProfile {
        return UserSocialProfile()
    }


}
