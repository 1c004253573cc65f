/*
 * Builds the home-screen feed on top of HomeFlowAdapter by adding extra blocks to each page of
 * FlowBlocks before it is emitted. On the first load it fetches interests, then categories, then
 * the user's publications, and inserts banner, publication header and carousel, categories and
 * interests blocks into the incoming list. On later pages it adds the categories or interests
 * block only if mData does not already hold one. The insertion helpers read state held on the
 * adapter: the cached data of the two repositories and interestRepository, which is set during the
 * first load. A failed or impossible newspaper load retries itself on a one-second timer.
 */
package com.evsanor.pressreader.android.view

import android.view.View
import android.view.ViewGroup
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.createMyPublicationFilter
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.onboarding.model.Interest
import com.evsanor.pressreader.android.core.repository.InterestRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.home.model.PublicationData
import com.evsanor.pressreader.android.home.view.BannersBlockViewHolder
import com.evsanor.pressreader.android.home.view.CategoriesBlockViewHolder
import com.evsanor.pressreader.android.home.view.PublicationBlockViewHolder
import com.evsanor.pressreader.android.home.view.PublicationsHomeView
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.repository.CategoriesRepository
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.blocks.BannersBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CategoriesBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.HomefeedSectionContinue
import com.evsanor.pressreader.android.reading.nativeflow.blocks.InterestsBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.InterestsHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PublicationBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PublicationHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowBlockViewHolderFactory
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.vh.PublicationHeaderBlockViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.HomeFlowAdapter
import com.evsanor.pressreader.android.reading.nativeflow.vm.ViewFlowBlock
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.Single
import zg.ComparatorUtils

/**
 * The constructor arguments go unchanged to HomeFlowAdapter; this class only overrides holder
 * creation, recycling and loadAdditionalData.
 */
class PublicationsHomeFlowAdapter(
    provider: DataProvider,
    listener: FlowListener,
    pdf: PdfDocumentController?,
    articlePreviewLayoutManager: ArticlePreviewLayoutManager?,
    mode: FlowMode?,
    loadDataOnInit: Boolean, doOnComplete: Runnable?
) : HomeFlowAdapter(
    provider,
    listener,
    pdf,
    articlePreviewLayoutManager,
    mode,
    loadDataOnInit,
    doOnComplete
) {

    /**
     * Assigned only in the first-load branch of loadAdditionalData, and only when a preferred
     * service exists; while it is null, interests load as an empty list and addInterestsBlock adds
     * nothing.
     */
    private var interestRepository: InterestRepository? = null
    /**
     * These strings are resolved once, at construction, from the ServiceLocator context, and
     * become the titles of the publication header and interests header blocks.
     */
    val publicationsTitle = ServiceLocator
            .getInstance()
            .context
            .getString(R.string.newspaper_details_label)

    val interestsTitle = ServiceLocator
            .getInstance()
            .context
            .getString(R.string.recommended_interests)

    val interestsDescription = ServiceLocator
            .getInstance()
            .context
            .getString(R.string.recommended_interests_description)
    /**
     * Replaced with the sorted list in addPublicationBlocks, so it stays empty in SDK mode and
     * until the first successful load.
     */
    var newspapers: List<Newspaper> = emptyList()

    /**
     * addCategoriesBlocks reads the cached categories from this repository, and each retry clears
     * the newspaper repository before loading again.
     */
    private val categoriesRepository = CategoriesRepository()
    private val filteredNewspaperRepository = FilteredNewspapersRepository()

    init {
        // Replaces the base factory; any view type other than 15, 16, 23 and 17 is still built by
        // the base factory.
        mViewHolderFactory = object : FlowBlockViewHolderFactory() {
            override fun createViewHolder(parent: ViewGroup?, viewType: Int): FlowItemViewHolder<*> {
                return when (viewType) {
                    15 -> {
                        PublicationHeaderBlockViewHolder.create(
                            parent
                        )
                    }
                    16 -> {
                        // The same listener given to the constructor handles "choose
                        // publications"; calendar presses are ignored.
                        val publicationsHomeView = PublicationsHomeView(parent?.context!!, null)
                        publicationsHomeView.isEmptyViewEnabled = true
                        publicationsHomeView.setListener(object : PublicationsHomeView.Listener {
                            override fun onCalendarPressed(view: View) {
                            }

                            override fun onChoosePublicationsPressed(view: View) {
                                listener.showEditFavouritePublications()
                            }

                        })
                        publicationsHomeView.elevation = GlobalConfiguration.getScaledSize(2)
                        PublicationBlockViewHolder(publicationsHomeView)
                    }
                    23 ->
                        CategoriesBlockViewHolder.create(parent!!)
                    17 ->
                        BannersBlockViewHolder.create(parent!!)
                    else -> super.createViewHolder(parent, viewType)!!
                }
            }
        }
    }

    /**
     * Only publication block holders get extra cleanup: after the base recycling, their home view
     * is cleared and their own onRecycled runs.
     */
    override fun onViewRecycled(holder: FlowItemViewHolder<*>) {
        super.onViewRecycled(holder)
        if (holder is PublicationBlockViewHolder) {
            holder.homeView.clear()
            holder.onRecycled()
        }
    }

    /**
     * isNotLoaded picks the branch. The first load waits for interests and then newspapers, while
     * a later page is returned at once with any missing categories or interests block added. Block
     * types 23 and 25 are the categories and interests types.
     */
    override fun loadAdditionalData(flowBlocks: MutableList<FlowBlock>): Observable<*> {
        return if (isNotLoaded) {
            ServiceLocator.getInstance().serviceManager.preferredService?.let {
                interestRepository = InterestRepository(it)
            }

            // The loaded list itself is not used, because addInterestsBlock reads
            // interestRepository.interests. An error from loadInterests passes through
            // flatMapObservable, so no newspaper load starts.
            val interestsLoading = interestRepository?.loadInterests() ?: Single.just(emptyList<Interest>())
            interestsLoading.flatMapObservable {
                Observable.create { s -> loadNewspapers(flowBlocks, s) }
            }
        } else {
            val hasCategoriesCarousel = mData.any { it.data?.type == 23 }
            if (!hasCategoriesCarousel) {
                addCategoriesBlocks(flowBlocks)
            }

            val hasInterestsCarousel = mData.any { it.data?.type == 25 }
            if (!hasInterestsCarousel) {
                addInterestsBlock(flowBlocks)
            }
            Observable.just(flowBlocks)
        }
    }

    /**
     * Emits flowBlocks through s once a final newspaper result has been applied. An error result
     * or a missing preferred service leads to retryLoadingNewspapers instead of an emission.
     */
    private fun loadNewspapers(
        flowBlocks: MutableList<FlowBlock>,
        s: Emitter<MutableList<FlowBlock>>
    ) {
        val preferredService = ServiceLocator.getInstance().serviceManager.preferredService
        if (preferredService != null) {
            // A my-publications filter sorted by date, covering every registered service.
            val filter = getFilter(ServiceLocator.getInstance().serviceManager.services)
            var handled = false

            // States other than Loaded and Error are ignored, which leaves room for a later
            // callback to deliver the final result.
            fun updateNewspapers(newspapers: Resource<List<Newspaper>>) {
                if (handled) return
                val isSdk = ServiceLocator.getInstance().appConfiguration.appMode.isSdkMode
                // Banners go in first, at index 4, and the header and carousel are then inserted
                // at 0 and 1. For example, with 6 incoming blocks the banner lands at index 4 and
                // ends up at index 6.
                if (newspapers is Resource.Loaded) {
                    handled = true
                    addBannersBlock(flowBlocks)
                    if (!isSdk) {
                        addPublicationBlocks(flowBlocks, newspapers.data, preferredService)
                    }

                    addCategoriesBlocks(flowBlocks)
                    addInterestsBlock(flowBlocks)

                    s.onNext(flowBlocks)
                } else if (newspapers is Resource.Error) {
                    handled = true
                    retryLoadingNewspapers(flowBlocks, s)
                }
            }

            // The newspaper load is started from the categories callback, and again below when
            // loadCategoriesIfNeeded returns non-null.
            val categoriesLoading = categoriesRepository.loadCategoriesIfNeeded {
                val updated = filteredNewspaperRepository.loadForFilterIfNeeded(filter, true) {
                    updateNewspapers(it)
                }
                // loadForFilterIfNeeded can return a result as well as call back; both go to
                // updateNewspapers.
                if (updated != null) {
                    updateNewspapers(updated)
                }
            }

            // updateNewspapers can run both from a callback and from a returned value. Only the
            // first final result adds blocks to flowBlocks and emits it.
            if (categoriesLoading != null) {
                val updated = filteredNewspaperRepository.loadForFilterIfNeeded(filter, true) {
                    updateNewspapers(it)
                }
                if (updated != null) {
                    updateNewspapers(updated)
                }
            }
        } else {
            // With no preferred service there is nothing to load yet, so this only schedules
            // another attempt.
            retryLoadingNewspapers(flowBlocks, s)
        }
    }

    private fun retryLoadingNewspapers(
        flowBlocks: MutableList<FlowBlock>,
        s: Emitter<MutableList<FlowBlock>>
    ) {
        // Waits one second on a timer and then reloads. There is no retry limit, so this repeats
        // for as long as there is no preferred service or the newspaper load keeps failing.
        Completable.timer(1, TimeUnit.SECONDS).subscribe {
            // Each attempt calls loadNewspapers afresh, which gets its own handled flag, so a
            // retry can still add blocks and emit.
            filteredNewspaperRepository.clear()
            loadNewspapers(flowBlocks, s)
        }
    }

    /**
     * The size > 4 check means a list of exactly 4 blocks gets no banner, even though index 4
     * would be a valid append position. The same list is returned either way.
     */
    private fun addBannersBlock(flowBlocks: MutableList<FlowBlock>): MutableList<FlowBlock> {
        // add banners block on home screen at position 4
        return if (ServiceLocator.getInstance().userSettings.isShowingBannersOnHomeScreen && flowBlocks.size > 4) {
            flowBlocks.add(4, BannersBlock())
            flowBlocks
        } else {
            flowBlocks
        }
    }

    private fun addCategoriesBlocks(flowBlocks: MutableList<FlowBlock>): MutableList<FlowBlock> {
        // When no categories are cached yet, the list is returned unchanged.
        val categories = categoriesRepository.categories.data()
        return if (categories != null) {
            val block = CategoriesBlock(
                categories.map { HubItem.Category(it) },
                categoriesRepository.categoriesImageUrl
            )

            // insert after the third "continue" section, counting the ones already shown
            var count = mData.count { it.data is HomefeedSectionContinue }
            // Example: if mData holds 1 continue section and flowBlocks has continue sections at
            // indexes 0 and 2, the count reaches 3 at index 2 and the block goes in at index 3. If
            // mData already holds 3, the block goes in after index 0. If mData holds more than 3,
            // the count never equals 3 and nothing is added.
            for (index in flowBlocks.indices) {
                if (flowBlocks[index] is HomefeedSectionContinue) {
                    count++
                }
                if (count == 3) {
                    // The loop breaks right after the insert, so it never walks the shifted list.
                    flowBlocks.add(index + 1, block)
                    break
                }
            }
            flowBlocks
        } else {
            flowBlocks
        }
    }

    private fun addInterestsBlock(flowBlocks: MutableList<FlowBlock>): MutableList<FlowBlock> {
        // This is true only when the repository exists and its interests are non-null and
        // non-empty.
        if (interestRepository?.interests?.isNullOrEmpty() == false) {
            // insert after the fourth "continue" section, counting the ones already shown
            var count = mData.count { it.data is HomefeedSectionContinue }
            // This counts the same way as addCategoriesBlocks, but the block is placed after the
            // fourth continue section overall.
            for (index in flowBlocks.indices) {
                if (flowBlocks[index] is HomefeedSectionContinue) {
                    count++
                }
                if (count == 4) {
                    val interestsBlock = InterestsBlock(interestRepository?.interests ?: emptyList())
                    val headerBlock = InterestsHeaderBlock(
                        SectionHeaderBlock.SectionType.INTERESTS,
                        interestsTitle,
                        interestsDescription
                    )
                    // Both blocks are inserted at index + 1, so the header added second pushes the
                    // interests block down and ends up directly above it.
                    flowBlocks.add(index + 1, interestsBlock)
                    flowBlocks.add(index + 1, headerBlock)
                    break
                }
            }
        }

        return flowBlocks
    }

    private fun addPublicationBlocks(
        flowBlocks: MutableList<FlowBlock>,
        newspaperList: List<Newspaper>,
        service: Service
    ): MutableList<FlowBlock> {
        // add publications header and carousel
        CatalogManager.get(service)
        // blockingGet holds the calling thread until the thumbnail URL arrives.
        val imageUrl = ClientConfigService.getThumbnailUrl(service).blockingGet() as String
        newspapers = sortNewspapers(newspaperList)

        // The last argument is true when the user has no publications.
        val newspaperHeaderBlock = PublicationHeaderBlock(
            SectionHeaderBlock.SectionType.NEWSPAPER,
            publicationsTitle,
            "0",
            Date(),
            newspapers.isEmpty()
        )
        // The header at 0 and the carousel at 1 put the publications section at the top of the
        // page.
        flowBlocks.add(0, newspaperHeaderBlock)

        val newspaperBlocks = newspapers.map {
            // Every item is marked as a favorite, since the list comes from the my-publications
            // filter.
            HubItem.Newspaper(it, isFavorite = true, shadow = true)
        }
        val publicationData = PublicationData(
            false,
            imageUrl,
            createEmptyFilter(),
            emptyList(),
            newspaperBlocks
        )
        flowBlocks.add(1, PublicationBlock(publicationData))
        return flowBlocks
    }

    private fun sortNewspapers(newspapers: List<Newspaper>): List<Newspaper> {
        // The activation-date comparator is chained with the title comparator; sortedWith returns
        // a new list and leaves the input as it is.
        val comparator = ComparatorUtils.chain(
            NewspaperDbAdapter.ComparatorActivationDate(),
            NewspaperDbAdapter.ComparatorTitle()
        )
        return newspapers.sortedWith(comparator)
    }

    /**
     * Public, and also used by loadNewspapers with the full service list.
     */
    fun getFilter(services: List<Service>): NewspaperFilter {
        val filter = createMyPublicationFilter(NewspaperFilter.SortType.Date)
        filter.services = services
        return filter
    }

}
