/*
 * Groups the preference entry name (prefsName) and the JSON adapter that read and save in
 * PreferenceIo use for one stored value.
 */
package preferences.cache

import com.squareup.moshi.JsonAdapter

data class CachedPreferencesHelper<T>(val key: String, val prefsName: String, val adapter: JsonAdapter<T>)
