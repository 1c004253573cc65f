/*
 * Backs a publications screen that runs in one of two modes, picked by whether the filter passed
 * to init carries cids. With no cids, the search repository loads newspapers and its results are
 * mapped into SearchResultVM items. With cids, each cid's first service is used to load latest
 * issues, every cid gets its own LiveData, and the combined searchResult is published once all of
 * them hold Loaded. init must run before any other call, because it sets the lateinit fields.
 * Catalog updates trigger a reload, and onCleared disposes subscriptions and clears both
 * repositories.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.data
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.services
import com.evsanor.pressreader.android.core.events.CatalogUpdated
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.events.FilterEvent
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.publications.repository.PublicationsSearchRepository
import com.evsanor.pressreader.android.rx.RxBus

import dagger.multibindings.StringKey

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PublicationsIssuesViewModel
	@Inject
	constructor(
		private val resourcesManager: ResourcesManager,
		@StringKey("PublicationsIssues") private val searchRepository: PublicationsSearchRepository
	) : ViewModel(), BasePublicationsFilterableViewModel {

		lateinit var cids: List<String>
		var baseUrl: String = ""
		lateinit var searchResult: LiveData<Resource<SearchResultVM>>
		private var originalFilter: NewspaperFilter? = null
		private var subscription = CompositeDisposable()
		private val latestIssuesRepository = LatestIssuesRepository(8)
		lateinit var latestIssuesLiveDataList: List<MutableLiveData<Resource<SearchResultVM>>>
		lateinit var titles: MutableList<String>
		val haveIssues = true
		// Computed on first access only, so later changes to the filter's title are not reflected.
		val title: String by lazy {
			filter.title
		}
		var categoriesImageUrl: String? = null
		override val filterEvent = MutableLiveData<FilterEvent>()
		override val filterLiveData: MutableLiveData<BasePublicationsFilterableViewModel.FilterData> =
			MutableLiveData()

		// Read from the search repository on every access, so it reflects whatever filter init or
		// the repository last set.
		val filter: NewspaperFilter
			get() = searchRepository.searchFilter

		// Returns null when the resource has no data, or when init has not stored an original
		// filter. For example, 3 newspapers with canLoadNextPage give 4 items, the last one a
		// Loader.
		private fun buildLatestIssuesSearchResult(res: Resource<List<Newspaper>>): SearchResultVM? {
			if (res.data() != null) {
				val list = buildNewspaperItemViews(res, false)
					.toMutableList()
				if (res.canLoadNextPage) {
					list.addAll(listOf(HubItemView.Loader()))
				}
				return originalFilter?.let { SearchResultVM(it, list, emptyList(), emptyList(), emptyList()) }
			}
			return null
		}

		// Null data yields an empty list rather than null.
		fun buildNewspaperItemViews(res: Resource<List<Newspaper>>, showTitle: Boolean): List<HubItemView<*>> {
			val newspapers = res.data()?.map {
				HubItemView.Publication(
					HubItem.Newspaper(
						it,
						showTitle = showTitle
					)
				)
			} ?: emptyList()
			return newspapers
		}

		// search mode when no cids were given
		private fun isSearchMode(): Boolean = cids.isEmpty()

		// Uses blocking calls, so it must run off the main thread, and init subscribes it on io.
		// Without a preferred service it completes and leaves both URLs unchanged; a failing fetch
		// makes the Completable error.
		private fun load() = Completable.fromAction {
			ServiceLocator.getInstance().getServiceManager().preferredService?.let { service ->
				baseUrl = ClientConfigService.getThumbnailUrl(service).blockingGet()
				categoriesImageUrl = ClientConfigService.getImagesUrls(service)
					.blockingGet()
			}
		}

		// In cid mode the query is ignored. Cids whose newspaper is unknown or has no services are
		// skipped silently.
		private fun loadNewspapers(query: String?) {
			if (isSearchMode()) {
				searchRepository.loadNewspapers(query)
			} else {
				// we have cids as initial parameter
				cids.forEach { cid ->
					ServiceLocator.getInstance().newspaperProvider.getNewspaper(cid)
						?.services?.firstOrNull()?.let { service ->
							latestIssuesRepository.loadMoreLatestIssuesIfCanLoadNext(
								service to cid
							)
						}
				}
			}
		}

		// Only the first call takes effect; later calls return before touching any state, so a
		// different filter passed later is ignored.
		fun init(originalFilter: NewspaperFilter) {
			if (this.originalFilter == null) {
				this.originalFilter = originalFilter
			} else {
				return
			}
			cids = originalFilter.cidList
			// Both lists are indexed by cid position, so titles[i] and latestIssuesLiveDataList[i]
			// belong to cids[i].
			titles = MutableList(cids.size) { "" }
			latestIssuesLiveDataList = MutableList(cids.size) { MutableLiveData() }
			searchRepository.searchFilter = originalFilter
			subscription.add(
				RxBus.getDefault()
					.observerFor(CatalogUpdated::class.java)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe {
						// If no primary service exists the event is ignored; otherwise the filter
						// gets that service and loading restarts with the current keyword.
						ServiceLocator.getInstance().getServiceManager().primaryService?.let {
							filter.service = it
							loadNewspapers(filter.filterKeyword)
						}
					}
			)

			if (!isSearchMode()) {
				// postValue delivers Uninitialized asynchronously on the main thread.
				searchResult = MutableLiveData<Resource<SearchResultVM>>().apply {
					postValue(Resource.Uninitialized())
				}
				// Without a primary service at init time, no latest-issue subjects are observed
				// here, so searchResult keeps its initial value.
				if (ServiceLocator.getInstance().getServiceManager().primaryService != null) {
					// Shared by every cid's subscriber, so a single flag tracks whether the
					// combined result has been published.
					var wasLoaded = false
					val loader = CompositeDisposable()
					for (index in cids.indices) {
						val cid = cids[index]
						val newspaper = ServiceLocator.getInstance().newspaperProvider.getNewspaper(cid)
						newspaper?.services?.firstOrNull()?.let { service ->
							loader.add(
								latestIssuesRepository.obtainLatestIssuesSubject(service to cid)
									.subscribeOn(Schedulers.computation())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe {
										// Errors are rewritten with the connection-error string
										// while keeping whether retry is possible.
										val latestIssues =
											if (it is Resource.Error) it.toError(
												resourcesManager.getString(R.string.error_connection),
												it.canTryAgain
											) else
												it
										// Keeps the resource state but carries the built
										// SearchResultVM as its data.
										val result = latestIssues.copyWith(buildLatestIssuesSearchResult(latestIssues))

										when (result) {
											is Resource.Error -> {
												// One error replaces the whole screen result; it is
												// published again once every cid has loaded.
												wasLoaded = false
												(searchResult as MutableLiveData).value = result
											}
											else -> {
												titles[index] = it.data()?.firstOrNull()?.title ?: ""
												// With two cids, if cid 0 is Loaded while cid 1 is
												// still loading, nothing is published. When cid 1
												// becomes Loaded, cid 1's result becomes the screen
												// result.
												latestIssuesLiveDataList[index].value = result

												// check if all latest issues is loaded
												val allLoaded =
													latestIssuesLiveDataList.all { it.value is Resource.Loaded }
												// The screen result is published when every cid's
												// LiveData holds Loaded, first or after an error;
												// other updates reach only the per-cid LiveData.
												if (!wasLoaded && allLoaded) {
													// Here we publish the result of latest issues screen
													wasLoaded = true
													(searchResult as MutableLiveData).value = result
												}
											}
										}
									}
							)
						}
					}
				}
			} else {
				// When the original filter names a country, that single country replaces the
				// country list the repository returned.
				searchResult = searchRepository.searchResult.map {
					it.copyWith(
						it.data()?.let { data ->
							val countries = originalFilter.country?.let { country -> listOf(country) }
								?: data.countries

							SearchResultVM(
								data.filter,
								buildNewspaperItemViews(data.newspapers, true),
								countries,
								data.categories,
								data.languages,
								data.regions,
								data.customCategories
							)
						}
					)
				}
			}
			// Newspapers load after the thumbnail and image URLs have been fetched, or after that fetch fails.
			subscription.add(
				load()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({ loadNewspapers(filter.filterKeyword) }, { loadNewspapers(filter.filterKeyword) })
			)
		}

		// Disposing first stops the catalog and load callbacks before the repositories are
		// cleared.
		override fun onCleared() {
			super.onCleared()
			subscription.dispose()

			searchRepository.clear()
			latestIssuesRepository.clear()
		}

		// Ignored in search mode. In cid mode it asks the repository for all latest issues of that
		// cid through its first service.
		fun onPublicationsEndReached(cid: String) {
			if (!isSearchMode()) {
				ServiceLocator.getInstance().newspaperProvider.getNewspaper(cid)
					?.services?.firstOrNull()?.let { service ->
						latestIssuesRepository.loadAllLatestIssues(
							service to cid
						)
					}
			}
		}

		// Reuses the current filter keyword, taking the same path as the initial load.
		fun onTryAgainPressed() = loadNewspapers(filter.filterKeyword)
	}
