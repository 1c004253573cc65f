/*
 * Reads and writes one JSON-encoded value in a CachedSubscriptionStore's preferences, named by
 * helper.prefsName.
 */
package preferences.cache

import app.conversion.CachedSubscriptionStore
import java.io.IOException

fun <T> CachedSubscriptionStore.read(helper: CachedPreferencesHelper<T>): T? {
    val preferenceString = getPreferences().getString(helper.prefsName, null)
    preferenceString?.let {
        return try {
            helper.adapter.fromJson(it)
        } catch (e: IOException) {
            // An unreadable stored value is treated as absent
            null
        }
    }
    return null
}

fun <T> CachedSubscriptionStore.readIfAllowed(helper: CachedPreferencesHelper<T>): T? {
    // The cached value is returned only while isOffline() is true; when online, this returns null
    // without reading.
    val isNeedToCheckOnline = isOffline()
    if (isNeedToCheckOnline) {
        return read(helper)
    }
    return null
}

fun <T> CachedSubscriptionStore.save(helper: CachedPreferencesHelper<T>, value: T?) {
    val editPrefs = getPreferences().edit()
    val preferenceValue = helper.adapter.toJson(value)
    // apply() updates the in-memory preferences at once and writes them to disk in the background.
    editPrefs.putString(helper.prefsName, preferenceValue)
            .apply()
}
