/*
 * Wraps Android runtime permission checks and requests, and keeps a per-permission "asked" flag in
 * SharedPreferences. askPermission narrows its input to permissions that the manifest declares and
 * that are not yet granted. The system reports the result to the activity under one of the two
 * request codes here. shouldShowRequestPermissionRationale answers true until permissionAsked has
 * set the flag, and after that it defers to the system.
 */
package com.evsanor.pressreader.android.permissions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.evsanor.pressreader.android.core.configuration.AppConfiguration

import timber.log.Timber

import annotations.BridgeMarker

@BridgeMarker
object PermissionHelper {

    /**
     * The result callback uses these codes to tell which request it answers, and
     * PermissionHelperWrapper accepts both.
     */
    const val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    const val REQUEST_CODE_ASK_GEOFENCING_PERMISSIONS = 125;

    private fun hasPermissionInManifest(context: Context, permissionName: String): Boolean {
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when nothing is declared.
            // Any throwable is logged and yields false.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            packageInfo.requestedPermissions?.forEach {
                if (it == permissionName) {
                    return true
                }
            }
        } catch (error: Throwable) {
            Timber.e(error)
        }
        return false
    }

    /**
     * Requests fine location only, without checking the current grant state, and returns true in
     * every case.
     */
    fun askGeofencingPermission(context: Activity): Boolean {
        ActivityCompat.requestPermissions(
            context,
            arrayOf(ACCESS_FINE_LOCATION),
            REQUEST_CODE_ASK_GEOFENCING_PERMISSIONS
        )
        return true
    }

    fun askPermission(context: Activity, vararg permissions: String): Boolean {
        val ungrantedPermissionList = ArrayList<String>()
        for (permission in permissions) {
            // Example: with CAMERA granted and ACCESS_FINE_LOCATION declared but not granted, only
            // fine location is requested.
            if (hasPermissionInManifest(context, permission)
                && !hasPermission(context, permission)) {
                ungrantedPermissionList.add(permission)
            }
        }
        // false means no request was sent.
        if (ungrantedPermissionList.isEmpty()) {
            return false
        }
        ActivityCompat.requestPermissions(
            context,
            ungrantedPermissionList.toTypedArray(),
            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
        )
        return true
    }

    fun checkLocationPermission(context: Context?): Boolean {
        // Both fine and coarse location must be granted, and a null context gives false.
        context?.let {
            return hasPermission(context, ACCESS_FINE_LOCATION) &&
                    hasPermission(context, ACCESS_COARSE_LOCATION)

        }
        return false
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasTelephonyFeature(context: Context): Boolean {
        var result: Boolean
        try {
            result = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        } catch (exception: Exception) {
            Timber.e(exception)
            // Any exception from the package manager counts as no telephony.
            result = false
        }
        return result
    }

    fun isPermissionAsked(context: Context, permission: String): Boolean {
        val preferences = context.getSharedPreferences(AppConfiguration.databaseName, Context.MODE_PRIVATE)
        // The key is "Permission.Asked." followed by the permission name, stored in the
        // preferences file named by AppConfiguration.databaseName, with a default of false.
        return preferences.getBoolean("Permission.Asked.$permission", false)
    }

    fun permissionAsked(context: Context, permission: String) {
        val preferences = context.getSharedPreferences(AppConfiguration.databaseName, Context.MODE_PRIVATE)
        // apply writes to disk asynchronously, but isPermissionAsked sees the new value at once
        // through the shared in-memory preferences.
        preferences.edit().putBoolean("Permission.Asked.$permission", true).apply()
    }

    fun shouldShowRequestPermissionRationale(activity: Activity?, permission: String): Boolean {
        var result = false
        activity?.let {
            // Before the flag is set, the answer is true whatever the system says. A null activity
            // gives false.
            if (!isPermissionAsked(activity.applicationContext, permission)) {
                result = true
            } else {
                result = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            }
        }
        return result
    }
}
