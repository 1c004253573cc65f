package com.evsanor.pressreader.android;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK's build constants (generated per build by the Android build; written here).
 */
public final class BuildConfig {

    /**
     * On in the SDK's own test builds, which talk to a local test server instead of the services' host.
     */
    public static final AtomicBoolean IS_TESTING_MODE = new AtomicBoolean(false);

    private BuildConfig() {
    }
}
