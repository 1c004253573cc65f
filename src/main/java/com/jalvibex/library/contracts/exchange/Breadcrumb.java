/*
 * Read-only contract for a breadcrumb exposing a category, a message, a byte level and a key-value
 * data map.
 */
package com.jalvibex.library.contracts.exchange;

import android.util.ArrayMap;

import androidx.annotation.Keep;

@Keep
public interface Breadcrumb {
    ArrayMap<String, Object> getData();

    byte getLevel();

    String getCategory();

    String getMessage();
}
