// Stand-in for the Ogury SDK (not served by any registry): called members only; no ad server is reached, so a load ends in an error.
package com.ogury.sdk;

public final class Ogury {
    private static OguryConfiguration configuration;

    private Ogury() {
    }

    public static void start(OguryConfiguration oguryConfiguration) {
        configuration = oguryConfiguration;
    }
}
