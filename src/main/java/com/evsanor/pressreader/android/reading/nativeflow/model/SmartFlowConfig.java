/*
 * Keeps one shared client configuration for the preferred service: the page-view debounce timeout,
 * the image download URL and a radio audio URL. The static initializer runs loadIfNeeded once when
 * the class loads, and again on every service reachability update. loadIfNeeded decides whether to
 * fetch. load requests the config JSON, and parseConfig turns it into a new instance. The result
 * arrives on the main thread, where onConfigLoaded publishes it through the BehaviorSubject and
 * posts a SmartFlowConfigLoaded event on RxBus. The loading flag and the disposable container are
 * static state shared by all of these steps.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.ClientConfigService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.BehaviorSubject;

public class SmartFlowConfig {

    /**
     * Replays the latest config to each new subscriber; getValue() stays null until the first
     * successful load.
     */
    private static BehaviorSubject<SmartFlowConfig> sInstance = BehaviorSubject.create();

    /**
     * Set true by load and cleared by either callback, so repeated triggers before the first
     * config arrives do not start duplicate requests.
     */
    private static boolean isLoading = false;

    /**
     * Cleared before each new load, which disposes a pending request for a previous service so its
     * late result cannot overwrite the newer one.
     */
    private static CompositeDisposable subscriptions = new CompositeDisposable();

    static {
        ServiceLocator.getInstance().getServiceReachability()
                .listen(list -> loadIfNeeded());
        loadIfNeeded();
    }

    public static synchronized BehaviorSubject<SmartFlowConfig> getInstance() {
        return sInstance;
    }

    private SmartFlowConfig() {
    }

    private static SmartFlowConfig parseConfig(Service service, JsonElement json) throws Exception {
        SmartFlowConfig config = new SmartFlowConfig();
        config.mPageViewDebounceTimeout = JsonHelper.getAsInt(json, "config.analytics.PageViewDebounceTimeout");
        config.mDownloadUrl = JsonHelper.get(json, "config.imageServer.download.url", "");
        config.mDownloadUrl = JsonHelper.get(json, "config.imageServer.download.url", "");
        // Concatenates the base URL, the lower-cased provider id and a slash; for example, baseUrl
        // "r/" and providerId "Ab" give "r/ab/".
        config.mRadioAudioUrl = JsonHelper.get(json, "config.radio.baseUrl", "") + JsonHelper.get(json, "config.radio.providerId", "").toLowerCase() + "/";
        // The service name is stored so loadIfNeeded can detect when the preferred service
        // changes.
        config.mServiceName = service.getName();
        return config;
    }

    private static void onConfigLoaded(SmartFlowConfig config) throws Exception {
        isLoading = false;
        // The subject is updated before the bus event, so listeners reacting to the event already
        // see the new value through getInstance().
        sInstance.onNext(config);
        RxBus.getDefault().postEvent(new SmartFlowConfigLoaded());
    }

    private static void onLoadError(Throwable t) throws Exception {
        // Any previous config stays published; clearing the flag lets a later reachability event
        // retry when nothing has loaded yet.
        isLoading = false;
    }

    private static void load(Service service) {
        isLoading = true;
        subscriptions.add(ClientConfigService.config(service)
                .map(json -> parseConfig(service, json))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SmartFlowConfig::onConfigLoaded, SmartFlowConfig::onLoadError));
    }

    // Loads the config when none is loaded yet or the preferred service has changed.
    private static void loadIfNeeded() {
        Service service = ServiceLocator.getInstance().getServiceManager().getPreferredService();
        SmartFlowConfig value = sInstance.getValue();
        boolean isServiceNotLoaded = value == null && !isLoading;
        String currentServiceName = value != null ? value.getServiceName() : null;
        // If the loaded config names service "A" and the preferred service is now "B", a reload
        // starts even while another load is in flight.
        boolean isServiceChanged = value != null && service != null && !service.getName().equals(currentServiceName);
        // With no preferred service nothing is loaded.
        if (service != null && (isServiceNotLoaded || isServiceChanged)) {
            subscriptions.clear();
            load(service);
        }
    }

    private Integer mPageViewDebounceTimeout;

    private String mRadioAudioUrl;
    private String mDownloadUrl;
    private String mServiceName;

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public Integer getPageViewDebounceTimeout() {
        return mPageViewDebounceTimeout;
    }

    public String getRadioAudioUrl() {
        return mRadioAudioUrl;
    }

    public String getServiceName() {
        return mServiceName;
    }
}
