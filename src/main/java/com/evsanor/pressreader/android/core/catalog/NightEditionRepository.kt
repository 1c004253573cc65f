/*
 * Keeps an in-memory map from each publication cid to its night edition value, so callers can look
 * one up by cid. At construction it restores the last saved list from storage, then subscribes to
 * the RxBus for catalog-loaded events. Each event persists and applies only the publications that
 * have a non-empty night edition. Both paths go through update.
 */
package com.evsanor.pressreader.android.core.catalog

import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable

@Singleton
class NightEditionRepository @Inject constructor(private val storage: NightEditionStorage) {

    private val disposable = CompositeDisposable()
    private val items = mutableMapOf<String, String>()

    init {
        // Restore the night editions saved by an earlier catalog load
        disposable.add(Completable.fromAction {
            storage.load { update(it) }
        }.subscribeEmpty())
        // Keep only publications that have a night edition, then persist and apply them
        disposable.add(RxBus.getDefault()
            .observerFor(CustomCatalogXmlLoader.CustomCatalogLoadedEvent::class.java)
            .subscribe { event ->
                val list = event.publications.filter { it.nightEdition.isNotEmpty() }
                storage.save(list)
                update(list)
            })
    }

    private fun update(newItems: List<CustomCatalogXmlLoader.Publication>) {
        // Clearing first makes each list replace the map rather than merge into it, and with
        // duplicate cids the last one wins.
        items.clear()
        newItems.forEach { item ->
            items[item.cid] = item.nightEdition
        }
    }

    /**
     * Returns null for a cid without a night edition, or before any list has been applied.
     */
    operator fun get(cid: String): String? = items[cid]

    fun hasItems() = items.isNotEmpty()
}
