package com.evsanor.pressreader.android.publications.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.publications.events.FilterEvent
import com.evsanor.pressreader.android.publications.model.RegionsInfo

/**
 * A publications view model whose screen shows the filter panel (categories, countries, languages,
 * regions and the local store's filter buttons).
 */
interface BasePublicationsFilterableViewModel {

    val filterLiveData: LiveData<FilterData>

    val filterEvent: MutableLiveData<FilterEvent>

    /** The service the catalogue is read for. */
    fun getService(): Service? = ServiceLocator.getInstance().serviceManager.preferredService

    data class FilterData(
        val categories: List<Category> = emptyList(),
        val countries: List<Country> = emptyList(),
        val languages: List<Language> = emptyList(),
        val regions: RegionsInfo? = null,
        val list: List<LocalStoreFilterAdapter.Item> = emptyList()
    )
}
