/*
 * Keeps one Catalog per service id in a static cache guarded by the class lock. get creates a
 * catalog on first request and on every later request refreshes the cached one with
 * update(resetItems). init subscribes to ServiceAdded and ServiceRemoved events on the io
 * scheduler, so catalogs are created and removed as services come and go. remove deletes the
 * catalog, evicts it and posts CatalogRemoved.
 */
package com.evsanor.pressreader.android.core.catalog;

import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.events.CatalogRemoved;
import com.evsanor.pressreader.android.core.events.ServiceAdded;
import com.evsanor.pressreader.android.core.events.ServiceRemoved;
import com.evsanor.pressreader.android.rx.RxBus;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

public class CatalogManager {

    /**
     * Keyed by service id. Every access in this class happens inside a method or block
     * synchronized on CatalogManager.class.
     */
    private static final LongSparseArray<Catalog> mCatalogs = new LongSparseArray<Catalog>();

    /**
     * Holds the event subscriptions created by init. Calling init twice adds a second pair, so
     * each event would then be handled twice.
     */
    private static CompositeDisposable mDisposable = new CompositeDisposable();

    public static Catalog get(Service service) {
        return get(service, false);
    }

    /**
     * A null service returns null. A cached catalog is updated on every call, so a call with
     * resetItems true refreshes it even when it already exists.
     */
    public synchronized static Catalog get(Service service, boolean resetItems) {
        if (service == null)
            return null;

        if (mCatalogs.indexOfKey(service.getId()) >= 0) {
            Catalog catalog = mCatalogs.get(service.getId());
            catalog.update(resetItems);
            return catalog;
        }

        Catalog catalog = new Catalog(service, resetItems);
        mCatalogs.put(service.getId(), catalog);

        return catalog;
    }

    @Nullable
    public synchronized static Catalog has(@Nullable Service service) {
        if (service == null)
            return null;

        return mCatalogs.get(service.getId());
    }

    // Keeps catalogs in sync with added and removed services
    public static void init() {
        mDisposable.add(
            RxBus.getDefault().observerFor(ServiceAdded.class)
                .observeOn(Schedulers.io())
                .subscribe(event -> get(event.getService()))
        );

        mDisposable.add(
            RxBus.getDefault().observerFor(ServiceRemoved.class)
                .observeOn(Schedulers.io())
                .subscribe(event -> remove(event.getService()))
        );
    }

    /**
     * Goes through get, so a service without a cached catalog gets one created and updated just
     * before it is deleted. delete runs outside the lock, and only the eviction is synchronized.
     */
    public static void remove(Service service) {
        Catalog catalog = get(service);
        catalog.delete();

        synchronized (CatalogManager.class) {
            mCatalogs.remove(service.getId());
        }

        RxBus.getDefault().postEvent(new CatalogRemoved(catalog));
    }
}
