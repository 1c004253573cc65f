/*
 * Persists the consents and purposes JSON strings in a private SharedPreferences file. Reads
 * return an empty string when nothing is stored. Writes use apply, so they are saved
 * asynchronously.
 */
package app.consents

import android.content.Context
import android.content.SharedPreferences

class ConsentsPrefsStorage(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * PianoConsents treats the empty string as nothing stored when it decides whether to restore
     * state.
     */
    var consents: String
        get() = preferences.getString(KEY_CONSENTS, null) ?: ""
        set(value) = preferences.edit().putString(KEY_CONSENTS, value).apply()

    var purposes: String
        get() = preferences.getString(KEY_PURPOSES, null) ?: ""
        set(value) = preferences.edit().putString(KEY_PURPOSES, value).apply()

    companion object {
        private const val PREFS_NAME = "io.piano.android.consents"

        private const val KEY_CONSENTS = "consents"
        private const val KEY_PURPOSES = "purposes"
    }
}
