/*
 * Keeps the local subscriptions table in step with the server and publishes the current list
 * through a BehaviorSubject of Resource states. getSubscriptions replaces each service's rows with
 * the server's list. manageSubscriptions removes any stored subscription for a CID and then
 * creates a new one if asked. Both then reread the table, update the user's auto-delivery setting
 * through syncAutoDelivery, and publish the result. Subject updates are posted to the handler from
 * HandlerHolder, not emitted on the worker thread. All collaborators are taken from ServiceLocator
 * during static initialization, so it must be ready before this class is first used.
 */
package com.evsanor.pressreader.android.core.autodelivery.repository;

import android.database.Cursor;
import android.os.AsyncTask;

import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.Resource;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.autodelivery.model.AutoDeliverySubscription;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Single;

public class AutoDeliverySubscriptionRepository {

    /**
     * Static fields start up in declaration order when the class is first loaded, and each call to
     * ServiceLocator happens once.
     */
    private static AutoDeliverySubscriptionDbAdapter dbStorage = new AutoDeliverySubscriptionDbAdapter(ServiceLocator.getInstance().getDatabaseHelper());
    private static AutoDeliveryService apiService = new AutoDeliveryService();
    private static ServiceManager serviceManager = ServiceLocator.getInstance().getServiceManager();

    private static UserSettings mUserSettings = ServiceLocator.getInstance().getUserSettings();

    /**
     * Starts as Uninitialized. Being a BehaviorSubject, it gives each new subscriber the latest
     * state right away.
     */
    public static BehaviorSubject<Resource<List<AutoDeliverySubscription>>> autoDeliverySubscriptions = BehaviorSubject.createDefault(new Resource.Uninitialized<>());

    /**
     * manageSubscriptions calls these from onPostExecute: onError gets the failing
     * ResponseException's message, and onSubscriptionProcessed is called otherwise.
     */
    public interface OnSubscriptionProcessedListener {
        void onSubscriptionProcessed();

        void onError(String message);
    }

    private static UserSettings getUserSettings() {
        return mUserSettings;
    }

    /**
     * A null cursor gives null; otherwise the result is a list, possibly empty, with one entry per
     * row. Column positions are looked up by name once, before the loop. The finally block closes
     * the cursor even if reading a row throws.
     */
    private static List<AutoDeliverySubscription> loadCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<AutoDeliverySubscription> subscriptions;
        try {
            int idIndex = cursor.getColumnIndex("id");
            int serviceNameIndex = cursor.getColumnIndex("service_name");
            int cidIndex = cursor.getColumnIndex("cid");
            int titleIndex = cursor.getColumnIndex("title");
            int countryIndex = cursor.getColumnIndex("country");
            int languageIndex = cursor.getColumnIndex("language");

            subscriptions = new ArrayList<>();

            while (cursor.moveToNext()) {
                subscriptions.add(new AutoDeliverySubscription(cursor.getLong(idIndex), cursor.getString(serviceNameIndex),
                        cursor.getString(cidIndex), cursor.getString(titleIndex), cursor.getString(countryIndex), cursor.getString(languageIndex)));
            }
        } finally {
            cursor.close();
        }
        return subscriptions;
    }

    static List<AutoDeliverySubscription> loadSubscriptionsFromDb() {
        return loadCursor(dbStorage.getSubscriptions());
    }

    /**
     * Runs on AsyncTask's thread pool. If a stored subscription for this CID and service exists,
     * it is deleted first. With isSubscribe false, the call therefore just unsubscribes; with
     * true, it then creates a new order. A ResponseException from create returns its message
     * before the table is reread.
     */
    public static void manageSubscriptions(final String cid, final boolean isIncludeSupplementsOld,
                                           final boolean isSubscribe, final boolean isNeedCreateForIncludeSupplements, final Service service, final OnSubscriptionProcessedListener resultCallback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                setAutoDeliverySubscriptionsToLoading();
                List<AutoDeliverySubscription> oldSubscriptions = loadSubscriptionsFromDb();
                AutoDeliverySubscription subscription = getByCid(cid, service);
                if (subscription != null) {
                    // self is passed as false, so keep-parent is never sent from this path. The
                    // old include-supplements choice decides whether the delete request carries
                    // the CID and triggers a full refresh.
                    delete(subscription, isIncludeSupplementsOld, false);
                }
                if (isSubscribe) {
                    try {
                        apiService.create(cid, isNeedCreateForIncludeSupplements, service);
                    } catch (ResponseException e) {
                        Timber.e(e);
                        return e.getMessage();
                    }
                }
                List<AutoDeliverySubscription> subscriptions = loadSubscriptionsFromDb();
                // Comparing the snapshot taken before the change with the table after it decides
                // whether auto-delivery is switched on or off.
                syncAutoDelivery(oldSubscriptions, subscriptions);
                setAutoDeliverySubscriptionsToLoaded(subscriptions);
                return null;
            }

            @Override
            protected void onPostExecute(String errorMsg) {
                // A null result means every step finished without a ResponseException.
                if (errorMsg == null) {
                    resultCallback.onSubscriptionProcessed();
                } else {
                    resultCallback.onError(errorMsg);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static void setAutoDeliverySubscriptionsToLoaded(final List<AutoDeliverySubscription> subscriptions) {
        // Posting to the handler means emissions happen on that handler's thread, whichever
        // background thread called this.
        HandlerHolder.getHandler().post(() -> {
            autoDeliverySubscriptions.onNext(new Resource.Loaded<>(subscriptions, false));
        });
    }

    private static void setAutoDeliverySubscriptionsToLoading() {
        HandlerHolder.getHandler().post(() -> {
            // The loading state is derived from whatever state the subject holds now.
            autoDeliverySubscriptions.onNext(autoDeliverySubscriptions.getValue().toLoading());
        });
    }

    /**
     * Three cases: an empty current list turns auto-delivery off; an empty old list with a
     * non-empty current list turns it on; if both are non-empty, the setting is left alone. For
     * example, with 0 old and 2 current, setAutoDelivery(true, false) is called. The second
     * argument is false in both calls.
     */
    static void syncAutoDelivery(List<AutoDeliverySubscription> old, List<AutoDeliverySubscription> current) {
        if (current.isEmpty()) {
            getUserSettings().setAutoDelivery(false, false);
        } else if (old.isEmpty() && !current.isEmpty()) {
            getUserSettings().setAutoDelivery(true, false);
        }
    }

    /**
     * Lazy: nothing runs until the Single is subscribed to, and then it runs on the io scheduler.
     * For each service, the server list is fetched into a fresh list before that service's rows
     * are deleted. If the fetch throws, the delete is never reached and the service's old rows are
     * kept. Callers such as create and delete block on it with blockingGet.
     */
    public static Single<List<AutoDeliverySubscription>> getSubscriptions() {
        return Single.fromCallable(() -> {
            setAutoDeliverySubscriptionsToLoading();
            List<AutoDeliverySubscription> oldSubscriptions = loadSubscriptionsFromDb();
            for (Service service : serviceManager.getServices()) {
                try {
                    ArrayList<AutoDeliverySubscription> currentSubscriptions = new ArrayList<>();
                    apiService.loadSubscriptionFromServer(service, currentSubscriptions);
                    dbStorage.deleteByService(service);
                    dbStorage.insert(currentSubscriptions);
                } catch (Exception e) {
                    Timber.tag("AutoDelivery").e(e);
                }
            }
            List<AutoDeliverySubscription> subscriptions = loadSubscriptionsFromDb();
            syncAutoDelivery(oldSubscriptions, subscriptions);
            setAutoDeliverySubscriptionsToLoaded(subscriptions);
            return subscriptions;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The server delete runs before the local row is removed, so if the request throws, the row
     * stays and false is returned. The service is found again from the stored service name. When
     * isIncludeSupplementsNew is true, all services are reloaded from the server before returning
     * true.
     */
    public static boolean delete(final AutoDeliverySubscription subscription, boolean isIncludeSupplementsNew, boolean self) {
        try {
            apiService.delete(serviceManager.getByName(subscription.getServiceName()), subscription.getId(), subscription.getCid(),
                    isIncludeSupplementsNew, self);
            dbStorage.delete(subscription);

            if (isIncludeSupplementsNew) {
                getSubscriptions().blockingGet();
            }
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Removes only local rows. No server request is made.
     */
    public static void deleteByService(Service service) {
        dbStorage.deleteByService(service);
    }

    /**
     * Returns the first row matching both CID and service, or null when there is no match or the
     * service is null.
     */
    public static AutoDeliverySubscription getByCid(String cid, Service service) {
        List<AutoDeliverySubscription> subscriptions = loadCursor(dbStorage.getByCid(cid, service));
        if (subscriptions != null && !subscriptions.isEmpty()) {
            return subscriptions.get(0);
        }
        return null;
    }
}
