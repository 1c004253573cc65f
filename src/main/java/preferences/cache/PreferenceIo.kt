package preferences.cache

import app.conversion.CachedSubscriptionStore
import java.io.IOException

/**
 * Returns null both when nothing is stored under the key and when the adapter throws IOException.
 */
fun CachedSubscriptionStore.read(helper: CachedPreferencesHelper): Any? {
    val preferenceString = preferences.getString(helper.key, null)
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

/**
 * Reads the cache only while isOffline is true; when online this always returns null.
 */
fun CachedSubscriptionStore.readIfAllowed(helper: CachedPreferencesHelper): Any? {
    val isNeedToCheckOnline = isOffline
    if (isNeedToCheckOnline) {
        return read(helper)
    }
    return null
}

fun CachedSubscriptionStore.save(helper: CachedPreferencesHelper, value: Any?) {
    val editPrefs = preferences.edit()
    val preferenceValue = helper.adapter.toJson(value)
    editPrefs.putString(helper.key, preferenceValue)
            .apply()
}
