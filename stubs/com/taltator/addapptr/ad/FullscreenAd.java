// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr.ad;

public abstract class FullscreenAd extends Ad {

    public boolean show() {
        return showInternal();
    }

    protected abstract boolean showInternal();
}
