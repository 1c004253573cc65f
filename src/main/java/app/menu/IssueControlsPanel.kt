package app.menu

import android.view.View

/**
 * The rows of the settings menu, one subclass a row type. SettingsMenuAdapter builds them and
 * MenuViewHolder binds them.
 */
sealed class IssueControlsPanel {

    /**
     * A subscriber entry: enabled with its optional icon for a subscriber, greyed with its
     * disabled icon otherwise (bookmarks stay enabled).
     */
    class AbonneItem(
        val titleRes: Int,
        val optionalIcon: Int?,
        val icon: Int?,
        val type: AbonneAction,
        val link: String?,
        val listener: AbonneItemListener
    ) : IssueControlsPanel() {
        enum class AbonneAction { SUBSCRIPTION, BOOKMARK, PDF, LINK }

        interface AbonneItemListener {
            fun onPdfClicked(param: String?)
            fun onSubscriptionClicked(param: String?)
            fun onBookmarkClicked(param: String?)
            fun onLinkClicked(param: String?)
        }
    }

    class LoginItem(val isConnected: Boolean, val listener: LoginItemListener) : IssueControlsPanel() {
        interface LoginItemListener {
            fun onRegisterClicked()
            fun onLoginClicked()
        }
    }

    class SignOutItem(val titleRes: Int, val icon: Int?, val listener: View.OnClickListener) : IssueControlsPanel()

    class ClickableItem(val titleRes: Int, val listener: View.OnClickListener) : IssueControlsPanel()

    class ProfileItem(val title: String?) : IssueControlsPanel()

    class DividerItem(val style: DividerType) : IssueControlsPanel() {
        enum class DividerType { NORMAL, LIGHT }
    }

    class SubscribeItem(val listener: View.OnClickListener) : IssueControlsPanel()

    class LinkItem(val titleRes: Int, val link: String, val listener: LinkItemListener) : IssueControlsPanel() {
        interface LinkItemListener {
            fun onLinkClicked(url: String)
        }
    }

    object SpacerItem : IssueControlsPanel()
}
