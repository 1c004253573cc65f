// Stand-in for the AdColony SDK (not served by any registry): called members only; no ad server is reached, so no request is filled.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    public AdColonyAdView(Context context) {
        super(context);
    }

    public boolean destroy() {
        removeAllViews();
        return true;
    }
}
