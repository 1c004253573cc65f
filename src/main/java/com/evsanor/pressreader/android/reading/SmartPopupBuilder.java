/*
 * Collects the inputs for an article popup through chained setters and picks a popup
 * implementation in build. The service starts as the primary service and is replaced by the
 * library item's service whenever an item is set, either through setMylibraryItem or, inside
 * build, taken from the issue. The native path uses one of two SmartPopupWindow constructors
 * depending on whether a library item is known; the other path passes only the item and service.
 * The listener is attached last, whichever type was built.
 */
package com.evsanor.pressreader.android.reading;

import android.app.Activity;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow;

public class SmartPopupBuilder {
    private final Activity activity;
    private Issue issue;
    private MyLibraryItem libraryItem;
    private FlowMode mMode;
    private Service service;
    private boolean useNative;
    private SmartPopupListener listener;
    private SmartPopupActionsConfig config;

    public SmartPopupBuilder(Activity activity) {
        this.activity = activity;
        useNative = true;
        service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
    }

    public SmartPopup build() {
        SmartPopup smartPopupWindow;
        if (useNative) {
            // The issue's item is adopted only when no item and no explicit config were given.
            // Supplying a config keeps the issue path, so that config reaches the window.
            if (libraryItem == null && config == null && issue != null && issue.getMyLibraryItem() != null) {
                libraryItem = issue.getMyLibraryItem();
                service = ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(libraryItem.getServiceName());
            }
            // Once an item is known, the item-based constructor is used, and any config set on the
            // builder is not passed to it.
            if (libraryItem != null) {
                smartPopupWindow = new SmartPopupWindow(activity, mMode, libraryItem, service);
            } else {
                smartPopupWindow = new SmartPopupWindow(activity, mMode, issue, service, config);
            }
        } else {
            // This path ignores issue, mode and config.
            smartPopupWindow = new com.evsanor.pressreader.android.reading.smartflow.SmartPopupWindow(activity, libraryItem, service);
        }

        smartPopupWindow.setArticlePopupListener(listener);
        return smartPopupWindow;
    }

    public SmartPopupBuilder setConfig(SmartPopupActionsConfig config) {
        this.config = config;
        return this;
    }

    public SmartPopupBuilder setIssue(Issue issue) {
        this.issue = issue;
        return this;
    }

    public SmartPopupBuilder setListener(SmartPopupListener listener) {
        this.listener = listener;
        return this;
    }

    public SmartPopupBuilder setMode(FlowMode mode) {
        this.mMode = mode;
        return this;
    }

    /**
     * A null item leaves the current service unchanged.
     */
    public SmartPopupBuilder setMylibraryItem(MyLibraryItem item) {
        this.libraryItem = item;
        if (libraryItem != null) {
            service = ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(libraryItem.getServiceName());
        }
        return this;
    }

    public SmartPopupBuilder setService(Service service) {
        this.service = service;
        return this;
    }

    /**
     * Has the same effect as useHtml(true): it only turns off the native path.
     */
    public SmartPopupBuilder showInvalidSubscriptionDialog() {
        useNative = false;
        return this;
    }

    /**
     * useHtml and useNative write the same flag, so the last call wins.
     */
    public SmartPopupBuilder useHtml(boolean val) {
        useNative = !val;
        return this;
    }

    public SmartPopupBuilder useNative(boolean val) {
        useNative = val;
        return this;
    }
}
