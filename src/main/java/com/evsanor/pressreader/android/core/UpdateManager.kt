/*
 * Checks Google Play for an app update when constructed and, if asking is allowed now, starts the
 * in-app update flow, choosing immediate or flexible from the update's priority and staleness.
 * Asking is gated by canAskNow, which needs a network connection and at least four days since the
 * last request stored in UserSettings. The instance listens to install state, showing a snackbar
 * with a restart action when a flexible download finishes and a failure snackbar when installation
 * fails. The host activity must forward onActivityResult, onResume and onDestroy; onResume uses
 * currentType, set by startUpdate, to re-show a finished download or relaunch an interrupted
 * immediate update.
 */
package com.evsanor.pressreader.android.core

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.di.ServiceLocator
import timber.log.Timber

/**
 * The activity hosts the update flow, and its R.id.title view anchors every snackbar.
 */
class UpdateManager(private var parentActivity: Activity) : InstallStateUpdatedListener {
    private val UPDATE_REQUEST_CODE = 500
    private var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(parentActivity)
    /**
     * Equals 345,600,000 ms, which still fits in an Int.
     */
    private val FOUR_DAYS_IN_MILLIS = 4 * 24 * 60 * 60 * 1000
    private val maxClientVersionStalenessDays = 20
    private val settings: UserSettings = ServiceLocator.getInstance().userSettings
    /**
     * Stays 0 until startUpdate runs, so onResume does nothing for an instance that never started
     * a flow.
     */
    private var currentType = 0

    init {
        val currentInfo = appUpdateManager.appUpdateInfo
        currentInfo.addOnSuccessListener { info ->
            if (canAskNow() && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Called before any flow starts, whichever update type is chosen and even when
                // neither type is allowed.
                settings.askForUpdate()
                // Priority above 3 prefers an immediate update and falls back to flexible if only
                // that is allowed.
                if (info.updatePriority() > 3) {
                    if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                        startUpdate(info, AppUpdateType.IMMEDIATE)
                    else if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                        startUpdate(info, AppUpdateType.FLEXIBLE)
                } else {
                    // For lower priority, immediate is chosen only after 20 or more stale days.
                    // For example, 25 days with immediate allowed starts an immediate update,
                    // while 10 days or null staleness falls through to flexible if that is
                    // allowed.
                    val days = info.clientVersionStalenessDays()
                    if (days != null && days >= maxClientVersionStalenessDays && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                        startUpdate(info, AppUpdateType.IMMEDIATE)
                    else if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                        startUpdate(info, AppUpdateType.FLEXIBLE)
                }
            }
        }
        // The listener stays registered until onDestroy unregisters it.
        appUpdateManager.registerListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> flexibleUpdateDownloadCompleted()
            InstallStatus.FAILED -> {
                val snackbar = Snackbar.make(parentActivity.findViewById(R.id.title), R.string.update_failed, Snackbar.LENGTH_INDEFINITE)
                snackbar.setTextColor(-1)
                snackbar.show()
                Timber.e("Update installation failed with result code: ${state.installErrorCode()}")
            }
        }
    }

    private fun canAskNow(): Boolean {
        val isNetworkAvailable = NetworkConnectionManager.isNetworkAvailable()
        if (isNetworkAvailable.not()) return false
        // A stored value of 0 means no earlier request, so asking is allowed at once.
        if (settings.lastTimeAskedForAppVersionUpdate() == 0L) return true
        // For example, a request five days ago is 432,000,000 ms, which is more than 345,600,000,
        // so this returns true.
        return (System.currentTimeMillis() - settings.lastTimeAskedForAppVersionUpdate()) > FOUR_DAYS_IN_MILLIS
    }

    private fun flexibleUpdateDownloadCompleted() {
        val snackbar = Snackbar.make(parentActivity.findViewById(R.id.title), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.restart) {
            // Installs the downloaded flexible update, which restarts the app.
            appUpdateManager.completeUpdate()
        }
        snackbar.setActionTextColor(-1)
        snackbar.show()
    }

    private fun startUpdate(info: AppUpdateInfo, type: Int) {
        appUpdateManager.startUpdateFlowForResult(info, type, parentActivity, UPDATE_REQUEST_CODE)
        // The type is recorded so onResume knows which state to check.
        currentType = type
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only the update flow's request code is handled, and a non-OK result is just logged, with
        // no retry.
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Timber.e("Application update flow failed with result code: $resultCode")
            }
        }
    }

    fun onDestroy() {
        appUpdateManager.unregisterListener(this)
    }

    fun onResume() {
        val currentInfo = appUpdateManager.appUpdateInfo
        currentInfo.addOnSuccessListener { info ->
            when (currentType) {
                AppUpdateType.FLEXIBLE -> {
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        flexibleUpdateDownloadCompleted()
                    }
                }
                AppUpdateType.IMMEDIATE -> {
                    // An immediate update still in progress, for example after the user left the
                    // app, is relaunched.
                    if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        startUpdate(info, AppUpdateType.IMMEDIATE)
                    }
                }
            }
        }
    }
}
