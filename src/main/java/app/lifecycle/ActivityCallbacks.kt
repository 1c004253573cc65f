/*
 * Gives the ActivityLifecycleCallbacks methods from created through save-instance-state empty
 * default bodies, so implementers override only the callbacks they need. onActivityDestroyed gets
 * no default here and must still be implemented.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Thin proxy with default ActivityLifecycleCallbacks method implementations
 */
interface ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?): Unit =
        Unit

    override fun onActivityStarted(activity: Activity): Unit = Unit
    override fun onActivityResumed(activity: Activity): Unit = Unit
    override fun onActivityPaused(activity: Activity): Unit = Unit
    override fun onActivityStopped(activity: Activity): Unit = Unit
    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ): Unit =
        Unit
}
