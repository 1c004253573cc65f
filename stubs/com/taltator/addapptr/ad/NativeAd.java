// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * A native ad: its text assets by name, and the layout it is attached to.
 */
public abstract class NativeAd extends Ad {
    private final Map<String, String> assets = new HashMap<>();
    private ViewGroup container;

    protected void setAsset(String name, String value) {
        assets.put(name, value);
    }

    public String getAsset(String name) {
        return assets.get(name);
    }

    public void attachToLayout(ViewGroup container, View mediaView, View callToActionView, View registerClickListenerView) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    protected void unloadInternal() {
        assets.clear();
        container = null;
    }

    public abstract boolean isReady();

    public abstract boolean isExpired();

    public abstract View getBrandingLogo();
}
