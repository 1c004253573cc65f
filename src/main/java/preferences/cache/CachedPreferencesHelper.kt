package preferences.cache

import com.squareup.moshi.JsonAdapter

/**
 * Holds the preference key and the adapter that turns its stored JSON string into a value and
 * back.
 */
data class CachedPreferencesHelper(val name: String, val key: String, val adapter: JsonAdapter<Any>)
