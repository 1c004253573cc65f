/*
 * Performs one-time application setup. initialize resolves the application context and passes it
 * to each tracking and utility component in a fixed order. The shared STATE flag makes every later
 * call do nothing.
 */
package app.init;

import android.content.Context;

import app.tracking.ContextHolder;
import app.tracking.LifecycleMonitor;
import app.tracking.SessionRegistry;
import app.tracking.VisibilityMonitor;
import app.util.DeviceUtil;
import app.util.EnvironmentUtil;
import app.util.Preconditions;
import app.util.ValidationUtil;

public abstract class AppInitializer {
    public static final InitState STATE = new InitState();

    public static boolean isInitialized() {
        return STATE.initialized;
    }

    public static void initialize(Context context) {
        InitState state = AppInitializer.STATE;
        // The application context is passed on instead of the caller's context, so the components
        // hold the application-wide one.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "Application Context cannot be null");
        if (!state.initialized) {
            // The flag is set before any component runs, so if one of them throws, the flag stays
            // true and later calls will not retry the setup.
            state.initialized = true;
            SessionRegistry.getInstance().init(applicationContext);
            LifecycleMonitor.getInstance().init(applicationContext);
            DeviceUtil.init(applicationContext);
            ValidationUtil.init(applicationContext);
            EnvironmentUtil.init(applicationContext);
            VisibilityMonitor.getInstance().init(applicationContext);
            ContextHolder.getInstance().init(applicationContext);
        }
    }
}
