/*
 * Builds and keeps current the settings side menu. bind puts a SettingsMenuAdapter into the main
 * binding's links list, and refreshMenu clears it and refills it with account, premium and footer
 * rows that depend on login and subscription state. The adapter reports clicks back to this
 * presenter, which passes each one to the bound SettingsMenuListener2 and dispatches a
 * RightMenuClick analytics event. The menu is rebuilt on login, on logout and on each
 * subscriptionState emission. release drops the listener and adapter and unregisters from auth.
 */
package app.menu

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsState
import app.binding.ActivityMainBinding
import app.binding.ItemMenuDeleteAccountBinding
import app.crypto.RemoteConfigReader
import app.logging2.AppLog
import auth.AuthListener
import auth.AuthManager
import ch.welvalia.ConfigKey
import ch.welvalia.DrawableRes2
import ch.welvalia.StringResourceIds
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import consent.PrivacyPreferences
import javax.inject.Inject
import app.menu.IssueControlsPanel.AbonneItem
import app.menu.IssueControlsPanel.DividerItem.DividerType
import subscription2.SubscriptionManager

class SettingsMenuPresenter @Inject constructor(
    private val context: Context,
    private val analytics: AnalyticsHub,
    private val subscriptionManager: SubscriptionManager
) : SettingsMenuListener, AuthListener {
    /**
     * Null before bind and after release, so click callbacks then do nothing beyond analytics.
     */
    private var listener: SettingsMenuListener2? = null
    /**
     * Null until bind; refreshMenu returns early without it.
     */
    private var adapter: SettingsMenuAdapter? = null
    private var rootContext: Context? = null
    /**
     * Delete-account view outside the list; its visibility follows the login flag on each rebuild.
     */
    private var deleteAccountBinding: ItemMenuDeleteAccountBinding? = null

    /**
     * Adds four rows separated by light dividers. The privileges row has no icons and takes its
     * URL from remote config, cast to String.
     */
    private fun addPremiumItems(adapter: SettingsMenuAdapter) {
        adapter.addAbonneItem(
            title = StringResourceIds.menu_subscription,
            icon = DrawableRes2.ic_settings_menu_subscription,
            disabledIcon = DrawableRes2.ic_settings_menu_subscription_disabled,
            action = AbonneItem.AbonneAction.SUBSCRIPTION
        )
        adapter.addDividerItem(DividerType.LIGHT)
        adapter.addAbonneItem(
            title = StringResourceIds.menu_bookmark,
            icon = DrawableRes2.ic_menu_bookmark,
            disabledIcon = DrawableRes2.ic_menu_bookmark_disabled,
            action = AbonneItem.AbonneAction.BOOKMARK
        )
        adapter.addDividerItem(DividerType.LIGHT)
        adapter.addAbonneItem(
            title = StringResourceIds.menu_pdf,
            icon = DrawableRes2.ic_settings_menu_e_paper,
            disabledIcon = DrawableRes2.ic_settings_menu_e_paper_disabled,
            action = AbonneItem.AbonneAction.PDF
        )
        adapter.addDividerItem(DividerType.LIGHT)
        adapter.addAbonneItem(
            title = StringResourceIds.menu_privileges,
            icon = null,
            disabledIcon = null,
            action = AbonneItem.AbonneAction.LINK,
            url = RemoteConfigReader.getValue(ConfigKey.MENU_LINK_PRIVILEGES) as String
        )
        adapter.addDividerItem()
        adapter.addSpacerItem()
    }

    /**
     * Example: logged out and not subscribed gives a subscribe row, a divider, a login row and a
     * divider. Logged in and subscribed gives a profile row and one divider. Logged in without a
     * subscription gives profile, subscribe and divider.
     */
    private fun addAccountItems(adapter: SettingsMenuAdapter) {
        val isInAppSubscriber = subscriptionManager.isInAppSubscriber
        val isSubscribed = subscriptionManager.isSubscribed
        // Login state comes from the auth user state, while the subscription flags come from
        // subscriptionManager.
        val isAbonne = this.state.userState.isSubscribed
        val showSubscribe = !isSubscribed && !isInAppSubscriber

        if (isAbonne) {
            adapter.addProfileItem()
        }
        if (showSubscribe) {
            adapter.addSubscribeItem { listener?.subscribe() }
        }
        // Adds at most one divider after the profile and subscribe rows; logged out and subscribed
        // adds none here.
        if (isAbonne || !isSubscribed) {
            adapter.addDividerItem()
        }
        if (!isAbonne) {
            adapter.addLoginItem(isSubscribed)
            adapter.addDividerItem()
        }
        // Runs on every rebuild so the delete view tracks the current login state.
        updateDeleteAccountVisibility(isAbonne)
    }

    private fun addFooterItems(adapter: SettingsMenuAdapter) {
        addPrivacyItem(adapter)
        adapter.addLinkItem(StringResourceIds.menu_faq, RemoteConfigReader.getValue(ConfigKey.MENU_LINK_FAQ) as String)
        adapter.addLinkItem(StringResourceIds.menu_contact, RemoteConfigReader.getValue(ConfigKey.MENU_LINK_CONTACT) as String)
        adapter.addLinkItem(
            StringResourceIds.menu_data_protection,
            RemoteConfigReader.getValue(ConfigKey.MENU_LINK_DATA_PROTECTION) as String
        )
        adapter.addLinkItem(StringResourceIds.menu_imprint, RemoteConfigReader.getValue(ConfigKey.MENU_LINK_IMPRINT) as String)
        adapter.addSpacerItem()
        adapter.addDividerItem(DividerType.LIGHT)
    }

    /**
     * The privacy row appears if any of the GDPR, US privacy or GPP checks applies.
     */
    private fun addPrivacyItem(adapter: SettingsMenuAdapter) {
        val needsPrivacyMenu =
            PrivacyPreferences.isGdprApplicable() ||
                    PrivacyPreferences.isUsPrivacyApplicable() ||
                    PrivacyPreferences.isGppApplicable()

        if (needsPrivacyMenu) {
            adapter.addClickableItem(StringResourceIds.menu_privacy_settings)
        }
    }

    private fun refresh() {
        refreshMenu()
    }

    /**
     * Read again from subscriptionManager on each access, so it reflects the current auth
     * instance.
     */
    private val state: AuthManager
        get() = subscriptionManager.auth.get()

    /**
     * The click handler is set only when the view is shown; hiding it only changes visibility.
     */
    private fun updateDeleteAccountVisibility(isAbonne: Boolean) {
        deleteAccountBinding?.let {
            it.layout.visibility = if (isAbonne) View.VISIBLE else View.GONE

            if (isAbonne)
                it.title.setOnClickListener { onDeleteAccountClick(it) }
        }
    }

    // Rebuilds the whole menu from scratch
    private fun refreshMenu() {
        // Clearing first means every rebuild starts from an empty list, so rows never duplicate.
        val adapter = this.adapter ?: return

        adapter.clearItems()

        addAccountItems(adapter)

        addPremiumItems(adapter)

        addFooterItems(adapter)

        // Added after the footer, so sign-out is the last row.
        if (state.userState.isSubscribed) {
            adapter.addSignOutItem()
        }

        // Uses a full data-set notify because the entire list was replaced.
        adapter.notifyDataSetChanged()
    }

    override fun onClose() {
        listener?.close()
    }

    /**
     * The tracked url may be null.
     */
    override fun onLoginTracked(url: String?) {
        listener?.afterLogin()
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick(url), AnalyticsState.ClickState)
    }

    override fun onPrivacyClick() {
        listener?.privacy()
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick("PRIVACY"), AnalyticsState.ClickState)
    }

    override fun onSubscribeTracked(url: String?) {
        listener?.subscribe()
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick(url), AnalyticsState.ClickState)
    }

    override fun onLoginClick() {
        listener?.login()
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick("LOGIN"), AnalyticsState.ClickState)
    }

    override fun onUrlClick(url: String) {
        listener?.openUrl(url)
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick(url), AnalyticsState.ClickState)
    }

    override fun onMenuClick(url: String?) {
        listener?.menuItem()
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick(url), AnalyticsState.ClickState)
    }

    override fun onLogoutClick() {
        listener?.logout()
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick("LOGOUT"), AnalyticsState.ClickState)
    }

    override fun onUserChanged() {
        super<AuthListener>.onUserChanged()
    }

    /**
     * Rebuilds directly, while onLoggedIn goes through refresh; both end in refreshMenu.
     */
    override fun onLogout() {
        AppLog.logInfo("SettingsMenuPresenter.onLogout: User logout")
        refreshMenu()
    }

    override fun onLoggedIn() {
        AppLog.logInfo("SettingsMenuPresenter.onLoggedIn: User logged in")
        refresh()
    }

    /**
     * Leaves deleteAccountBinding and rootContext set.
     */
    fun release() {
        listener = null
        adapter = null
        state.listeners.remove(this)
    }

    /**
     * The adapter and delete view are stored before the first refreshMenu, so the first build
     * fills the list and sets the delete view's visibility. Registration with auth happens after
     * that first build. includedLayout is force-unwrapped and throws if it is absent.
     */
    fun bind(
        listener: SettingsMenuListener2,
        binding: ActivityMainBinding,
        lifecycleOwner: LifecycleOwner
    ) {
        this.listener = listener
        val adapter = SettingsMenuAdapter(this, subscriptionManager)
        this.adapter = adapter
        this.rootContext = binding.root.context
        // Uses the injected context rather than the binding's root context stored above.
        binding.includedLayout!!.links.layoutManager = LinearLayoutManager(this.context)
        binding.includedLayout!!.links.adapter = adapter
        deleteAccountBinding = binding.includedLayout!!.deleteAccountView
        refreshMenu()
        val authManager = state
        authManager.listeners.add(this)

        // Each emission triggers a full rebuild, observed for the given lifecycleOwner.
        subscriptionManager.subscriptionState.observe(lifecycleOwner) {
            refreshMenu()
        }
    }

    /**
     * Sends the fixed label DELETE_ACCOUNT as the tracked value through openAccount.
     */
    private fun onDeleteAccountClick(view: View) {
        openAccount("DELETE_ACCOUNT")
    }

    override fun openAccount(url: String?) {
        listener?.openAccountPage()
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick(url), AnalyticsState.ClickState)
    }
}
