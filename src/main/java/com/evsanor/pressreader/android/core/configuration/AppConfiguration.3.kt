package com.evsanor.pressreader.android.core.configuration

import android.content.Context
import com.evsanor.pressreader.android.R
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AppConfiguration @Inject constructor(private val context: Context) {

    companion object {
        /**
         * Reading this before init() has run throws UninitializedPropertyAccessException.
         */
        lateinit var databaseName: String

        fun init(context: Context) {
            val appName = context.packageName
            val name = appName.split(".")
            val flagIsSmartEdition = context.resources.getBoolean(R.bool.smart_edition)
            databaseName = when {
                // For a smart edition the third package segment becomes the database name, so
                // "a.b.c.d" gives "c"; with fewer than three segments the last one is used.
                flagIsSmartEdition && name.size > 2 -> name[2]
                flagIsSmartEdition -> name.last()
                else -> "PressReader"
            }
        }
    }

    /**
     * updateInterval and booksResetInterval are milliseconds; both default to 86,400,000, which is
     * 24 hours.
     */
    data class CatalogSettings(
        var defaultAppPanel: Int,
        var booksSection: Boolean,
        var usePublicationDetailsAsOrderView: Boolean,
        var presentIssueAsExemplar: Boolean = false,
        var publicationListAsArchive: Boolean = false,
        var nonContextualSearchEnabled: Boolean = false,
        var issueOpenOrderIfNotDownloaded: Boolean = false,
        var issueOpenOrderAllowDirectOpen: Boolean = false,
        var updateInterval: Int = 1000 * 60 * 60 * 24,
        var issueBalanceAlert: Int = 0,
        var cidPrivilege: String = "",
        var isShowTrialAlert: Boolean = false,
        var booksResetInterval: Int = 24 * 60 * 60 * 1000, // 24 hours
    )

    data class AppMode(
        val isSmartEdition: Boolean,
        val isInstantApp: Boolean,
        val isOfflineMode: Boolean,
        var isSdkMode: Boolean,
        var isSdkSimplifiedMode: Boolean,
    )

    enum class DefaultStartScreen(val value: Int) {
        Home(0),
        Library(1),
        Catalog(2);

        companion object {
            fun parse(value: Int): DefaultStartScreen {
                return try {
                    // first() throws NoSuchElementException when no entry matches, so unknown
                    // values are logged and fall back to Home.
                    DefaultStartScreen.values().first { d -> d.value == value }
                } catch (ex: Exception) {
                    Timber.e(ex)
                    DefaultStartScreen.Home
                }
            }
        }
    }

    /**
     * Represents the access rights required for a channel feed.
     */
    enum class ChannelFeedAccessMode(val value: Int) {
        Free(0),
        RequiresLogin(1),
        RequiresSubscription(2);

        companion object {
            /**
             * Unknown values fall back to Free without throwing.
             */
            fun valueOf(value: Int): ChannelFeedAccessMode {
                return ChannelFeedAccessMode.values()
                    .find { it.value == value } ?: Free
            }
        }
    }

}
