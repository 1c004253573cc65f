package app.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import javax.inject.Inject

/**
 * Activity that recreates itself on configuration changes, unless recreation is suspended;
 * an orientation change made while suspended leads to a recreation once it is resumed.
 */
open class OrientationAwareActivity @Inject constructor(): BaseActivity2() {

    private var savedOrientation = 0
    private var currentOrientation = 0

    private var recreateEnabled = true

    /**
     * Compares against the orientation captured when recreation was suspended; equal values mean
     * no recreation.
     */
    private fun recreateIfOrientationChanged() {
        if (savedOrientation != currentOrientation) recreate()
    }

    fun suspendRecreation() {
        recreateEnabled = false
        savedOrientation = resources.configuration.orientation
        // Both start at the current orientation, so only a change reported while suspended
        // triggers a recreation on resume.
        currentOrientation = resources.configuration.orientation
    }

    fun resumeRecreation() {
        recreateEnabled = true
        recreateIfOrientationChanged()
        // currentOrientation is not reset; suspendRecreation sets both values again before the
        // next comparison.
        savedOrientation = 0
    }

    /**
     * Android calls this only for changes the activity handles itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recreate right away, or remember the new orientation while recreation is suspended.
        if (recreateEnabled)
            recreate()
        else
            currentOrientation = newConfig.orientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is edge-to-edge before any content is built.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

}
