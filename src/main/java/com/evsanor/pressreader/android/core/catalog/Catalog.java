/*
 * Keeps one service's newspaper catalog in the local database current and reports changes over
 * RxBus. update(boolean) uses per-service SharedPreferences timestamps, the locale and the hotzone
 * state to choose between a full catalog reload and a refresh of latest-issue data only. update()
 * runs the reload on RxJava io threads and posts CatalogReady; item refreshes post CatalogUpdated.
 * Volatile flags stop reloads and item refreshes from overlapping, and delete() waits for a
 * running reload by marking itself pending. Reloads that fail, or that find no network, retry
 * after a minute through the shared handler until the catalog is deleted.
 */
package com.evsanor.pressreader.android.core.catalog;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository;
import com.evsanor.pressreader.android.core.catalog.bundles.trx.BundleDbAdapter;
import com.evsanor.pressreader.android.core.catalog.bundles.trx.NewspapersToBundlesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.data.db.RecentItemsDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.CategoryDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.CountryDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.LatestDatesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperGroupDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperSupplementDbAdapter;
import com.evsanor.pressreader.android.core.events.CatalogReady;
import com.evsanor.pressreader.android.core.events.CatalogUpdated;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.net.CatalogService;
import com.evsanor.pressreader.android.core.net.IssueService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.xml.XmlNode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

/**
 * The basic data model for holding up list of newspapers of a service (loaded from the backend).
 */
public class Catalog {

    public static final String ALL_ID = "all";
    /**
     * Replaces the configured reload interval when the service is offline, so offline catalogs are
     * reconsidered after 2 minutes.
     */
    public static final long CATALOG_UPDATE_INTERVAL_OFFLINE = DateUtils.MINUTE_IN_MILLIS * 2;
    /**
     * Minimum age of the stored items timestamp before update(boolean) refreshes latest-issue data
     * without a full reload.
     */
    public static final long ITEMS_UPDATE_INTERVAL = DateUtils.HOUR_IN_MILLIS;

    private static final String TAG = "Catalog";
    private static final String CATALOG_UPDATE_DATE = "CatalogUpdateDate";
    private static final String ITEMS_UPDATE_DATE = "ItemsUpdateDate";
    private static final String ITEMS_UPDATE_DATE_LANGUAGE = "ITEMS_UPDATE_DATE_LANGUAGE";
    /**
     * Delay in milliseconds before updateLater retries a reload, used after a failure or when
     * there is no network.
     */
    private static final int CHECK_NETWORK_CONNECTION_INTERVAL = 60 * 1000;
    /**
     * Polling step in milliseconds that runUpdateCommand uses while it waits for a running reload
     * to finish.
     */
    private static final int RUN_UPDATE_COMMAND_DELAY = 100;

    private final Service mService;
    /**
     * Tri-state cache: null means unknown and makes isEmpty query the provider. Set to true by a
     * successful delete and to false when the online-services catalog feature is on.
     */
    private Boolean mIsEmpty;
    private boolean mIsDeleted;
    /**
     * Volatile because these flags are read and written from io-thread subscribers, from the
     * handler and from callers' threads.
     */
    private volatile boolean mIsDeletePending;
    private volatile boolean mIsUpdating;
    private volatile boolean mIsItemsUpdating;
    /**
     * Holds every reload and refresh subscription so that delete() can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Construction immediately runs the lifetime checks, so a new Catalog may start loading at
     * once.
     */
    Catalog(Service service, boolean doNotCheckLifetime) {
        mService = service;
        update(doNotCheckLifetime);
    }

    /**
     * Decides whether to do nothing, refresh items only, or reload everything. Passing true forces
     * a full reload by clearing the stored timestamps.
     */
    public void update(boolean doNotCheckLifetime) {
        SharedPreferences preference = ServiceLocator.getInstance().getUserSettings().getCustom();
        // These locals shadow the static key names with per-service versions (base key, an
        // underscore, then the service id); the rest of this method uses the suffixed keys.
        String CATALOG_UPDATE_DATE = Catalog.CATALOG_UPDATE_DATE + "_" + mService.getId();
        String ITEMS_UPDATE_DATE = Catalog.ITEMS_UPDATE_DATE + "_" + mService.getId();
        String LANGUAGE_UPDATE_DATE = ITEMS_UPDATE_DATE_LANGUAGE + "_" + mService.getId();
        String language = getLocaleKey();
        String itemsUpdateDateLanguage = preference.getString(LANGUAGE_UPDATE_DATE, "");
        // A locale change since the last successful reload forces a full reload, so catalog text
        // is fetched again in the new language.
        boolean isLanguageSame = language.equals(itemsUpdateDateLanguage);

        if (!isLanguageSame) {
            doNotCheckLifetime = true;
        }

        // apply() updates the in-memory preferences at once, so the getLong below reads 0 and the
        // elapsed-time test passes. The current language is stored immediately, so the next call
        // is not forced again.
        if (doNotCheckLifetime) {
            preference.edit().remove(CATALOG_UPDATE_DATE).remove(ITEMS_UPDATE_DATE).remove(LANGUAGE_UPDATE_DATE).apply();

            ServiceLocator.getInstance().getUserSettings().getCustom().edit()
                    .putString(LANGUAGE_UPDATE_DATE, language)
                    .apply();
        }

        final long catalogUpdateDate = preference.getLong(CATALOG_UPDATE_DATE, 0);
        // The interval is in milliseconds and is compared against the current time minus the
        // stored reload time.
        long catalogUpdateInterval = ServiceLocator.getInstance().getAppConfiguration().getCatalogSettings().getUpdateInterval();

        if (mService.isOffline()) {
            catalogUpdateInterval = CATALOG_UPDATE_INTERVAL_OFFLINE;
        }

        boolean isSdkApp = ServiceLocator.getInstance().getAppConfiguration().getAppMode().isSdkMode();
        HotzoneController hotzoneController = ServiceLocator.getInstance().getHotzoneController();
        // In SDK mode with an enabled hotzone, update only once the radiant access has expired
        boolean shouldUpdate = false;
        if (doNotCheckLifetime) {
            shouldUpdate = true;
        } else if (!isSdkApp || !hotzoneController.isEnabled()) {
            shouldUpdate = true;
        } else {
            // radiantExpiration is compared in seconds. With an expiration of 1700 and a current
            // time of 1,700,400 ms (1700 s), the access has expired and an update goes ahead.
            if (hotzoneController.getLastStatus().radiantExpiration <= (System.currentTimeMillis() / 1000)) {
                shouldUpdate = true;
            }
        }

        if (!shouldUpdate) {
            return;
        }

        // A full reload runs when the interval has elapsed or when an online service has no stored
        // rows. Math.abs also counts a stored time in the future by its distance. For example,
        // offline with the 2-minute interval and a reload 3 minutes ago, this reloads.
        if ((Math.abs(System.currentTimeMillis() - catalogUpdateDate) >= catalogUpdateInterval) || (!mService.isOffline() && isEmpty())) {
            update();
        } else {
            long itemsUpdateDate = preference.getLong(ITEMS_UPDATE_DATE, 0);

            // When the catalog itself is still fresh, only latest-issue data is refreshed, at most
            // once per hour based on the stored items timestamp.
            if (Math.abs(System.currentTimeMillis() - itemsUpdateDate) >= ITEMS_UPDATE_INTERVAL) {
                // On error the flag is cleared here because updateItemsFinished, which would
                // normally clear it, is not reached.
                mCompositeDisposable.add(updateDates()
                        .observeOn(Schedulers.io())
                        .subscribe(this::updateItemsFinished, throwable -> mIsItemsUpdating = false));
            }
        }

    }

    /**
     * Starts a full reload unless one is already running. The no-argument form skips every
     * lifetime check and is the one that retries and runUpdateCommand call.
     */
    public void update() {
        // With the online-services catalog feature on, nothing is loaded. The flags are reset and
        // the catalog is reported as not empty.
        if (ServiceLocator.getInstance().getAppConfiguration().getFeatures().isOnlineServicesCatalogEnabled()) {
            mIsUpdating = false;
            mIsEmpty = false;
            mIsItemsUpdating = false;
            return;
        }
        // Only one reload runs at a time; a call made during a reload is dropped rather than
        // queued.
        if (mIsUpdating) {
            return;
        }

        if (NetworkConnectionManager.isNetworkAvailable()) {
            mIsUpdating = true;

            // The catalog XML is zipped with the auto-delivery subscriptions so that both must
            // load, but only the catalog list is kept. The custom catalog is then loaded and
            // announced before the list is passed on.
            final Observable<List<Newspaper>> catalogLoading = new CatalogXmlLoader(this)
                    .load()
                    .zipWith(AutoDeliverySubscriptionRepository.getSubscriptions(), (xmlNode, xmlNodes) -> xmlNode)
                    .flatMapObservable(newspapers -> loadCustomCatalog()
                            .map(customXmlNodes -> {
                                // Posted on every reload, with an empty list when
                                // loadCustomCatalog has nothing to load.
                                RxBus.getDefault().postEvent(new CustomCatalogXmlLoader.CustomCatalogLoadedEvent(this, customXmlNodes));
                                return newspapers;
                            })
                    )
                    .observeOn(Schedulers.io());
            // Offline services get issue info for the list that was just loaded. Online services
            // go through updateDates, which may return an empty list if an item refresh is already
            // running; updateItemsFinished then does nothing.
            final Disposable disposable = (mService.isOffline() ?
                    catalogLoading.flatMap(newspapers -> Observable.fromArray(newspapers)
                            .zipWith(updateLatestIssueInfo(newspapers), (newspaper, issueInfoUpdated) -> {
                                updateItemsFinished(issueInfoUpdated);
                                return newspaper;
                            })) :
                    catalogLoading.zipWith(updateDates(), (newspaper, issueInfoUpdated) -> {
                        updateItemsFinished(issueInfoUpdated);
                        return newspaper;
                    }))
                    .subscribe(newspapers -> {
                        // The updating flag is cleared before the pending check so that delete()
                        // does the real deletion instead of marking itself pending again.
                        mIsUpdating = false;
                        if (mIsDeletePending) {
                            delete();
                        } else {
                            // Resetting to null makes the next isEmpty call query the new rows.
                            // The reload time and language are recorded only on success.
                            mIsEmpty = null;
                            ServiceLocator.getInstance().getUserSettings().getCustom().edit()
                                    .putLong(CATALOG_UPDATE_DATE + "_" + mService.getId(), new Date().getTime())
                                    .putString(ITEMS_UPDATE_DATE_LANGUAGE + "_" + mService.getId(), getLocaleKey())
                                    .apply();
                            notifyCatalogLoaded(newspapers);
                        }
                    }, error -> {
                        // Both flags are cleared so that the retry scheduled by updateLater is not
                        // blocked by the guards in update() and updateDates().
                        Timber.tag("Catalog").e(error);
                        updateLater();
                        mIsUpdating = false;
                        mIsItemsUpdating = false;
                    });
            mCompositeDisposable.add(disposable);
        } else {
            updateLater();
        }
    }

    /**
     * Returns the three-letter ISO language, falling back to the two-letter code and then to the
     * full locale string. getISO3Language throws MissingResourceException when no three-letter
     * code exists, which is why the call is wrapped.
     */
    private String getLocaleKey() {
        String language = "";
        try {
            language = Locale.getDefault().getISO3Language();
        } catch (Throwable e) {
            Timber.e(e);
        }
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().toString();
        }
        return language;
    }

    /**
     * Only the isKyoskoymas build loads a custom catalog. Other builds emit a single empty list,
     * so the map in update() still runs once.
     */
    private Observable<List<Newspaper>> loadCustomCatalog() {
        if (ServiceLocator.getInstance().getAppConfiguration().getAppBuild().isKyoskoymas()) {
            return new CustomCatalogXmlLoader(this).load();
        }
        return Observable.fromArray(Collections.emptyList());
    }

    private void notifyCatalogLoaded(final List<Newspaper> newspapers) {
        RxBus.getDefault().postEvent(new CatalogReady(this, newspapers));
    }

    private void notifyDatesLoaded(final List<Newspaper> newspapers) {
        RxBus.getDefault().postEvent(new CatalogUpdated(this, newspapers));
    }

    /**
     * Returns a stream of changed items. If a refresh is already running, it emits one empty list
     * instead of starting a second refresh, so zipping callers still get a value.
     */
    private Observable<List<Newspaper>> updateDates() {
        if (mIsItemsUpdating) {
            return Observable.fromArray(new ArrayList<>());
        }
        mIsItemsUpdating = true;


        // Offline services first read their stored rows from the provider and send those as the
        // catalog. Online services send an empty list.
        if (mService.isOffline()) {
            return updateLatestIssueInfoOfflineBackwardCompat();
        } else {
            return updateLatestIssueInfo(new ArrayList<>());
        }
    }

    /**
     * Always clears the item-refresh flag. An empty result leaves the stored items timestamp
     * unchanged, so the hourly check in update(boolean) will try again on its next call.
     */
    private void updateItemsFinished(List<Newspaper> newspapers) {
        mIsItemsUpdating = false;
        if (!newspapers.isEmpty()) {
            ServiceLocator.getInstance().getUserSettings().getCustom().edit()
                    .putLong(ITEMS_UPDATE_DATE + "_" + mService.getId(), new Date().getTime())
                    .apply();
            ServiceLocator.getInstance().getNewspaperProvider().updateLatestIssueInfo(mService.getId(), newspapers);
            notifyDatesLoaded(newspapers);
        }
    }

    /**
     * After delete() sets mIsDeleted, no further retries are scheduled. Retries call update() and
     * therefore skip the lifetime checks.
     */
    private void updateLater() {
        if (!mIsDeleted) {
            HandlerHolder.getHandler().postDelayed(this::update, CHECK_NETWORK_CONNECTION_INTERVAL);
        }
    }

    /**
     * Fetches latest-issue data for the given catalog and turns each returned cid node into a
     * partial Newspaper. Only nodes that set at least one field are kept. Runs on io threads.
     */
    private Observable<List<Newspaper>> updateLatestIssueInfo(final List<Newspaper> catalog) {
        return IssueService.getLatestIssueInfo(mService, catalog)
                .observeOn(Schedulers.io())
                .flatMapObservable(result -> Observable.fromCallable(() -> {
                    List<Newspaper> updatedItems = new ArrayList<>();
                    // The formatters are created on each run because SimpleDateFormat is not
                    // thread-safe and this callable runs on a pool thread.
                    DateFormat lastPublishDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    DateFormat activatedDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                    if (result != null) {
                        // Assumes the result has a "cids" child; each child node describes one
                        // newspaper.
                        List<XmlNode> cidsResult = result.getChild("cids").getChildren();
                        for (XmlNode node : cidsResult) {
                            // CID
                            Newspaper itemUpdate = new Newspaper();
                            // Cids are lowercased with Locale.US so the result does not change
                            // with the device locale.
                            itemUpdate.setCid(node.getAttribute("cid").toLowerCase(Locale.US));

                            // LatestIssueDate
                            boolean updated = false;
                            try {
                                String date = node.getAttribute("date");
                                // A node with a missing or unparseable date is skipped entirely,
                                // even if it carries other attributes.
                                if (TextUtils.isEmpty(date)) {
                                    continue; // Ignore if no date specified
                                }
                                Date latestIssueDate = lastPublishDateFormat.parse(date);
                                if (!latestIssueDate.equals(itemUpdate.latestIssueDate)) {
                                    itemUpdate.latestIssueDate = latestIssueDate;
                                    updated = true;
                                }

                            } catch (ParseException e) {
                                Timber.e(e);
                                continue;
                            }

                            // Issue Activation date
                            Date activatedDate;
                            try {
                                // A missing or unparseable activation time falls back to the
                                // current time, so the node is still kept.
                                String activated = node.getAttribute("activated");
                                if (TextUtils.isEmpty(activated)) {
                                    activatedDate = new Date();
                                } else {
                                    activatedDate = activatedDateFormat.parse(activated);
                                }
                            } catch (ParseException e) {
                                activatedDate = new Date();
                                Timber.e(e);
                            }

                            if (!activatedDate.equals(itemUpdate.latestIssueActivationDate)) {
                                itemUpdate.latestIssueActivationDate = activatedDate;
                                updated = true;
                            }

                            // Layout version
                            if (node.getAttribute("layout-version") != null) {
                                // A non-numeric value makes Integer.parseInt throw, which is not
                                // caught here and ends this stream with an error.
                                int version = Integer.parseInt(node.getAttribute("layout-version"));
                                if (itemUpdate.mLayoutVersion != version) {
                                    updated = true;
                                    itemUpdate.mLayoutVersion = version;
                                }
                            }

                            // Radio Disabled
                            if (node.getAttribute("sound-disabled") != null) {
                                int disabled = Integer.parseInt(node.getAttribute("sound-disabled"));
                                if (itemUpdate.mRadioDisabled != disabled) {
                                    updated = true;
                                    itemUpdate.mRadioDisabled = disabled;
                                }
                            }

                            // Expunge version
                            if (node.getAttribute("expunge-id") != null) {
                                // An expunge-id value is used when present; expunge-version is
                                // read only when expunge-id is absent.
                                String expunge = node.getAttribute("expunge-id");
                                if (!expunge.equals(itemUpdate.mExpungeVersion)) {
                                    updated = true;
                                    itemUpdate.mExpungeVersion = expunge;
                                }
                            } else if (node.getAttribute("expunge-version") != null) {
                                String expunge = node.getAttribute("expunge-version");
                                if (!expunge.equals(itemUpdate.mExpungeVersion)) {
                                    updated = true;
                                    itemUpdate.mExpungeVersion = expunge;
                                }
                            }

                            // Issue version
                            if (node.getAttribute("issue-version") != null) {
                                int version = Integer.parseInt(node.getAttribute("issue-version"));
                                if (itemUpdate.mIssueVersion != version) {
                                    updated = true;
                                    itemUpdate.mIssueVersion = version;
                                }
                            }

                            // Width
                            if (node.getAttribute("width") != null) {
                                // The width is stored whether or not it changed; only a differing
                                // value marks the item as updated.
                                int width = Integer.parseInt(node.getAttribute("width"));
                                if (itemUpdate.getPreviewWidth() != width) {
                                    updated = true;
                                }
                                itemUpdate.setPreviewWidth(width);
                            }

                            // Height
                            if (node.getAttribute("height") != null) {
                                int height = Integer.parseInt(node.getAttribute("height"));
                                if (itemUpdate.getPreviewHeight() != height) {
                                    updated = true;
                                }
                                itemUpdate.setPreviewHeight(height);
                            }

                            if (updated) {
                                updatedItems.add(itemUpdate);
                            }
                        }

                        // The parsed XML is cleared once its nodes have been read into Newspaper
                        // objects.
                        result.clear();
                    }

                    return updatedItems;
                }))
                .zipWith(CatalogService.getLatestReadIssue(mService).map(issues -> {
                    RecentItemsDbAdapter.insert(issues, mService.getId());
                    return true; // The result is dropped by the zip below
                }).toObservable(), (newspapers, flag) -> newspapers);
    }

    /**
     * Reads the stored cid, date and version columns for this service on an io thread, then passes
     * those rows as the catalog argument of updateLatestIssueInfo.
     */
    private Observable<List<Newspaper>> updateLatestIssueInfoOfflineBackwardCompat() {
        return Observable.fromCallable(() -> {
            NewspaperFilter filter = NewspaperFilterKt.createEmptyFilter();
            filter.setService(mService);
            filter.setColumns(new String[]{
                    "cid",
                    "date_activated",
                    "date_latest",
                    "expunge_version",
                    "layout_version",
                    "radio_disabled",
                    "issue_version"

            });
            return ServiceLocator.getInstance().getNewspaperProvider().filter(filter);
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(this::updateLatestIssueInfo);
    }

    /**
     * Removes this service's newspapers, groups, countries, supplements, categories and their link
     * rows on the database the caller supplies, without starting a transaction of its own.
     * Bundles, latest dates and recent items are left in place, unlike in delete().
     */
    void clear(SQLiteDatabase database) {
        ServiceLocator.getInstance().getNewspapersToCountriesDbAdapter().deleteAll(database, mService.getId());
        ServiceLocator.getInstance().getNewspapersToCategoriesDbAdapter().deleteAll(database, mService.getId());
        ServiceLocator.getInstance().getNewspaperProvider().deleteAll(database, mService.getId());

        NewspaperGroupDbAdapter.deleteAll(database, mService.getId());
        CountryDbAdapter.deleteAll(database, mService.getId());
        NewspaperSupplementDbAdapter.deleteAll(database, mService.getId());
        CategoryDbAdapter.deleteAll(database, mService.getId());
    }

    /**
     * If an update is flagged as running, the deletion is only marked pending and runs when the
     * update ends. Otherwise subscriptions are disposed first.
     */
    public void delete() {
        if (mIsUpdating) {
            mIsDeletePending = true;
        } else {
            // A disposed CompositeDisposable immediately disposes anything added to it later, so
            // reloads started after deletion are cancelled at once.
            mCompositeDisposable.dispose();
            mIsDeleted = true;
            mIsDeletePending = false;

            SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
            if (db != null) {
                try {
                    // All deletes run in one transaction. If any of them throws,
                    // setTransactionSuccessful is never reached, endTransaction rolls back, and
                    // mIsEmpty is left unchanged.
                    db.beginTransaction();
                    ServiceLocator.getInstance().getNewspaperProvider().deleteAll(db, mService.getId());
                    ServiceLocator.getInstance().getNewspapersToCountriesDbAdapter().deleteAll(db, mService.getId());
                    CountryDbAdapter.deleteAll(db, mService.getId());
                    NewspaperSupplementDbAdapter.deleteAll(db, mService.getId());
                    CategoryDbAdapter.deleteAll(db, mService.getId());
                    BundleDbAdapter.deleteAll(db, mService.getId());
                    NewspapersToBundlesDbAdapter.deleteAll(db, mService.getId());
                    NewspaperGroupDbAdapter.deleteAll(db, mService.getId());
                    ServiceLocator.getInstance().getNewspapersToCategoriesDbAdapter().deleteAll(db, mService.getId());
                    LatestDatesDbAdapter.deleteAll(db, mService.getId());
                    RecentItemsDbAdapter.deleteAll(db, mService.getId());

                    db.setTransactionSuccessful();
                    ServiceLocator.getInstance().getDatabaseHelper().cleanupDatabase();
                    // Set only after every delete succeeded, so isEmpty does not query the
                    // provider again.
                    mIsEmpty = true;

                } catch (Exception e) {
                    Timber.tag(TAG).e(e);
                } finally {
                    db.endTransaction();
                }
            }

            // Removed even if the database was missing or the transaction failed, so a later
            // update(boolean) finds no reload time and treats the catalog as due.
            ServiceLocator.getInstance().getUserSettings().getCustom().edit()
                    .remove(CATALOG_UPDATE_DATE + "_" + mService.getId())
                    .apply();
        }
    }

    public Service getService() {
        return mService;
    }

    /**
     * Queries the provider only while the cached value is null, and caches the answer until a
     * reload resets it.
     */
    public boolean isEmpty() {
        if (mIsEmpty == null) {
            mIsEmpty = ServiceLocator.getInstance().getNewspaperProvider().isEmpty(mService.getId());
        }
        return mIsEmpty;
    }

    public boolean isUpdating() {
        return mIsUpdating;
    }

    /**
     * Waits for a running reload instead of being dropped by update()'s guard: it re-posts itself
     * every 100 ms until the flag clears, then starts a reload. Stops once the catalog is deleted.
     */
    public void runUpdateCommand() {
        if (!mIsDeleted) {
            if (mIsUpdating) {
                HandlerHolder.getHandler().postDelayed(this::runUpdateCommand, RUN_UPDATE_COMMAND_DELAY);
            } else {
                update();
            }
        }
    }
}
