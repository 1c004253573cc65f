package com.evsanor.pressreader.android.publications.model

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.di.ServiceLocator
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import timber.log.Timber

/**
 * The configured navigation: the entries of the bottom bar and those folded into the "more" screen.
 * It is read from the app's resources (JSON) when the build says a configuration exists.
 */
object NavBarConfiguration {

    private data class Config(
        @SerializedName("nav_bar_items")
        val navBarItems: List<MenuItem>? = null,
        @SerializedName("folded_items")
        val foldedItems: List<MenuItem>? = null
    )

    private val config: Config? by lazy {
        try {
            val context = ServiceLocator.getInstance().context
            if (context.getString(R.string.is_nav_bar_config_exists).toBoolean()) {
                Gson().fromJson(context.getString(R.string.nav_bar_config), Config::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    @JvmStatic
    fun isConfigExists(): Boolean = config != null

    @JvmStatic
    fun getNavBarItems(): List<MenuItem>? = config?.navBarItems

    @JvmStatic
    fun getFoldedItems(): List<MenuItem>? = config?.foldedItems
}
