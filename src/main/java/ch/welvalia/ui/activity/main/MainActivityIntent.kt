package ch.welvalia.ui.activity.main

import android.content.Context
import android.content.Intent

/**
 * The intent that opens the main screen.
 */
object MainActivityIntent {
    @JvmStatic
    fun create(context: Context): Intent = Intent(context, MainActivity::class.java)
}
