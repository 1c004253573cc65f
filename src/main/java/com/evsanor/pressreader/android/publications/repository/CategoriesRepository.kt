/*
 * Loads and caches the catalog category list and the images base URL for the preferred service.
 * loadCategoriesIfNeeded is the asynchronous entry point: it starts a load only from the
 * uninitialized state, defers while a load is running, and otherwise returns the cached value. The
 * load runs on computation threads and delivers its result on the main thread. loadSync fills the
 * same fields by blocking, and clear cancels pending work and resets the state.
 */
package com.evsanor.pressreader.android.publications.repository

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.isUninitialized
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.localstore.LocalStoreMainRepository
import com.evsanor.pressreader.android.publications.model.CidFilter
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class CategoriesRepository {
    private val subscription = CompositeDisposable()
    var categoriesImageUrl: String? = null

    /**
     * Moves from Uninitialized to Loading to Loaded or an error; a load that finds an empty
     * catalog puts back the value held before it started.
     */
    var categories: Resource<List<Category>> = Resource.Uninitialized()

    /**
     * Set when a caller asks while a load is running, and checked once that load succeeds.
     */
    internal var hasDelayedLoadRequest: Boolean = false

    internal fun getService(): Service? =
        ServiceLocator.getInstance().serviceManager.preferredService

    private fun loadCategories(completion: (Resource<List<Category>>) -> Unit) {
        // Without a service nothing happens and completion is never called; the state stays as it
        // was, so a later call retries.
        if (getService() == null) return
        val originalCategories = categories
        categories = originalCategories.toLoading()
        // Marker instance: an empty catalog restores the previous categories
        val categoriesDefault = ArrayList<Category>()
        subscription.add(
            Single
                .fromCallable { CatalogManager.get(getService()).isEmpty() }
                .flatMap {
                    if (it) {
                        Single.just(Pair(categoriesDefault, ""))
                    } else {
                        val categoriesSingle = Single.fromCallable {
                            LocalStoreMainRepository.getInstance().allCategories
                        }
                        val imageUrlSingle = ClientConfigService.getImagesUrls(getService())
                        // Waits for both the stored categories and the images URL; if either
                        // fails, the error branch runs.
                        Single.zip(categoriesSingle, imageUrlSingle, BiFunction<List<Category>, String, Pair<List<Category>, String>> { t1, t2 ->
                            Pair(t1, t2)
                        }).subscribeOn(Schedulers.computation())
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Identity, not equality, is compared, so an empty list from the local
                        // store still counts as a real result.
                        if (it.first === categoriesDefault) {
                            categories = originalCategories
                        } else {
                            categoriesImageUrl = it.second
                            categories = Resource.Loaded(it.first)
                        }
                        completion(categories)
                        if (hasDelayedLoadRequest) {
                            hasDelayedLoadRequest = false
                            // Re-checks the state with the first caller's completion, since the
                            // deferred caller's completion was never stored. If categories were
                            // restored to uninitialized, this starts another load; otherwise the
                            // returned value is dropped.
                            loadCategoriesIfNeeded(completion)
                        }
                    },
                    {
                        // The error state is built from the current value via toError and passed
                        // to the same completion.
                        categories = categories.toError("", true)
                        completion(categories)
                    }
                )
        )
    }

    fun clear() {
        // Disposes in-flight loads so their callbacks won't fire; the container stays usable for
        // later loads.
        subscription.clear()
        categories = Resource.Uninitialized()
        hasDelayedLoadRequest = false
    }

    /**
     * Returns null when the result comes later through completion. For example, a first call
     * starts a load and returns null, a call during that load only sets the deferred flag and
     * returns null, and a call after success returns the Loaded value directly.
     */
    fun loadCategoriesIfNeeded(completion: (Resource<List<Category>>) -> Unit): Resource<List<Category>>? {
        return when (categories) {
            is Resource.Loading -> {
                hasDelayedLoadRequest = true
                null
            }
            else -> if (categories.isUninitialized()) {
                loadCategories(completion)
                null
            } else {
                categories
            }
        }
    }

    /**
     * Runs on the calling thread and blocks on the images URL request; it skips the Loading state
     * and the deferred flag.
     */
    fun loadSync() {
        if (getService() != null) categoriesImageUrl =
            ClientConfigService.getImagesUrls(getService()).blockingGet()

        // Supplements are kept only in smart edition mode with the catalog enabled and with the
        // first explorer item's cidFilter set to CidFilter.All.
        val isSmartGuide = with(ServiceLocator.getInstance().appConfiguration) {
            appMode.isSmartEdition && navigationOptions.isCatalogEnabled &&
                PubHubConfiguration.oem_explorer.items.firstOrNull()?.cidFilter is CidFilter.All
        }

        val service = ServiceLocator.getInstance().serviceManager.preferredService

        val catalogFilter = createEmptyFilter().also {
            it.skipSupplements = !isSmartGuide
            it.skipSupplementsSelection = !isSmartGuide

            // With no preferred service, the filter keeps its default services.
            if (service != null) {
                it.services = listOf(service)
            }
        }

        val categories =
            ServiceLocator.getInstance().newspaperProvider.getCategories(catalogFilter)
                ?: emptyList()

        // An empty or null result keeps the previous categories instead of replacing them with an
        // empty list.
        if (categories.isNotEmpty()) {
            this.categories = Resource.Loaded(categories)
        }
    }
}
