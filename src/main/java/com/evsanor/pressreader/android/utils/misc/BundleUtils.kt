/*
 * Reads a typed value from a Bundle and removes its key once a non-null value is read, so a later
 * pop finds nothing.
 */
package com.evsanor.pressreader.android.utils.misc

import android.os.Bundle
import android.os.Parcelable

inline fun <reified T> Bundle.pop(key: String): T? {
    val result = when (T::class) {
        Int::class -> getInt(key)
        Long::class -> getLong(key)
        Float::class -> getFloat(key)
        Double::class -> getDouble(key)
        String::class -> getString(key)
        Boolean::class -> getBoolean(key)
        Parcelable::class -> getParcelable<Parcelable>(key)
        Array<String>::class -> getStringArray(key)
        else -> get(key)
    }

    // Primitive getters return a default such as 0 or false for a missing key, never null, so for
    // those types the key is always removed and a missing value reads as that default.
    if (result != null) {
        remove(key)
    }

    return result as T?
}
