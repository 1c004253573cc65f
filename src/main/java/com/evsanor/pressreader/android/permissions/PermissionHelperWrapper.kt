/*
 * Exposes PermissionHelper as an injectable instance, with hasPermission bound to the injected
 * context. onPermissionResult reads permission results and sets the asked flag for denials, which
 * changes later rationale answers.
 */
package com.evsanor.pressreader.android.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import javax.inject.Inject

class PermissionHelperWrapper @Inject constructor(private val context: Context) {

    fun askGeofencingPermission(activity: Activity) {
        PermissionHelper.askGeofencingPermission(activity)
    }

    fun askPermission(activity: Activity, permission: String) {
        // The helper's boolean, which tells whether a request was sent, is discarded.
        PermissionHelper.askPermission(activity, permission)
    }

    fun hasPermission(permission: String): Boolean {
        return PermissionHelper.hasPermission(context, permission)
    }

    fun isPermissionAsked(activity: Activity, permission: String): Boolean {
        return PermissionHelper.isPermissionAsked(activity, permission)
    }

    /**
     * Results carrying other request codes are ignored, and the activity parameter accepts any
     * Context.
     */
    fun onPermissionResult(activity: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PermissionHelper.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
            || requestCode == PermissionHelper.REQUEST_CODE_ASK_GEOFENCING_PERMISSIONS) {
            // Denied permissions are remembered as already asked
            for ((i, permission) in permissions.withIndex()) {
                // grantResults lines up index by index with permissions. After a denial is
                // recorded, shouldShowRequestPermissionRationale asks the system.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.permissionAsked(activity, permission)
                }
            }
        }
    }

    fun shouldShowRequestPermissionRationale(activity: Activity?, permission: String): Boolean {
        return PermissionHelper.shouldShowRequestPermissionRationale(activity, permission)
    }

}
