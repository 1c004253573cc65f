package com.evsanor.pressreader.android.publications.model

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.di.ServiceLocator
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import timber.log.Timber

/**
 * The sections a publications hub shows, in order, and the section kinds whose titles are sorted
 * with the reader's country first ("promote_locals"). Three layouts are read from the app's
 * resources (JSON): the default hub, and the smart-edition home and explorer.
 */
data class PubHubConfiguration(
    @SerializedName("items")
    val items: List<Section> = emptyList(),
    @SerializedName("promote_locals")
    val promoteLocals: List<Type>? = null
) {
    companion object {
        val default: PubHubConfiguration by lazy { load(R.string.pubhub_config_default) }
        val oem_home: PubHubConfiguration by lazy { load(R.string.pubhub_config_oem_home) }
        val oem_explorer: PubHubConfiguration by lazy { load(R.string.pubhub_config_oem_explorer) }

        /**
         * The layout of the app's mode: smart edition uses the explorer layout while the catalogue
         * is enabled and the home layout otherwise; the other modes use the default one.
         */
        val pubHubConfiguration: PubHubConfiguration
            @JvmName("currentPubHubConfiguration") get() {
                val appConfiguration = ServiceLocator.getInstance().appConfiguration
                return when {
                    !appConfiguration.appMode.isSmartEdition -> default
                    appConfiguration.navigationOptions.isCatalogEnabled -> oem_explorer
                    else -> oem_home
                }
            }

        @JvmStatic
        fun getPubHubConfiguration(): PubHubConfiguration = pubHubConfiguration

        @JvmStatic
        fun isPromoteLocals(type: Type): Boolean = pubHubConfiguration.promoteLocals?.contains(type) == true

        private fun load(resId: Int): PubHubConfiguration = try {
            val json = ServiceLocator.getInstance().context.getString(resId)
            Gson().fromJson(json, PubHubConfiguration::class.java) ?: PubHubConfiguration()
        } catch (e: Exception) {
            Timber.e(e)
            PubHubConfiguration()
        }
    }
}
