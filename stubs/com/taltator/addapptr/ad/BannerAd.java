// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr.ad;

import android.view.View;

public abstract class BannerAd extends Ad {

    /**
     * A size in pixels that a banner asks for instead of its BannerSize.
     */
    public static final class CustomSize {
        public final int width;
        public final int height;

        public CustomSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public abstract View getBannerView();

    /**
     * Null: the banner takes the size it was loaded with.
     */
    public CustomSize getCustomSize() {
        return null;
    }
}
