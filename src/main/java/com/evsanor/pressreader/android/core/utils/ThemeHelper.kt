/*
 * Gives a context a light theme with a dark action bar when the app runs in smart edition mode.
 */
package com.evsanor.pressreader.android.core.utils

import android.content.Context
import android.view.ContextThemeWrapper
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.di.ServiceLocator

class ThemeHelper {
    fun wrappedContextLightDarkActionBarIfNeeded(context: Context): Context {
        val mode = ServiceLocator.getInstance().appConfiguration.appMode

        // The mode is read on each call, so a configuration change applies to the next wrap;
        // otherwise the original context is returned as is.
        return if (mode.isSmartEdition) {
            ContextThemeWrapper(context, R.style.Theme_Pressreader_Light_DarkActionBar)
        } else
            context
    }
}
