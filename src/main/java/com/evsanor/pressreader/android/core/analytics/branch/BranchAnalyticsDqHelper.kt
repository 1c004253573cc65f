/*
 * Persists one boolean flag, ForceUpdatingIds, in private BranchAnalytics shared preferences; it
 * reads false until set, and the setter saves it asynchronously through apply.
 */
package com.evsanor.pressreader.android.core.analytics.branch

import android.content.Context
import android.content.SharedPreferences

class BranchAnalyticsDqHelper(context: Context) {

    private val storage: SharedPreferences = context.getSharedPreferences("BranchAnalytics", Context.MODE_PRIVATE)

    fun forceUpdatingIds() = storage.getBoolean("ForceUpdatingIds", false)

    fun setForceUpdatingIds(value: Boolean) {
        storage.edit().putBoolean("ForceUpdatingIds", value).apply()
    }

}
