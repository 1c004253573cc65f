/*
 * Keeps device connectivity state in static fields and sends network availability to subscribers
 * through one shared PublishSubject. init must run first: it creates the subject, reads the
 * offline-mode resource flag, stores the context and registers a connectivity broadcast receiver
 * that emits on each broadcast. getState also emits when the active network's state differs from
 * the one it saw last, so polling can produce notifications too. The Wi-Fi helpers read the SSID,
 * BSSID and scan results from WifiManager, and convertMacToBigInteger turns a colon-separated MAC
 * string into a number.
 */
package com.evsanor.pressreader.android.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.permissions.PermissionHelper;

import io.reactivex.disposables.Disposable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NetworkConnectionManager {

    /**
     * Null until init runs, so subscribe, get and sendReconnect need init to have been called
     * first.
     */
    private static PublishSubject<Boolean> mObservable;
    /**
     * When true, isNetworkAvailable reports false whatever the real connection state is.
     */
    private static boolean mIsOfflineMode;
    /**
     * The last non-null active NetworkInfo seen by getState, kept to detect a state change between
     * calls.
     */
    private static NetworkInfo sLastState;
    private static Context mContext;

    /**
     * Errors from the stream are only logged.
     */
    public static Disposable subscribe(Consumer<Boolean> onNext) {
        return subscribe(onNext, throwable -> {
            Timber.e(throwable);
        });
    }

    /**
     * Emissions are delivered on the Android main thread, whichever thread called onNext.
     */
    public static Disposable subscribe(Consumer<Boolean> onNext, Consumer<Throwable> onError) {
        return mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    public static BigInteger convertMacToBigInteger(String mac) {
        if (TextUtils.isEmpty(mac))
            return null;

        // A string of 17 characters is taken as the full form with two digits per part, so it
        // skips padding. Otherwise each one-digit part is zero-padded: "a:1b:2:3c:4:5d" becomes
        // "0a1b023c045d".
        if (mac.length() != 17) {
            String[] macAddressParts = mac.split(":");

            for (int i = 0; i < macAddressParts.length; i++) {
                String macAddressPart = macAddressParts[i];
                if (macAddressPart.length() == 1) {
                    macAddressParts[i] = "0" + macAddressPart;
                }
            }
            mac = TextUtils.join("", macAddressParts);
        }
        // Parsed as base 16; a non-hex character throws NumberFormatException, which is logged,
        // and null is returned.
        try {
            return new BigInteger(mac.replace(":", ""), 16);
        } catch (Throwable e) {
            Timber.e(e);
        }
        return null;
    }

    public static PublishSubject<Boolean> get() {
        return mObservable;
    }

    public static String getNetworkId() {
        if (isWifiAvailable()) {
            final WifiManager wifiMgr = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (wifiMgr != null) {
                WifiInfo connection = wifiMgr.getConnectionInfo();

                if (connection != null && !TextUtils.isEmpty(connection.getSSID())) {
                    return connection.getSSID();
                }
            }
        }
        return null;
    }

    public static NetworkInfo.State getState() {
        ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            try {
                NetworkInfo currentState = conMgr.getActiveNetworkInfo();
                if (currentState != null) {
                    // The first call has no previous state, so it records the state but never
                    // emits.
                    boolean hasChanged = sLastState != null && sLastState.getState() != currentState.getState();
                    sLastState = currentState;
                    // sLastState is updated before emitting, so the nested getState inside
                    // isNetworkAvailable normally finds no change and does not emit a second time.
                    if (hasChanged) {
                        get().onNext(isNetworkAvailable());
                    }
                    return currentState.getState();
                }
            } catch (SecurityException e) {
                Timber.e(e);
            }
        }
        // Also returned when there is no active network, so isNetworkAvailable then reports false.
        return NetworkInfo.State.UNKNOWN;
    }

    public static List<ScanResult> getWifiAvailableFiltered() {
        try {
            // Without location permission an empty list is returned and no scan results are read.
            if (!PermissionHelper.INSTANCE.checkLocationPermission(mContext)) {
                return new ArrayList<>();
            }
            final WifiManager wifiMgr = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (wifiMgr != null) {
                List<ScanResult> networks = wifiMgr.getScanResults();

                if (networks != null && !networks.isEmpty()) {
                    // Sorts the list returned by getScanResults in place; compareSignalLevel is
                    // negative when the first level is weaker, so the weakest network comes first.
                    Collections.sort(networks, (lhs, rhs) -> WifiManager.compareSignalLevel(lhs.level, rhs.level));
                    return networks;
                }
            }
        } catch (Throwable e) {
            Timber.e(e);
        }

        return new ArrayList<>();
    }

    public static String getWifiMacRouterAddress() {
        WifiManager wifiMgr = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            WifiInfo connectionInfo = wifiMgr.getConnectionInfo();
            if (connectionInfo != null)
                return connectionInfo.getBSSID();
        } catch (Throwable e) {
            // Any exception, including one caused by a null WifiManager, is logged and "" is
            // returned.
            Timber.e(e);
        }
        return "";
    }

    public static void init(Context context) {
        mObservable = PublishSubject.create();
        mIsOfflineMode = context.getResources().getBoolean(R.bool.offline_mode);
        mContext = context;

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Fires on every connectivity broadcast, even when availability has not changed.
                mObservable.onNext(isNetworkAvailable());
            }
        };
        context.registerReceiver(receiver, filter);
    }

    public static boolean isNetworkAvailable() {
        // Requires offline mode off and a CONNECTED state; the call to getState may itself emit a
        // change.
        return !mIsOfflineMode && NetworkInfo.State.CONNECTED == getState();
    }

    public static boolean isWifiAvailable() {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null)
            return false;

        try {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Only Wi-Fi counts, so a connected mobile network leaves the result false.
            if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                result = ni.isConnected();
            }
        } catch (Throwable e) {
            Timber.e(e);
        }

        return result;
    }

    public static boolean needPauseItemDueNetworkSettings() {
        // True when the user allows Wi-Fi only and the device is online through a network that is
        // not Wi-Fi.
        return ServiceLocator.getInstance().getUserSettings().isWifiOnly() && !isWifiAvailable() && isNetworkAvailable();
    }

    /**
     * Re-sends the current availability on demand, whether or not it changed.
     */
    public static void sendReconnect() {
        get().onNext(isNetworkAvailable());
    }
}
