/*
 * Looks up a library item by cid and optional date in the MyLibraryCatalog that ServiceLocator
 * supplies.
 */
package com.lanvinix.pressreader.android.domain.interactor.issue

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.di.ServiceLocator
import java.util.Date
import javax.inject.Inject

class LibraryItemFinder @Inject constructor() {

    /**
     * Resolved on first access rather than at construction, so ServiceLocator is asked only when
     * findLibraryItem first runs, and later calls reuse it.
     */
    private val catalog by lazy(CatalogSupplier)

    fun findLibraryItem(params: Params) = catalog.findItem(params.cid, params.date)

    data class Params(val cid: String, val date: Date? = null)

    private object CatalogSupplier : () -> MyLibraryCatalog {
        override fun invoke(): MyLibraryCatalog = ServiceLocator.getInstance().myLibraryCatalog
    }
}
