// Stand-in for the Ogury SDK (not served by any registry): called members only; no ad server is reached, so a load ends in an error.
package com.ogury.sdk;

import android.content.Context;

public final class OguryConfiguration {
    private final Context context;
    private final String assetKey;

    private OguryConfiguration(Context context, String assetKey) {
        this.context = context;
        this.assetKey = assetKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public static final class Builder {
        private final Context context;
        private final String assetKey;

        public Builder(Context context, String assetKey) {
            this.context = context;
            this.assetKey = assetKey;
        }

        public OguryConfiguration build() {
            return new OguryConfiguration(context, assetKey);
        }
    }
}
