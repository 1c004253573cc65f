/*
 * Caches newspapers and their latest issues, keyed by service plus either a comma-joined cid
 * string or a Section. Latest issues are published through one BehaviorSubject per key and fetched
 * in pages, while newspaper lists are held as plain Resource values in a map. Each load first
 * checks whether the service's catalog is empty, then queries the local newspaper database off the
 * main thread, calls the issue service on the io scheduler for latest issues, and writes results
 * back on the main thread. A request that arrives while a key is loading is recorded as a
 * delayed-request flag and handled after the pending load finishes. Service add and remove events
 * drop cached entries for services that are no longer registered.
 */
package com.evsanor.pressreader.android.publications.repository

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.sortedNewspapers
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.hasData
import com.evsanor.pressreader.android.core.isLoadedAndNotEmpty
import com.evsanor.pressreader.android.core.isLoaded
import com.evsanor.pressreader.android.core.isLoading
import com.evsanor.pressreader.android.core.isNotLoading
import com.evsanor.pressreader.android.core.isUninitialized
import com.evsanor.pressreader.android.core.net.IssueService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.runOnLoadedOrError
import com.evsanor.pressreader.android.publications.model.CidFilter
import com.evsanor.pressreader.android.publications.model.Section
import com.evsanor.pressreader.android.publications.model.toNewspaperFilterSortType
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.datetime.minusDays
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Responsible for loading the latest issue or Newspapers from given Section
 */
class LatestIssuesRepository @JvmOverloads constructor(
    val pageSize: Int = DEFAULT_PAGE_LIMIT,
    private val maxIssueCount: Int = 1000
) {

    /**
     * Holds the two event-bus subscriptions made in init and every load chain started by
     * loadLatestIssues and loadNewspapers, so one clear() call disposes all of them.
     */
    private val subscription = CompositeDisposable()
    /**
     * Resolved from the service locator on first use, so creating the repository does not need the
     * locator to be ready.
     */
    private val newspaperProvider: NewspaperDbAdapter by lazy { ServiceLocator.getInstance().newspaperProvider }
    /**
     * Helper object to store the earliest issue date we loaded for a given Service and News source
     */
    private val latestIssuesEarliestDates = HashMap<Pair<Service, String>, Date?>()
    /**
     * Map for latest issue lists.
     * Each list corresponds to a certain cid or multiple cids.
     * Multiple cids are stored in a String with a comma as separator. Example: "maple,cana"
     */
    val latestIssues =
        HashMap<Pair<Service, String>, BehaviorSubject<Resource<List<Newspaper>>>?>()
    /**
     * Set to true when a latest-issues load is requested for a key whose subject is still Loading;
     * the success handler of that load reads the flag and removes it.
     */
    private val latestIssuesDelayedLoadRequests = HashMap<Pair<Service, String>, Boolean>()
    /**
     * Map for Newspaper lists of a services.
     * Each list corresponds to a certain Sections.
     */
    val newspapers =
        HashMap<Pair<Service, Section>, Resource<List<Newspaper>>>()
    /**
     * Same role as the latest-issues flags, but for newspaper-list keys; set in
     * loadNewspapersIfNeeded and consumed in loadNewspapers.
     */
    private val newspapersDelayedLoadRequests = HashMap<Pair<Service, Section>, Boolean>()
    /**
     * A pageSize of zero or less turns paging off, and handleLoadedLatestIssues then caps each
     * result at maxIssueCount instead of taking every returned date.
     */
    private val isPaged: Boolean = (pageSize > 0)

    /**
     * Both events run the same clearStale, which reads the current service list from the service
     * manager and drops cached entries for services missing from it.
     */
    init {
        RxBus.getDefault().observerFor(ServiceRemoved::class.java)
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe { this.clearStale() }
            .also { subscription.add(it) }
        RxBus.getDefault().observerFor(ServiceAdded::class.java)
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe { this.clearStale() }
            .also { subscription.add(it) }
    }

    private fun clearStale() {
        clearStale(ServiceLocator.getInstance().serviceManager.services)
    }

    /**
     * Removes every latest-issues subject whose key uses exactly this cid string, whatever the
     * service; a multi-cid key such as "a,b" is not matched by "a".
     */
    fun clear(cid: String) {
        val it = latestIssues.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (entry.key.second == cid) {
                it.remove()
            }
            latestIssuesDelayedLoadRequests.remove(entry.key)
        }
    }

    /**
     * Latest-issue and newspaper caches are pruned separately because they are keyed by different
     * second components (cid string versus Section).
     */
    private fun clearStale(services: List<Service>) {
        clearStaleLatestIssues(services)
        clearStaleNewspapers(services)
    }

    /**
     * Empties every cache and flag map and disposes all running loads and event-bus subscriptions
     * held in subscription.
     */
    fun clear() {
        latestIssuesDelayedLoadRequests.clear()
        latestIssues.clear()
        latestIssuesEarliestDates.clear()
        newspapersDelayedLoadRequests.clear()
        newspapers.clear()
        subscription.clear()
    }

    /**
     * Merges a later page into the subject: successful data is appended after the items already
     * held, and an error keeps the existing items while marking them as failed.
     */
    private fun addLoadedLatestIssues(
        key: BehaviorSubject<Resource<List<Newspaper>>>,
        loaded: Resource<List<Newspaper>>,
        isFirstPage: Boolean
    ) {
        val oldValue = key.value
        when (loaded) {
            is Resource.Loaded -> {
                val data = ArrayList<Newspaper>().apply {
                    addAll(oldValue.data() ?: emptyList())
                    addAll(loaded.data)
                }
                // For a later page, another page is reported only when the page came back exactly
                // full; with pageSize 31, a page of 31 items gives true and a page of 12 gives
                // false.
                val hasNextPage =
                    isFirstPage || ((loaded.data.size == pageSize) && loaded.isLoadedAndNotEmpty())
                key.onNext(Resource.Loaded(data, hasNextPage))
            }
            is Resource.Error -> {
                // An error with nothing previously emitted is dropped rather than emitted.
                if (oldValue != null) {
                    key.onNext(oldValue.toError(loaded.message, loaded.canTryAgain))
                }
            }
            else -> {}
        }
    }

    /**
     * Returns how many loaded items share the date of the last item, so the next multi-cid request
     * can step past them; items with dates 3, 2, 2 give skip 2.
     */
    private fun calculateMultipleIssueDatesSkipValue(resource: Resource<List<Newspaper>>): Int {

        /*
        For multiple issue dates, we need to pass the "skip" value to point to the next newspaper issue
        that is earlier then the last we loaded.
        Assumption: all newspapers we have are sorted in descending order by issue date.
        The next time we load, we want to get issues whose date is earlier than the last newspaper
        issue date we have (if there are endDate and skip=0, then we won't get anything).
        skip = count(all issues with the last issue date)
         */

        /*
        Example 1:
        Page1: 01022020, 01022020, 01022020
        Newspapers loaded: 01012020, 01012020 (2)
        We need endDate to point to 01022020 and skip=3 to skip all macles01022020
        Example 2:
        Page1: 01022020, 01022020, 01022020
        Page2: 01022020, 01022020, 01022020
        Newspapers loaded: 01022020, 01022020, 01022020, 01022020, 01022020, 01022020 (6)
        We need endDate to point to 01022020 and skip=6 to skip all macles01022020
        The same for Example 3
        Page1: 01022020, 01022020, 01012020, 01012020, 01012020 (last page, has only 5)
        Newspapers loaded: 01022020, 01022020, 01012020, 01012020, 01012020 (Total: 5)
        We need endDate to point to 01012020 and skip=3 to skip all macles01012020
        Example 4
        Page1: 01022020, 01022020, 01012020, 01012020, 01012020
        Page2: 01012020, 01022020, 01012020 (last page 3 only)
        We need endDate to point to 01012020 and skip=2 (last two macles of the same issue date)
         */
        val loadedNewspapers = resource.data()
        // Null or empty data leaves skip at 0.
        var skip = 0
        if (loadedNewspapers != null && loadedNewspapers.isNotEmpty()) {
            val lastDate = loadedNewspapers.last().issueDate
            // Counts matches across the whole list rather than only the trailing run, which
            // matches the trailing count only when the list is sorted by date descending.
            for (newspaper in loadedNewspapers) {
                if (newspaper.issueDate == lastDate) {
                    skip++
                }
            }
        }
        return skip
    }

    /**
     * Clears the maps for the services that are no more in the list of the services provided as a param
     */

    private fun clearStaleLatestIssues(services: List<Service>) {
        // Iterates with an explicit iterator so entries can be removed safely during the loop.
        val it = latestIssues.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (!services.contains(entry.key.first)) {
                it.remove()
            }
            latestIssuesDelayedLoadRequests.remove(entry.key)
        }
    }

    /**
     * Same pruning as clearStaleLatestIssues, applied to the Section-keyed newspaper cache.
     */
    private fun clearStaleNewspapers(services: List<Service>) {
        val it = newspapers.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (!services.contains(entry.key.first)) {
                it.remove()
            }
            newspapersDelayedLoadRequests.remove(entry.key)
        }
    }

    /**
     * A key of "a,b" yields ["a", "b"], and a key of "a" yields ["a"]; the list is never empty, so
     * callers may use first().
     */
    private fun getCids(key: Pair<Service, String>): List<String> {
        return if (isMultipleIssueKey(key)) key.second.split(',') else listOf(key.second)
    }

    /**
     * A single cid goes into the cid field with an empty cidList, while several cids leave cid
     * null and are all passed in cidList; either way the query is limited to the key's service and
     * sorted by date.
     */
    private fun getLatestIssuesFilter(key: Pair<Service, String>): NewspaperFilter {
        val cids = getCids(key)
        return NewspaperFilter(
            mode = NewspaperFilter.Mode.All,
            title = "",
            sort = NewspaperFilter.SortType.Date,
            cid = if (cids.size <= 1) cids.first() else null,
            cidList = if (cids.size <= 1) emptyList() else cids,
            services = listOf(key.first)
        )
    }

    /**
     * Sort order follows the section's sort setting, and supplements are excluded for every
     * section whose cidFilter is not CidFilter.All.
     */
    private fun getNewspaperFilter(key: Pair<Service, Section>): NewspaperFilter {
        return NewspaperFilter(
            mode = NewspaperFilter.Mode.All,
            title = "",
            sort = key.second.sort.toNewspaperFilterSortType(),
            skipSupplements = (key.second.cidFilter !is CidFilter.All),
            services = listOf(key.first)
        )
    }

    /**
     * Builds Resource.Loaded for provided lists of issue dates and newspapers
     */
    private fun handleLoadedLatestIssues(
        key: Pair<Service, String>,
        dataInfo: List<IssueDateInfo>,
        newspapers: List<Newspaper>
    ): Resource.Loaded<List<Newspaper>> {
        // Paged mode uses every returned date; unpaged mode caps the count, so 1500 returned dates
        // with maxIssueCount 1000 produce at most 1000 entries.
        val size = if (isPaged) dataInfo.size else minOf(maxIssueCount, dataInfo.size)
        // For a single cid, this one newspaper is cloned once for each issue date.
        val newspaper = newspapers.firstOrNull()
        // No dates or no matching newspaper gives an empty Loaded result, and the earliest-date
        // map is left untouched.
        if (size <= 0 || newspaper == null) return Resource.Loaded(emptyList())
        val multipleIssueDatesKeyUsed = isMultipleIssueKey(key)
        // Stores the cursor for the next page: a single cid stores the oldest returned date minus
        // one day, so the 10th becomes the 9th; several cids store the date unchanged because the
        // skip count steps past items on it.
        dataInfo.lastOrNull()?.date?.let { lastIssueDate ->
            latestIssuesEarliestDates[key] =
                if (multipleIssueDatesKeyUsed) lastIssueDate else lastIssueDate.minusDays(
                    days = 1
                )
        }
        val list = arrayListOf<Newspaper>()

        for (i in 0 until size) {
            val issueDateInfo = dataInfo[i]
            // For several cids, each date entry is matched to the newspaper with the same cid; a
            // date whose cid has no newspaper is dropped from the list.
            val nsp = if (multipleIssueDatesKeyUsed) {
                newspapers.firstOrNull { it.cid == issueDateInfo.cid }
            } else newspaper

            // Each date yields a clone carrying that date and its issue and expunge versions, so
            // the shared newspaper objects from the database are not changed by it.
            nsp?.let {
                val nightEdition = nsp.nightEdition
                // A night edition is placed only before the first entry, and it is cleared on the
                // source newspaper so that later dates and later calls do not add it again.
                if (nightEdition != null && i == 0) {
                    list.add(nightEdition.clone() as Newspaper)
                    nsp.nightEdition = null
                }

                val nspClone = nsp.clone() as Newspaper
                nspClone.apply {
                    latestIssueDate = issueDateInfo.date
                    mIssueVersion = issueDateInfo.issueVersion
                    mExpungeVersion = issueDateInfo.expungeVersion
                }
                list.add(nspClone)
            }
        }
        return Resource.Loaded(list)

    }

    private fun isMultipleIssueKey(key: Pair<Service, String>) = key.second.contains(',')

    /**
     * Loads the list of IssueDateInfo objects by the API
     * and combines it with a list of newspapers
     * to form the lists of loaded latest issues
     */
    internal fun latestIssuesSingle(
        key: Pair<Service, String>,
        resource: Resource<List<Newspaper>>,
        isFirstPage: Boolean
    ): Single<List<IssueDateInfo>> {
        // Only later pages send an end date, read from the cursor that the previous
        // handleLoadedLatestIssues call stored for this key.
        val endDate = if (!isFirstPage) latestIssuesEarliestDates[key] else null
        val cids = getCids(key)
        // Several cids go through getMultipleIssueDates with a skip count taken from the data
        // already loaded; a single cid goes through getIssueDates with the end date alone. The
        // first page asks for pageSize dates and every later page passes 0 as the limit.
        val latestIssuesSingle: Single<List<IssueDateInfo>> =
            if (cids.size > 1) {
                // The skip count is computed here, on the calling thread, from the resource passed
                // in, rather than inside the callable.
                val skip = calculateMultipleIssueDatesSkipValue(resource)
                Single.fromCallable {
                    IssueService.getMultipleIssueDates(
                        cids,
                        endDate,
                        if (isFirstPage) pageSize else 0,
                        skip,
                        key.first
                    )
                }
            } else {
                Single.fromCallable {
                    IssueService.getIssueDates(
                        cids.first(), key.first,
                        if (isFirstPage) pageSize else 0,
                        endDate
                    )
                }
            }
        return latestIssuesSingle.subscribeOn(Schedulers.io())
    }

    private fun latestIssuesSubject(key: Pair<Service, String>) = latestIssues[key]

    /********** LATEST ISSUES LOADING ********/

    fun loadFirstPageOfLatestIssues(
        key: Pair<Service, String>,
        onLoadedOrError: ((res: Resource<List<Newspaper>>) -> Unit)? = null
    ) {
        val subject = obtainLatestIssuesSubject(key)
        val currentValue = subject.value
        if (currentValue.isNotLoading()) {
            Timber.tag("LatestIssuesRepository").d("Loading first page of issues")
            loadLatestIssues(key, loadCallback = {}, isFirstPage = true)
        }
        if (onLoadedOrError != null) {
            subject.runOnLoadedOrError(subscription, onLoadedOrError)
        }
    }

    private fun loadLatestIssues(
        key: Pair<Service, String>,
        loadCallback: (res: Resource<List<Newspaper>>) -> Unit,
        isFirstPage: Boolean
    ) {
        val subject = obtainLatestIssuesSubject(key)
        val oldValue = subject.value
        val source = key.first
        // Emits Loading right away so observers and loadLatestIssuesIfNeeded treat this key as
        // busy until the result arrives.
        subject.onNext(oldValue?.toLoading() ?: Resource.Loading())

        val filter = getLatestIssuesFilter(key)
        // This fresh list acts as a marker: the later identity checks use it to tell the
        // empty-catalog shortcut apart from a database query that simply found no rows.
        val emptyNewspaperList = ArrayList<Newspaper>()
        with(subscription) {

            // Checks the catalog for this service before querying the database; an empty catalog
            // skips both the database query and the issue-date request.
            Single.fromCallable { CatalogManager.get(source).isEmpty() }
                .flatMap { isEmpty ->
                    // if catalog is empty for current source shortcut to an empty list.
                    if (isEmpty) {
                        Single.just(emptyNewspaperList)
                    } else {
                        newspaperProvider.filterObs(filter)
                    }
                }
                .flatMap { newspapers ->
                    when {
                        // Both shortcut branches pair a null date list with an empty newspaper
                        // list, so the subscriber takes its no-data path without any network
                        // request.
                        newspapers === emptyNewspaperList -> {
                            // short cut to an empty newspaper list
                            Single.just(
                                Pair<List<IssueDateInfo>?, List<Newspaper>>(
                                    null,
                                    emptyNewspaperList
                                )
                            )
                        }
                        newspapers.isEmpty() -> {
                            // if newspaper list is empty don't send request for latest issues.
                            Single.just(
                                Pair<List<IssueDateInfo>?, List<Newspaper>>(
                                    null,
                                    emptyList()
                                )
                            )
                        }
                        else -> {
                            // Only load issue dates if we have data in the DB
                            oldValue?.let {
                                // Passes the value from before this load began, so the skip count
                                // is based on items already shown and not on the Loading marker.
                                latestIssuesSingle(key, oldValue, isFirstPage).map { dataInfo ->
                                    Pair(
                                        dataInfo,
                                        newspapers
                                    )
                                }
                            }
                        }
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair ->
                    val hasDelayedLoadRequest =
                        latestIssuesDelayedLoadRequests[key] ?: false
                    // The subscriber runs on the main thread, so all map and subject updates made
                    // after loading happen there.
                    val dataInfo = pair.first
                    val newspapers = pair.second
                    if (dataInfo != null && newspapers !== emptyNewspaperList) {
                        val loaded = handleLoadedLatestIssues(key, dataInfo, newspapers)

                        // A first page replaces whatever the subject held, while later pages are
                        // appended through addLoadedLatestIssues.
                        if (isFirstPage) {
                            subject.onNext(loaded)
                        } else {
                            addLoadedLatestIssues(subject, loaded, isFirstPage)
                        }
                        loadCallback(loaded)
                    } else {
                        // With no dates, a first page shows an empty Loaded list but reports
                        // Uninitialized to the callback; a later page restores the earlier value
                        // and does not call the callback.
                        if (isFirstPage) {
                            subject.onNext(Resource.Loaded(emptyList()))
                            loadCallback(Resource.Uninitialized())
                        } else {
                            if (oldValue != null) {
                                subject.onNext(oldValue)
                            }
                        }
                    }

                    // Runs loadLatestIssuesIfNeeded again with the same callback, which starts a
                    // new load only if the subject is Uninitialized at that point.
                    if (hasDelayedLoadRequest) {
                        latestIssuesDelayedLoadRequests.remove(key)
                        loadLatestIssuesIfNeeded(key, loadCallback)
                    }

                }, {
                    // On failure with no earlier data, the subject shows an error; with earlier
                    // data, the old value is restored so the shown list stays. In both cases the
                    // callback receives the error.
                    oldValue?.toError("", canTryAgain = true)?.let { error ->
                        if (!oldValue.hasData()) {
                            subject.onNext(error)
                        } else {
                            subject.onNext(oldValue)
                        }
                        loadCallback(error)
                    }
                })
                .also { add(it) }
        }
    }

    private fun loadNewspapers(
        key: Pair<Service, Section>,
        loadCompletion: (res: Resource<List<Newspaper>>) -> Unit
    ) {
        // A missing entry is treated as Uninitialized, so the first load for a section starts from
        // an empty state.
        val oldValue =
            newspapers[key] ?: Resource.Uninitialized()
        val source = key.first
        // This exact Loading instance is kept for the identity checks in the result handlers, so a
        // result is not written back if clear() or another load replaced the entry in the
        // meantime.
        val loadingValue = oldValue.toLoading()
        newspapers[key] = loadingValue
        val filter = getNewspaperFilter(key)
        val emptyNewspaperList = ArrayList<Newspaper>()
        with(subscription) {

            // Same catalog shortcut as for latest issues, but the database result is also sorted
            // by the section's sort type before it is cached.
            Single.fromCallable { CatalogManager.get(source).isEmpty() }
                .flatMap { isEmpty ->
                    // if catalog is empty for current source shortcut to an empty list.
                    if (isEmpty) {
                        Single.just(emptyNewspaperList)
                    } else {
                        newspaperProvider.filterObs(filter)
                            .map { newspapers -> newspapers.sortedNewspapers(filter.sort) }
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ newspapers ->
                    val hasDelayedLoadRequest =
                        newspapersDelayedLoadRequests[key] ?: false
                    when {
                        // An empty catalog restores the value from before the load and hands it to
                        // the caller, instead of caching an empty list.
                        newspapers === emptyNewspaperList -> {
                            if (this@LatestIssuesRepository.newspapers[key] === loadingValue) {
                                this@LatestIssuesRepository.newspapers[key] = oldValue
                            }
                            loadCompletion(oldValue)
                        }
                        // A real result, even an empty one, becomes Loaded and is cached only if
                        // the entry still holds this load's Loading marker.
                        newspapers != null -> {
                            val loaded = oldValue.toLoaded(newspapers)
                            if (this@LatestIssuesRepository.newspapers[key] === loadingValue) {
                                this@LatestIssuesRepository.newspapers[key] =
                                    loaded
                            }
                            loadCompletion(loaded)
                        }
                    }

                    // Handles a request recorded while this load was running; the follow-up starts
                    // a new load only if the entry is no longer cached or is Uninitialized.
                    if (hasDelayedLoadRequest) {
                        newspapersDelayedLoadRequests.remove(key)
                        loadNewspapersIfNeeded(key, loadCompletion)
                    }

                }, {
                    // Failure always reports the error to the caller, but caches it only when the
                    // entry still holds this load's Loading marker.
                    val error = oldValue.toError("", canTryAgain = true)
                    if (newspapers[key] === loadingValue) {
                        newspapers[key] = error
                    }
                    loadCompletion(error)
                })
                .also { add(it) }
        }
    }

    /**
     * Loads all issues by this time on the client side and caches it.
     */
    fun loadAllLatestIssues(key: Pair<Service, String>): Boolean {
        // Refuses while a load is running, and also when a loaded list is not exactly one full
        // page, since a shorter first page means there is nothing more to fetch.
        val currentValue = obtainLatestIssuesResource(key)
        if (currentValue.isLoading()) {
            return false
        }

        // With pageSize 31, a loaded list of 31 passes and a list of 20 stops here; an
        // Uninitialized value passes both checks and goes straight to a later-page load.
        if (currentValue.isLoaded() && (currentValue.data()?.size ?: 0) != pageSize) {
            // We expect more then one full page
            return false
        }

        Timber.tag("LatestIssuesRepository").d("Loading all issues")
        loadLatestIssues(key, loadCallback = {}, isFirstPage = false)
        return true
    }

    fun loadLatestIssuesIfNeeded(
        key: Pair<Service, String>,
        loadCallback: (res: Resource<List<Newspaper>>) -> Unit
    ): Resource<List<Newspaper>>? {
        // Creates the subject on demand, so the value read below is never missing for a new key.
        val subject = obtainLatestIssuesSubject(key)
        var resource: Resource<List<Newspaper>>? = subject.value
        // A busy key only records a delayed request and returns the current Loading value to the
        // caller.
        if (resource is Resource.Loading) {
            // request is pending. We want to report change in data to consumers.
            // Queue up a delayed load request
            latestIssuesDelayedLoadRequests[key] = true
        } else if (resource.isUninitialized()) {
            // Reads the subject again after starting the load, so the caller receives the Loading
            // value emitted by loadLatestIssues.
            loadLatestIssues(key, loadCallback, isFirstPage = true)
            resource = subject.value
        }
        return resource
    }

    /**
     * Does nothing while a load is running; otherwise a key that has never loaded fetches its
     * first page, and any other key tries to fetch the remaining issues.
     */
    fun loadMoreLatestIssuesIfCanLoadNext(key: Pair<Service, String>) {
        val currentValue = obtainLatestIssuesResource(key)
        if (currentValue.isLoading()) {
            return
        }

        if (currentValue.isUninitialized()) {
            loadFirstPageOfLatestIssues(key)
        } else {
            loadAllLatestIssues(key)
        }
    }

    /********** NEWSPAPERS LOADING ********/

    fun loadNewspapersIfNeeded(
        key: Pair<Service, Section>,
        loadCompletion: (res: Resource<List<Newspaper>>) -> Unit
    ): Resource<List<Newspaper>>? {
        // Newspaper entries are not created ahead of time, so a null result here means nothing has
        // been requested for this section yet.
        var resource = newspapers[key]
        if (resource is Resource.Loading) {
            // request is pending. We want to report change in data to consumers.
            // Queue up a delayed load request
            newspapersDelayedLoadRequests[key] = true
        } else if (resource.isUninitialized()) {
            // Reading the map again after starting the load returns the Loading value that
            // loadNewspapers stored.
            loadNewspapers(key, loadCompletion)
            resource =
                newspapers[key]
        }
        return resource
    }

    /**
     * Creates an Uninitialized subject for the key as a side effect if none exists yet.
     */
    fun obtainLatestIssuesResource(key: Pair<Service, String>): Resource<List<Newspaper>>? {
        return obtainLatestIssuesSubject(key).value
    }

    fun obtainLatestIssuesSubject(key: Pair<Service, String>):
            BehaviorSubject<Resource<List<Newspaper>>> {
        val storedSubject = latestIssuesSubject(key)
        if (storedSubject != null) {
            return storedSubject
        }
        // The default value makes a new subject replay Uninitialized right away, so callers and
        // the loading checks always see a state.
        val subject: BehaviorSubject<Resource<List<Newspaper>>> =
            BehaviorSubject.createDefault(Resource.Uninitialized())
        latestIssues[key] = subject
        return subject
    }

    /**
     * DEFAULT_PAGE_LIMIT sets both the first-page request size and the full-page test used by
     * loadAllLatestIssues and addLoadedLatestIssues.
     */
    companion object {
        /*
    We use this page limit for now.
     */
        const val DEFAULT_PAGE_LIMIT = 31
    }
}
