/*
 * Reads the night bits of the current resources configuration. Only UI_MODE_NIGHT_YES counts as
 * dark, so undefined or any other value reads as light.
 */
package com.evsanor.pressreader.android.util

import android.content.Context
import android.content.res.Configuration

val Context.isDarkMode: Boolean
    get() {
        return when (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            else -> false
        }
    }
