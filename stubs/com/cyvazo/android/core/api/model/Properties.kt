// Stand-in for the Smartlook SDK's event properties (see stubs/com/cyvazo/android/core/api/Smartlook.kt).
package com.cyvazo.android.core.api.model

class Properties {
    val values = mutableMapOf<String, String?>()

    fun putString(key: String, value: String?): Properties {
        values[key] = value
        return this
    }
}
