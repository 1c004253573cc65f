// Stand-in for the MNG/Bluestack ads SDK (not served by any registry): called members only; no ad server is reached, so a load ends in a failure.
package com.mngads;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mngads.views.MAdvertiseNativeContainer;

public class MNGNativeObject {
    private final String title;
    private final String body;
    private final String callToAction;
    private final String socialContext;
    private Bitmap badge;

    public MNGNativeObject(String title, String body, String callToAction, String socialContext, Bitmap badge) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.socialContext = socialContext;
        this.badge = badge;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getSocialContext() {
        return socialContext;
    }

    public Bitmap getBadge() {
        return badge;
    }

    public void registerViewForInteraction(MAdvertiseNativeContainer container, ViewGroup mediaContainer, ImageView callToActionView, View clickView) {
    }

    public void destroy() {
        badge = null;
    }
}
