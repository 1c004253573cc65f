/*
 * Polls the server call get-hotspot-status for the account's hotspot status and passes each result
 * to subscribers, system notifications and a geofence scanner. Reloads go through a main-looper
 * Handler message that calls getState only while the main subject has observers. Network changes,
 * reachability changes, observer registration and the server's call-interval all reschedule that
 * message. getStateSync builds the request from the router MAC, nearby Wi-Fi MACs and the stored
 * geofence, then parses the reply through element listeners. Per-hotspot timestamps in a
 * preferences store throttle notifications and welcome dialogs, while opt-out flags and mIsEnabled
 * decide whether the controller stays registered with the geofence scanner.
 */
package com.evsanor.pressreader.android.core.hotzone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.UserNotification;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCURepository;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.hotzone.model.HotspotLocation;
import com.evsanor.pressreader.android.core.hotzone.model.Status;
import com.evsanor.pressreader.android.core.hotzone.scanners.GeoHotzoneScanner;
import com.evsanor.pressreader.android.core.hotzone.scanners.HotzoneScanner;
import com.evsanor.pressreader.android.core.hotzone.scanners.WifiScanner;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.core.net.PRRequestCache;
import com.evsanor.pressreader.android.permissions.PermissionHelper;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class HotzoneController {

    /**
     * Notification id used both to create and to remove the hotspot notification, so a new one
     * replaces the old one and a removal clears whichever is shown.
     */
    public static final int START_SCREEN_NOTIFICATION = 11044;
    /**
     * Keys for the geofence the device is currently inside; saveCurrentHotspot writes all four
     * together and clearCurrentHotspot removes all four together.
     */
    public static final String CURRENT_HOTSPOT_ID_KEY = "HS.CURRENT.ID";
    public static final String CURRENT_HOTSPOT_LAT_KEY = "HS.CURRENT.LAT";
    public static final String CURRENT_HOTSPOT_LNG_KEY = "HS.CURRENT.LNG";
    public static final String CURRENT_HOTSPOT_RADIUS_KEY = "HS.CURRENT.RADIUS";
    /**
     * The only message kind the handler acts on; every sender removes pending RELOAD messages
     * first, so at most one reload is queued.
     */
    private static final int RELOAD = 1;

    private final Context mContext;
    private final ServiceReachability mReachabilityService;
    private final AppConfiguration mAppConfiguration;
    /**
     * Lazy, so the remote configuration repository is only obtained when get() is first called, in
     * onApplicationStart or in the interval lookups.
     */
    private final Lazy<AppConfigurationRCURepository> mAppConfigurationRepository;
    private final UserSettings mUserSettings;
    /**
     * The "Hotspot" store holds the current geofence, the per-hotspot notification and welcome
     * timestamps, and the last-shown ids; the opt-out flags are kept in the default custom store
     * instead.
     */
    private final SharedPreferences mStorage;

    /**
     * Emits only when a caller passes notify=true, and it emits even when the status is unchanged.
     */
    private final PublishSubject mUiObservable;
    /**
     * Main status stream; whether it has observers decides if reloads run at all and whether a
     * change goes to the UI or becomes a system notification.
     */
    private final PublishSubject mObservable;
    /**
     * mLastNetwork, mLastCall and mLastDelay together let registerObserver replay the cached
     * status instead of refetching when the network is the same and the last call is within the
     * server interval.
     */
    private String mLastNetwork;
    private volatile long mLastCall;
    /**
     * Starts as Status(0) rather than null, so the change comparison and getCurrentCountry work
     * before the first response.
     */
    private volatile Status mLastStatus = new Status(0);
    private volatile Status mPreviousStatus = new Status(0);
    /**
     * In milliseconds and 0 until a call-interval arrives, so the cached status counts as fresh
     * only within the same millisecond of the last call.
     */
    private volatile int mLastDelay;
    /**
     * Taken from the hotzone-enabled attribute of the latest response; it gates creation of the
     * Wi-Fi scanner and registration with the geofence scanner.
     */
    private volatile boolean mIsEnabled;
    private boolean mIsLoaded;

    private final UserNotification mNotification;
    private String mLastShownNotification;
    private String mLastShownWelcome;
    private CompositeDisposable mCompositeDisposable;
    private GeoHotzoneScanner mGeofencingScanner;
    private WifiScanner mWifiScanner;
    /**
     * Callback stored by requestFencing and run at most once by requestLocationFencingDone.
     */
    private Runnable mDone;

    public static final int REQUEST_CODE_ENABLE_LOCATION = 22001;
    public static final int REQUEST_CODE_ENABLE_BLUETOOTH = 22002;

    /**
     * Bound to the main looper, so reload requests from any thread are queued and debounced on one
     * thread; getState then moves the network call off it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RELOAD) {
                Timber.tag("HOTZONE").d("RELOAD hasObservers: %b", mObservable.hasObservers());
                // A reload with no subscribers is dropped; registerObserver schedules a new one
                // when a subscriber arrives.
                if (mObservable.hasObservers()) {
                    getState(false);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Stores and subjects are created before the feature check so that getters and registration
     * still work when hotspots are disabled. At this point mIsEnabled is false and no scanner has
     * been added, so initFencingScanners registers nothing yet; that happens later in addScanner
     * or getStateSync.
     */
    @Inject
    public HotzoneController(Context context,
                             ServiceReachability reachabilityService,
                             AppConfiguration appConfiguration,
                             UserSettings userSettings,
                             UserNotification notification,
                             Lazy<AppConfigurationRCURepository> appConfigurationRepository) {

        mContext = context;
        mReachabilityService = reachabilityService;
        mAppConfiguration = appConfiguration;
        mAppConfigurationRepository = appConfigurationRepository;
        mUserSettings = userSettings;
        mNotification = notification;
        mStorage = userSettings.getCustom("Hotspot");
        // Restoring the last-shown ids keeps the change-of-hotspot checks in
        // shouldShowNotification and shouldShowWelcomeDialog working across restarts.
        mLastShownNotification = mStorage.getString("HS.NOTIF.LAST", null);
        mLastShownWelcome = mStorage.getString("HS.WELCOME.LAST", null);
        mObservable = PublishSubject.create();
        mUiObservable = PublishSubject.create();
        mCompositeDisposable = new CompositeDisposable();

        // With the feature off, no reload, scanner listener or subscription is set up; getState
        // also checks the same flag on every call.
        if (disableHotSpots()) return;

        onApplicationStart();
        initFencingScanners();
        listenForServiceReachability();
        initNetworkChangeSubscription();
    }

    /**
     * Drops the stored geofence when there is none or the scanner says the device is outside it,
     * then clears the location opt-out, which re-adds the listener if the feature is enabled.
     */
    private void checkForCurrentHotspot() {
        HotspotLocation currentHotspot = getCurrentHotspot();
        if (currentHotspot == null || !mGeofencingScanner.isInsideLocation(currentHotspot)) {
            clearCurrentHotspot();
            setLocationFencingOptout(false, false);
        }
    }

    private void clearCurrentHotspot() {
        mStorage.edit().remove(CURRENT_HOTSPOT_ID_KEY)
                .remove(CURRENT_HOTSPOT_LAT_KEY)
                .remove(CURRENT_HOTSPOT_LNG_KEY)
                .remove(CURRENT_HOTSPOT_RADIUS_KEY).apply();
    }

    private boolean disableHotSpots() {
        return !mAppConfiguration.getFeatures().isHotspotsEnable();
    }

    /**
     * The float and long defaults are never reached in practice once an id exists, because
     * saveCurrentHotspot always writes all four keys together.
     */
    private HotspotLocation getCurrentHotspot() {
        HotspotLocation currentHotspotLocation = null;

        String hotspotId = mStorage.getString(CURRENT_HOTSPOT_ID_KEY, null);
        if (hotspotId != null) {
            float lat = mStorage.getFloat(CURRENT_HOTSPOT_LAT_KEY, 0f);
            float lng = mStorage.getFloat(CURRENT_HOTSPOT_LNG_KEY, 0f);
            long radius = mStorage.getLong(CURRENT_HOTSPOT_RADIUS_KEY, 0);
            currentHotspotLocation = new HotspotLocation(hotspotId, lat, lng, radius);
        }

        return currentHotspotLocation;
    }

    /**
     * Null means no online service; getState then skips the request entirely.
     */
    private Service getService() {
        return mReachabilityService.getPreferredOnlineService(null);
    }

    private void initFencingScanners() {
        // The same four conditions that getStateSync uses to add the listener after each response.
        if (mIsEnabled && !isLocationFencingOptout() && mGeofencingScanner != null && mGeofencingScanner.isEnabled()) {
            mGeofencingScanner.addListener(this, false);
        }
    }

    private void initNetworkChangeSubscription() {
        // Every connectivity change queues a debounced reload rather than fetching right away.
        NetworkConnectionManager.subscribe(aBoolean -> queueReload());
    }

    private void listenForServiceReachability() {
        // The subscription sits in mCompositeDisposable, so onUnregisterObserver's clear() drops
        // it, and registerObserver adds it again when the first observer returns.
        mCompositeDisposable.add(mReachabilityService.listen(hosts -> queueReload()));
    }

    /**
     * Debounce: removing the pending message and delaying by 250 ms collapses bursts. For example,
     * three network events within 100 ms give one reload, 250 ms after the last event.
     */
    private void queueReload() {
        if (mObservable.hasObservers()) {
            mHandler.removeMessages(RELOAD);
            mHandler.sendEmptyMessageDelayed(RELOAD, 250);
        }
    }

    /**
     * Runs when a permission or settings flow ends, whether it was accepted or cancelled. It
     * retries listener registration, then fires the stored callback.
     */
    private void requestLocationFencingDone() {
        initFencingScanners();
        // mDone is cleared before run(), so the callback fires only once and can safely store a
        // new one by calling requestFencing again.
        Runnable runnable = mDone;

        if (runnable != null) {
            mDone = null;
            runnable.run();
        }
    }

    /**
     * Coordinates are narrowed to float because SharedPreferences has no double type, so precision
     * beyond about seven significant digits is lost.
     */
    private void saveCurrentHotspot(String hotspotId, double lat, double lng, long radius) {
        mStorage.edit()
                .putString(CURRENT_HOTSPOT_ID_KEY, hotspotId)
                .putFloat(CURRENT_HOTSPOT_LAT_KEY, (float) lat)
                .putFloat(CURRENT_HOTSPOT_LNG_KEY, (float) lng)
                .putLong(CURRENT_HOTSPOT_RADIUS_KEY, radius).apply();
    }

    /**
     * Only geofence scanners are kept and other scanner types are ignored. The listener is added
     * here whenever the user has not opted out, without the mIsEnabled and isEnabled checks that
     * initFencingScanners applies.
     */
    public void addScanner(HotzoneScanner hotzoneScanner) {
        if (hotzoneScanner instanceof GeoHotzoneScanner) {
            mGeofencingScanner = (GeoHotzoneScanner) hotzoneScanner;

            if (!isLocationFencingOptout()) {
                hotzoneScanner.addListener(this, false);
            }
        }
    }

    /**
     * Returns true unconditionally.
     */
    public boolean checkBeaconFencing() {
        return true;
    }

    public boolean checkLocationFencing() {
        return mGeofencingScanner != null && mGeofencingScanner.isEnabled();
    }

    /**
     * Forgets the geofence and refetches without notifying; while offline, the null id means
     * nothing happens.
     */
    public void clearHotspotWithState() {
        clearCurrentHotspot();
        getState(null, false);
    }

    public String getCurrentCountry() {
        return mLastStatus.currentCountry;
    }

    /**
     * Any status code other than those handled below keeps the inactive color.
     */
    public Drawable getHotzoneResource(Status status) {
        int color = mContext.getResources().getColor(R.color.hotspot_inactive);

        // 1 is an active hotspot, 4 and 5 are restricted ones
        switch (status.status) {
            case 1:
                color = mContext.getResources().getColor(R.color.hotspot_active);
                break;
            case 4:
            case 5:
                color = mContext.getResources().getColor(R.color.hotspot_restricted);
                break;
        }

        // mutate() gives this drawable its own state, so tinting it does not recolor other users
        // of the same resource.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.i_hotspot).mutate();
        drawable = DrawableCompat.wrap(drawable);

        DrawableCompat.setTint(drawable, color);

        return drawable;
    }

    public Status getLastStatus() {
        return mLastStatus;
    }

    public PublishSubject getObservable() {
        return mObservable;
    }

    /**
     * Offline, only a local notification is possible, and only for a known hotspot that passes the
     * throttle. Online, the call goes straight to getState(notify) and hotspotId is not used,
     * because the approach path has already stored the geofence that the request sends.
     */
    public void getState(String hotspotId, boolean notify) {
        if (!NetworkConnectionManager.isNetworkAvailable()) {
            if (!TextUtils.isEmpty(hotspotId) && shouldShowNotification(hotspotId)) {
                mNotification.createNotification(mContext, mContext.getString(R.string.app_label),
                        mContext.getString(R.string.hotspot_nearby_offline), START_SCREEN_NOTIFICATION);
                onNotificationShown(hotspotId);
            }
        } else {
            getState(notify);
        }
    }

    public void getState(boolean notify) {
        if (!disableHotSpots() && getService() != null) {
            // The request runs on the computation scheduler; keeping the disposable in the
            // composite lets clear() or dispose() cancel work that has not yet run.
            mCompositeDisposable.add(Completable.fromAction(() -> getStateSync(notify))
                    .subscribeOn(Schedulers.computation())
                    .toObservable()
                    .subscribe());
        }
    }

    public void getStateSync(boolean notify) {
        // Starts from mLastStatus, so a response without account-status leaves the status as it
        // was and reports no change.
        NDWrapper<Status> result = new NDWrapper<>(mLastStatus);

        Service service = getService();
        // The network id and call time are recorded before the request, so registerObserver's
        // freshness check counts from this attempt even if it fails.
        mLastNetwork = NetworkConnectionManager.getNetworkId();
        mLastCall = System.currentTimeMillis();
        StringBuilder requestBodyBuilder = new StringBuilder();
        String macAddress = NetworkConnectionManager.getWifiMacRouterAddress();
        BigInteger currentMacAddress = NetworkConnectionManager.convertMacToBigInteger(macAddress);
        // The body is a sequence of sibling fragments with no root, e.g.
        // <CurrentMACAddress>N</CurrentMACAddress><HotSpotMACAddresses>a,b</HotSpotMACAddresses><geo-fence-id>id</geo-fence-id>,
        // with MACs written as decimal BigInteger values.
        requestBodyBuilder.append("<CurrentMACAddress>").append(currentMacAddress).append("</CurrentMACAddress>");

        // mIsEnabled comes from the previous response, so the scanner starts once the server
        // enables hotzones.
        if (mIsEnabled && mWifiScanner == null && !disableHotSpots()) {
            mWifiScanner = new WifiScanner();
        }

        // Filtered nearby MACs are joined with commas; the element is left out when the list is
        // empty.
        if (mWifiScanner != null) {
            StringBuilder macAddressesBuilder = new StringBuilder();
            List<BigInteger> wifiAvailableFiltered = mWifiScanner.getWifiAvailableFiltered();

            for (BigInteger macAddressItem : wifiAvailableFiltered) {
                if (macAddressesBuilder.length() != 0) {
                    macAddressesBuilder.append(",");
                }

                macAddressesBuilder.append(macAddressItem);
            }

            if (macAddressesBuilder.length() != 0) {
                requestBodyBuilder.append("<HotSpotMACAddresses>").append(macAddressesBuilder).append("</HotSpotMACAddresses>");
            }
        }

        HotspotLocation currentHotspot = getCurrentHotspot();
        if (currentHotspot != null) {
            requestBodyBuilder.append("<geo-fence-id>").append(currentHotspot.getId()).append("</geo-fence-id>");
        }

        HttpRequestHelper request = new HttpRequestHelper("get-hotspot-status")
                .setRequestBody(requestBodyBuilder.toString());

        // These listeners run during sendRequest's parsing and write mIsEnabled and result before
        // the code after sendRequest reads them.
        request.getResponseElement().getChild("account-status").setStartElementListener(attributes -> {
            mIsEnabled = "1".equals(attributes.getValue("hotzone-enabled"));
            result.value = new Status(attributes);
        });

        request.getResponseElement().getChild("call-interval").setEndTextElementListener(o -> {
            // The server gives seconds: "300" becomes 300000 ms. The next poll is rescheduled to
            // that delay, replacing any pending reload, so periodic polling continues only while
            // responses carry this element.
            mLastDelay = Integer.parseInt(o) * 1000;

            mHandler.removeMessages(RELOAD);
            mHandler.sendEmptyMessageDelayed(RELOAD, mLastDelay);
        });

        final List<HotspotLocation> hotspotLocations = new ArrayList<>();
        request.getResponseElement().getChild("account-status").getChild("hotzone-locations")
                .getChild("location").setStartElementListener(attributes -> {
            // A location with a missing or malformed attribute is logged and skipped, and the
            // remaining locations are still collected.
            try {
                final String id = attributes.getValue("id");
                final double lat  = Double.parseDouble(attributes.getValue("lat"));
                final double lng = Double.parseDouble(attributes.getValue("lng"));
                final long radius = Long.parseLong(attributes.getValue("radius"));
                hotspotLocations.add(new HotspotLocation(id, lat, lng, radius));
            } catch (Exception e) {
                Timber.e(e);
            }
        });

        try {
            request.sendRequest(service);

            // Compared against the status held before this call, since mLastStatus is only
            // replaced below.
            boolean changed = !mLastStatus.equals(result.value);

            if (!hotspotLocations.isEmpty() && mGeofencingScanner != null) {
                mGeofencingScanner.checkForHotspotLocation(hotspotLocations);
            }

            // With a scanner present, the else-branch condition is exactly the negation of the
            // first, so after each response the controller is either registered or removed,
            // depending on the server flag, the opt-out and the scanner state.
            if (mIsEnabled && !isLocationFencingOptout() && mGeofencingScanner != null && mGeofencingScanner.isEnabled()) {
                mGeofencingScanner.addListener(this, false);
            } else if (mGeofencingScanner != null && (!mIsEnabled || isLocationFencingOptout() || !mGeofencingScanner.isEnabled())) {
                mGeofencingScanner.removeListener(this);
            }

            // UI observers receive every response when notify is set, along with the change flag.
            if (notify) {
                mUiObservable.onNext(new Pair<>(result.value, changed));
            }

            // On a change, cached HTTP responses are cleared and the previous status is kept for
            // registerObserver's change flag.
            if (changed) {
                PRRequestCache.clearCache();
                mPreviousStatus = mLastStatus;
                mLastStatus = result.value;
                mObservable.onNext(new Pair<>(result.value, changed));

                // With no observer on the main stream, an active status becomes a throttled system
                // notification and an inactive one removes it. With observers, the UI receives the
                // status and any notification is removed.
                if (!mObservable.hasObservers()) {
                    if (mLastStatus.isActive()) {
                        if (shouldShowNotification(mLastStatus.id)) {
                            mNotification.createNotification(mContext, mContext.getString(R.string.app_label),
                                    TextUtils.isEmpty(mLastStatus.welcomeMessage) ? mLastStatus.title : mLastStatus.welcomeMessage,
                                    START_SCREEN_NOTIFICATION);
                            onNotificationShown(mLastStatus.id);
                        }
                    } else {
                        mNotification.removeNotification(mContext, START_SCREEN_NOTIFICATION);
                    }
                } else {
                    mNotification.removeNotification(mContext, START_SCREEN_NOTIFICATION);
                }
            }

            // Set on both success and failure, so isLoaded reports true after the first attempt
            // either way.
            mIsLoaded = true;
        } catch (Exception e) {
            mIsLoaded = true;
            Timber.e(e);
        }
    }

    public PublishSubject getUiObservable() {
        return mUiObservable;
    }

    /**
     * The opt-out flags live in the default custom store, not in the "Hotspot" store.
     */
    public boolean isBeaconFencingOptout() {
        return mUserSettings.getCustom().getBoolean("HS.BEACONFENC.OPTOUT", false);
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public boolean isGeofenceScannerSupported() {
        return mGeofencingScanner != null;
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    public boolean isLocationFencingOptout() {
        return mUserSettings.getCustom().getBoolean("HS.LOCFENC.OPTOUT", false);
    }

    /**
     * Both request codes end the fencing flow; the method returns false in every case.
     */
    public boolean onActivityResult(int requestCode) {
        if (requestCode == REQUEST_CODE_ENABLE_LOCATION || requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            requestLocationFencingDone();
            return false;
        }

        return false;
    }

    /**
     * Without fine-location permission the stored geofence is dropped and the status refetched;
     * with it, the geofence is dropped only if the scanner reports the device outside it.
     */
    public void onApplicationResume(Activity activity) {
        if (!PermissionHelper.INSTANCE.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            clearHotspotWithState();
        } else {
            checkForCurrentHotspot();
        }
    }

    /**
     * When remote config allows, the remembered welcome is erased so shouldShowWelcomeDialog
     * returns true again after each start. Then an immediate reload is queued, which still runs
     * only if there are observers.
     */
    public void onApplicationStart() {
        if (mAppConfigurationRepository.get().get("HOTSPOT_WELCOME_POPUP_SHOW_ON_START", true)) {
            mLastShownWelcome = null;
            mStorage.edit().remove("HS.WELCOME.LAST").apply();
        }

        mHandler.removeMessages(RELOAD);
        mHandler.sendEmptyMessage(RELOAD);
    }

    /**
     * The geofence is saved before fetching so that the request body includes its geo-fence-id;
     * state is passed on as the notify flag.
     */
    public void onHotspotApproached(String hotspotId, double lat, double lng, long radius, boolean state) {
        saveCurrentHotspot(hotspotId, lat, lng, radius);
        getState(hotspotId, state);
    }

    /**
     * With an id and a scanner, verification is left to the scanner; otherwise a plain status
     * refresh runs.
     */
    public void onHotspotApproachedWithCheck(String hotspotId, double lat, double lng, long radius) {
        if (hotspotId != null && mGeofencingScanner != null) {
            mGeofencingScanner.checkHotspot(hotspotId, lat, lng, radius);
        } else {
            getState(null, false);
        }
    }

    /**
     * Records per-hotspot "HS.NOTIF.<id>" timestamps, which shouldShowNotification compares
     * against its interval, and the last id for its change-of-hotspot check.
     */
    public void onNotificationShown(String hotspotId) {
        mStorage.edit()
                .putLong("HS.NOTIF." + hotspotId, System.currentTimeMillis())
                .putString("HS.NOTIF.LAST", hotspotId)
                .apply();
        mLastShownNotification = hotspotId;
    }

    /**
     * When the last observer is gone, clear() disposes the reachability subscription and pending
     * getState work but leaves the composite usable. The NetworkConnectionManager subscription is
     * not in the composite and remains.
     */
    public final void onUnregisterObserver() {
        try {
            synchronized (mObservable) {
                if (!mObservable.hasObservers()) {
                    mCompositeDisposable.clear();
                }
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    /**
     * Showing the welcome dialog also counts as a notification, so both throttles restart from the
     * same moment.
     */
    public void onWelcomeDialogShown(String hotspotId) {
        mStorage.edit()
                .putLong("HS.WELCOME." + hotspotId, System.currentTimeMillis())
                .putLong("HS.NOTIF." + hotspotId, System.currentTimeMillis())

                .putString("HS.WELCOME.LAST", hotspotId)
                .putString("HS.NOTIF.LAST", hotspotId)
                .apply();

        mLastShownWelcome = hotspotId;
        mLastShownNotification = hotspotId;
    }

    /**
     * hadObservers is read before subscribing so the reachability listener is only re-added for
     * the first observer. The change flag compares the status codes of the last two statuses.
     * onNext goes to every current subscriber, not only the new one. Example: interval 300 s, last
     * call 120 s ago on the same network, so the cached status is replayed; otherwise a debounced
     * reload is queued.
     */
    public Disposable registerObserver(final HotzoneController.HotzoneObserver observer) {
        try {
            synchronized (mObservable) {
                boolean hadObservers = mObservable.hasObservers();
                // Delivery moves to the main thread because getStateSync emits from a computation
                // thread.
                Disposable disposable = mObservable.observeOn(AndroidSchedulers.mainThread()).share().subscribe(observer);
                boolean changed = mLastStatus.status != mPreviousStatus.status;

                if (disableHotSpots()) {
                    mObservable.onNext(new Pair<>(mLastStatus, changed));
                    return disposable;
                }

                if (!hadObservers) {
                    listenForServiceReachability();
                }

                if (Extensions.areEqual(mLastNetwork, NetworkConnectionManager.getNetworkId()) && (System.currentTimeMillis() - mLastCall <= mLastDelay)) {
                    mObservable.onNext(new Pair<>(mLastStatus, changed));
                    mNotification.removeNotification(mContext, START_SCREEN_NOTIFICATION);
                } else {
                    mHandler.removeMessages(RELOAD);
                    mHandler.sendEmptyMessageDelayed(RELOAD, 250);
                }

                return disposable;
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * The UI subject does not replay, so only emissions after registration arrive, on the main
     * thread.
     */
    public Disposable registerUiObserver(final HotzoneController.HotzoneObserver observer) {
        try {
            synchronized (mUiObservable) {
                return mUiObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * Returns true when a dialog or permission prompt was shown and the flow continues
     * asynchronously, finishing in requestLocationFencingDone; it returns false when nothing is
     * pending. A null callback keeps any callback stored earlier.
     */
    public boolean requestFencing(final Activity activity, int requestType, Runnable callback) {
        if (callback != null) {
            mDone = callback;
        }

        PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
        if (!PermissionHelper.INSTANCE.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // If the helper reports the permission was already asked, a dialog sends the user to
            // this app's details settings page instead of showing another system prompt.
            if (permissionHelper.isPermissionAsked(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.hotspot_enable_gifts)
                        .setMessage(R.string.hotspot_enable_location_application)
                        .setPositiveButton(R.string.btn_allow, (dialogInterface, i) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri packageName = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(packageName);
                            activity.startActivityForResult(intent, REQUEST_CODE_ENABLE_LOCATION);
                        })
                        .setNegativeButton(R.string.btn_cancel, (dialogInterface, i) -> requestLocationFencingDone())
                        .setOnCancelListener(dialogInterface -> requestLocationFencingDone())
                        .setCancelable(true)
                        .show();

                return true;
            }

            if (requestType == 125) {
                if (permissionHelper.askGeofencingPermission(activity)) {
                    return true;
                }
            }

            if (permissionHelper.askPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                return true;
            }
        }

        // Reached when the permission is already held or when neither ask call returned true. With
        // permission granted, location services being off leads to the settings dialog; otherwise
        // the flow ends immediately.
        if (requestType == REQUEST_CODE_ENABLE_LOCATION) {
            if (mGeofencingScanner != null && mGeofencingScanner.isPermissionGranted()) {
                if (!mGeofencingScanner.isLocationOn()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.hotspot_enable_gifts)
                            .setMessage(R.string.hotspot_enable_location)
                            .setPositiveButton(R.string.btn_allow, (dialogInterface, i) -> activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_ENABLE_LOCATION))
                            .setNegativeButton(R.string.btn_cancel, (dialogInterface, i) -> requestLocationFencingDone())
                            .setOnCancelListener(dialogInterface -> requestLocationFencingDone())
                            .setCancelable(true)
                            .show();

                    return true;
                }

                requestLocationFencingDone();
            }
        }

        return false;
    }

    public void setBeaconFencingOptout(boolean optout) {
        mUserSettings.getCustom().edit().putBoolean("HS.BEACONFENC.OPTOUT", optout).apply();
    }

    /**
     * The flag is persisted first. Opting out removes the listener; opting back in re-adds it only
     * when the server enabled hotzones and the scanner is enabled, passing isStartup through.
     */
    public void setLocationFencingOptout(boolean optout, boolean isStartup) {
        mUserSettings.getCustom().edit().putBoolean("HS.LOCFENC.OPTOUT", optout).apply();

        if (optout) {
            if (mGeofencingScanner != null) {
                mGeofencingScanner.removeListener(this);
            }

            return;
        }

        if (mIsEnabled && mGeofencingScanner != null && mGeofencingScanner.isEnabled()) {
            mGeofencingScanner.addListener(this, isStartup);
        }
    }

    /**
     * In SDK mode or with an empty id, this returns false. A missing timestamp reads as 0 and so
     * always passes. Example: the default 3 h gives 10800000 ms, so a notification shown 2 h ago
     * is suppressed unless the switch flag is on and the id differs from the last shown one.
     */
    public boolean shouldShowNotification(String hotspotId) {
        boolean isSdkMode = mAppConfiguration.getAppMode().isSdkMode();
        boolean shouldShowNotification = false;

        if (!isSdkMode && !TextUtils.isEmpty(hotspotId)) {
            long notificationTime = mStorage.getLong("HS.NOTIF." + hotspotId, 0L);
            long interval = mAppConfigurationRepository.get().get("HOTSPOT_NOTIFICATION_INTERVAL", 3) * 60 * 60 * 1000L;
            boolean isVisibleOnChange = mAppConfigurationRepository.get().get("NOTIFICATION_SHOW_ON_SWITCH", false);
            shouldShowNotification = (System.currentTimeMillis() - notificationTime > interval)
                    || (isVisibleOnChange && !hotspotId.equals(mLastShownNotification));

            Timber.tag("HOTZONE").d("%s shouldShowNotification %b: %b || %b", hotspotId, shouldShowNotification,
                    System.currentTimeMillis() - notificationTime > interval,
                    isVisibleOnChange && !hotspotId.equals(mLastShownNotification));
        }

        return shouldShowNotification;
    }

    /**
     * Unlike notifications, this defaults to true, so SDK mode or an empty id returns true. It
     * also returns true when no welcome is remembered, which onApplicationStart can force. The
     * default interval is 1 h, i.e. 3600000 ms.
     */
    public boolean shouldShowWelcomeDialog(String hotspotId) {
        boolean isSdkMode = mAppConfiguration.getAppMode().isSdkMode();
        boolean shouldShowWelcomeDialog = true;

        if (!isSdkMode && !TextUtils.isEmpty(hotspotId)) {
            long welcomeTimestamp = mStorage.getLong("HS.WELCOME." + hotspotId, 0L);
            long interval = mAppConfigurationRepository.get().get("HOTSPOT_WELCOME_POPUP_INTERVAL", 1) * 60 * 60 * 1000L;
            boolean isVisibleOnChange = mAppConfigurationRepository.get().get("HOTSPOT_WELCOME_POPUP_SHOW_ON_SWITCH", true);
            shouldShowWelcomeDialog = System.currentTimeMillis() - welcomeTimestamp > interval
                    || TextUtils.isEmpty(mLastShownWelcome)
                    || (isVisibleOnChange && !hotspotId.equals(mLastShownWelcome));

            Timber.tag("HOTZONE").d("%s shouldShowWelcomeDialog %b: %b || %b || (%b && %b)", hotspotId, shouldShowWelcomeDialog,
                    System.currentTimeMillis() - welcomeTimestamp > interval,
                    TextUtils.isEmpty(mLastShownWelcome),
                    isVisibleOnChange, !hotspotId.equals(mLastShownWelcome));
        }

        return shouldShowWelcomeDialog;
    }

    /**
     * dispose() is final: disposables added afterward, such as those from later getState calls,
     * are disposed immediately.
     */
    public void shutdown() {
        mCompositeDisposable.dispose();
    }

    /**
     * Receives the status paired with a flag telling whether it differs from the one before.
     */
    public interface HotzoneObserver extends Consumer<Pair<Status, Boolean>> {
        @Override
        void accept(Pair<Status, Boolean> value) throws Exception;
    }

}
