package com.evsanor.pressreader.android.publications.vm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.publications.model.CidFilter
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PublicationsHubViewModel(
    private val appConfig: AppConfiguration,
    private val serviceReachability: ServiceReachability,
) : ViewModel(), BasePublicationsFilterableViewModel {

    private var isHome = false

    /**
     * Runs on the IO dispatcher. Any exception, including a non-numeric document_id, is logged at
     * the end and stops the rest of the processing.
     */
    fun processFilterArgs(args: Bundle, magazinesString: String, newspapersString: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Smart edition with the catalog enabled outside home uses the explorer layout.
                // Smart edition with the catalog off, or on home, uses the home layout. Every
                // other app mode uses the default.
                val config = when {
                    appConfig.appMode.isSmartEdition
                            && appConfig.navigationOptions.isCatalogEnabled
                            && !isHome -> PubHubConfiguration.oem_explorer
                    appConfig.appMode.isSmartEdition
                            && (!appConfig.navigationOptions.isCatalogEnabled || isHome) -> PubHubConfiguration.oem_home
                    else -> PubHubConfiguration.default
                }

                // Each argument is consumed: it is removed from the bundle once read.
                val cid = args.getString("issue_cid")
                if (cid != null) args.remove("issue_cid")
                val countryCode = args.getString("countrycode")
                if (countryCode != null) args.remove("countrycode")
                val regionSlug = args.getString("region")
                if (regionSlug != null) args.remove("region")
                val languageIsoCode = args.getString("language_iso_code")
                if (languageIsoCode != null) args.remove("language_iso_code")
                val categorySlug = args.getString("category")
                if (categorySlug != null) args.remove("category")
                val publicationType = args.getString("publication_type")
                if (publicationType != null) args.remove("publication_type")
                val filterKeyword = args.getString("search_text")
                if (filterKeyword != null) args.remove("search_text")

                // The bundle entry is removed even when it is not a NewspaperFilter. In that case
                // the cast below yields null and it is ignored.
                val filterParam = args.getParcelable<Parcelable>("filter")
                if (filterParam != null) {
                    args.remove("filter")
                }
                val filter = filterParam as? NewspaperFilter

                val sequence = args.getStringArray("sequence")
                if (sequence != null) args.remove("sequence")
                val documentIdParam = args.getString("document_id")
                if (documentIdParam != null) args.remove("document_id")

                val filtersToApply = mutableListOf<NewspaperFilter>()
                val activeServices = serviceReachability.getOnlineServices(true)

                // This is computed only when exactly one publication is reachable across the
                // online services. It is used only as the fallback when no filter applies.
                val singleNewspaper: List<Newspaper>? = run {
                    if (activeServices.isNotEmpty() && newspaperProvider.getNewspapersCount(activeServices) == 1) {
                        val newspapers = newspaperProvider.filter(createEmptyFilter().apply {
                            // Supplements are skipped unless the first configured item accepts
                            // every cid. A configuration with no items also skips them, because
                            // null is not CidFilter.All.
                            skipSupplements = config.items.firstOrNull()?.cidFilter !is CidFilter.All
                            skipSupplementsSelection = config.items.firstOrNull()?.cidFilter !is CidFilter.All
                            services = activeServices
                        })
                        newspapers
                    } else
                        null
                }

                // A click is reported only when list_index is present, and it is reported before
                // the document opens.
                if (documentIdParam != null) {
                    val listIndex = args.getString("list_index")
                    if (listIndex != null) args.remove("list_index")
                    listIndex?.let {
                        reportDocumentClick(documentIdParam.toInt(), it)
                    }

                    openDocument(documentIdParam.toInt())
                }

                // Empty strings count as absent, so a bundle holding only empty values builds no
                // filters.
                if (!cid.isNullOrEmpty() || !countryCode.isNullOrEmpty() || !regionSlug.isNullOrEmpty() ||
                    !languageIsoCode.isNullOrEmpty() || !filterKeyword.isNullOrEmpty() || !categorySlug.isNullOrEmpty() || !publicationType.isNullOrEmpty()
                ) {
                    // A missing or empty sequence falls back to this fixed order. Unknown entries
                    // match the else branch and are skipped.
                    val sequenceWithoutKeyword: Array<String?> = sequence?.takeIf { it.isNotEmpty() }
                        ?: arrayOf("issue_cid", "countrycode", "region", "language_iso_code", "category", "publication_type", "search_text")
                    for (sequenceItem in sequenceWithoutKeyword) {
                        // Each step starts from the last accepted filter, so accepted filters
                        // accumulate criteria. For example, country "ca" then a region yields a
                        // country filter followed by a country-plus-region filter.
                        val actualFilter =
                            filtersToApply.lastOrNull()?.clone() ?: createEmptyFilter().apply {
                                services = activeServices
                                columns = NewspaperDbAdapter.LOCALSTORE_COLUMNS
                            }
                        val filterModified = when (sequenceItem) {
                            "issue_cid" -> run {
                                actualFilter.cid = cid
                                !actualFilter.cid.isNullOrEmpty()
                            }
                            "countrycode" -> run {
                                if (!countryCode.isNullOrEmpty()) {
                                    val country =
                                        Country.getCountry(null, countryCode?.trim()?.lowercase())
                                    if (country != null) {
                                        actualFilter.apply {
                                            actualFilter.country = country
                                            title = country.name
                                            path = "country.${country.isoCode}"
                                        }
                                    }
                                }
                                // This also reports a change when the country was inherited from
                                // an earlier step, even if countryCode matched nothing.
                                actualFilter.country != null
                            }
                            "region" -> run {
                                // When only one region exists at this level, matching runs against
                                // that region's children instead.
                                var regions = newspaperProvider.getCategories(actualFilter, true)
                                if (regions.size == 1) {
                                    val newFilter = actualFilter.clone().apply {
                                        region = regions[0]
                                    }
                                    regions = newspaperProvider.getCategories(newFilter, true)
                                }
                                for (region in regions) {
                                    // The match on name or id ignores case, and the first match
                                    // wins.
                                    if (regionSlug.equals(region.name, true) || regionSlug.equals(region.id, true)) {
                                        actualFilter.apply {
                                            this.region = region
                                            title = region.displayName
                                            path = "region.${region.slug}"
                                        }
                                        break
                                    }
                                }
                                actualFilter.region != null
                            }
                            "category" -> run {
                                if (!categorySlug.isNullOrEmpty()) {
                                    // Categories are looked up on an empty filter, independent of
                                    // earlier steps.
                                    val categories = newspaperProvider.getCategories(createEmptyFilter())
                                    for (category in categories) {
                                        if (categorySlug.equals(category.name, true) || categorySlug.equals(category.id, true)) {
                                            actualFilter.apply {
                                                this.category = category
                                                title = category.displayName
                                                path = "category.${category.slug}"
                                            }
                                            break
                                        }
                                    }
                                }
                                actualFilter.category != null
                            }
                            "language_iso_code" -> run {
                                if (!languageIsoCode.isNullOrEmpty()) {
                                    val language = Language("", languageIsoCode?.trim())
                                    actualFilter.apply {
                                        title = language.name
                                        path = "language.${language.isoName}"
                                    }
                                }
                                actualFilter.language != null
                            }
                            "publication_type" -> run {
                                if (!publicationType.isNullOrEmpty()) {
                                    when {
                                        // Only "magazines" and "newspapers" are recognised,
                                        // ignoring case. Any other value leaves the filter
                                        // unchanged.
                                        publicationType.equals("magazines", true) -> {
                                            actualFilter.apply {
                                                type = Newspaper.NewspaperType.Magazine
                                                title = magazinesString
                                                path = "magazines"
                                            }
                                            true
                                        }
                                        publicationType.equals("newspapers", true) -> {
                                            actualFilter.apply {
                                                type = Newspaper.NewspaperType.Newspaper
                                                title = newspapersString
                                                path = "newspapers"
                                            }
                                            true
                                        }
                                        else -> false
                                    }
                                } else {
                                    false
                                }
                            }
                            "search_text" -> run {
                                actualFilter.filterKeyword = filterKeyword
                                !actualFilter.filterKeyword.isNullOrEmpty()
                            }
                            else -> false
                        }
                        // A step is kept only if its filter still matches at least one
                        // publication. Otherwise later steps build on the previous accepted
                        // filter.
                        if (filterModified) {
                            val list = newspaperProvider.filter(actualFilter)
                            if (list.isNotEmpty())
                                filtersToApply.add(actualFilter)
                        }
                    }
                }

                // An explicit filter argument replaces everything built from the individual
                // arguments. It is dropped if it matches nothing.
                if (filter != null) {
                    filtersToApply.clear()
                    val newspapers = newspaperProvider.filter(filter)
                    if (newspapers.isNotEmpty())
                        filtersToApply.add(filter)
                }
                if (!filtersToApply.isNullOrEmpty()) {
                    // One effect is sent per accepted filter, in order, so several accumulated
                    // steps produce several navigation effects.
                    for (filterToApply in filtersToApply) {
                        val keyword = filterToApply.filterKeyword
                        when {
                            // A keyword takes precedence. The search starts from a fresh filter
                            // holding only the keyword, so other accumulated criteria are not
                            // passed on.
                            !keyword.isNullOrEmpty() -> {
                                val actualFilter = createEmptyFilter().apply {
                                    filterKeyword = keyword
                                }
                                sendEffect(ViewEffect.OnSearchClicked(actualFilter))
                            }
                            // Filters without a cid open the filtered list, and filters with a cid
                            // open the order view.
                            filterToApply.cid.isNullOrEmpty() -> {
                                sendEffect(ViewEffect.OnFilterClicked(filterToApply))
                            }
                            else -> {
                                filterToApply.cid?.let {
                                    sendEffect(ViewEffect.OpenOrder(filterToApply, it))
                                }
                            }
                        }
                    }
                } else {
                    val newspaper = singleNewspaper
                    // This fallback runs only when nothing applied, exactly one publication
                    // exists, and the catalog opens publication details as the order view. The
                    // filter passed here may be an explicit one that matched nothing.
                    if (newspaper != null && newspaper.size == 1 && appConfig.catalogSettings.usePublicationDetailsAsOrderView){
                        sendEffect(ViewEffect.OpenOrder(filter, newspaper[0].cid, newspaper[0].latestIssueDate))
                    }
                }
            } catch (e: Exception) {
                Timber.tag("PublicationsHubVM").e(e)
            }
        }
    }

}
