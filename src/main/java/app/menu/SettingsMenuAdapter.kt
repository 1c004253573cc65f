/*
 * Builds the rows of a settings menu for a RecyclerView and turns row taps into calls on a
 * SettingsMenuListener. The owner fills the private items list by calling the add methods in
 * display order, or empties it with clearItems. Each add method wraps its data and a small
 * callback in an IssueControlsPanel subtype. getItemViewType maps each entry to a SettingsItemType
 * ordinal, and onCreateViewHolder turns that ordinal back into the enum to inflate the matching
 * binding and holder. onBindViewHolder then hands the entry at the same position to that holder,
 * and the current user is read through the SubscriptionManager whenever it is needed.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ConnectMenuItemBinding
import app.binding.ItemMenuDeleteAccountBinding
import app.binding.ItemMenuDividerBinding
import app.binding.ItemMenuIconAndTextBinding
import app.binding.ItemMenuLinkBinding
import app.binding.ItemMenuSpacerBinding
import app.binding.MenuLoginBinding
import app.binding.MenuProfileItemBinding
import app.binding.SubscribeItemBinding
import app.binding.SubscriberMenuItemBinding
import app.logging2.AppLog
import app.menu.IssueControlsPanel.AbonneItem
import app.menu.IssueControlsPanel.ClickableItem
import app.menu.IssueControlsPanel.DividerItem
import app.menu.IssueControlsPanel.LinkItem
import app.menu.IssueControlsPanel.LoginItem
import app.menu.IssueControlsPanel.ProfileItem
import app.menu.IssueControlsPanel.SignOutItem
import app.menu.IssueControlsPanel.SpacerItem
import app.menu.IssueControlsPanel.SubscribeItem
import auth.AuthManager
import ch.welvalia.DrawableRes2
import ch.welvalia.StringResourceIds
import subscription2.SubscriptionManager

/**
 * None of the add or clear methods calls a notify method, so RecyclerView shows a change only
 * after the owner notifies it or sets the adapter again.
 */
class SettingsMenuAdapter(
    private val listener: SettingsMenuListener,
    private val subscriptionManager: SubscriptionManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Single source for count, view type and binding: position n in all three callbacks means
     * items[n], and the order of add calls is the order on screen.
     */
    private var items: ArrayList<IssueControlsPanel> = ArrayList()

    /**
     * This is a getter, not a stored value. Every read goes through
     * subscriptionManager.auth.get(), so the profile text and the sign-out log use whichever user
     * is current at that moment.
     */
    private val currentUser: AuthManager
        get() = subscriptionManager.auth.get()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns an enum ordinal so onCreateViewHolder can recover the type through
     * SettingsItemType.entries. The when has no else, so a new IssueControlsPanel subtype needs a
     * branch here. Example: a LoginItem with isConnected true gives CONNECT.ordinal, which later
     * inflates ConnectMenuItemBinding into a PairActionViewHolder, while false gives LOGIN and a
     * DualActionViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
  is     AbonneItem -> SettingsItemType.ABONNE.ordinal
   is      LoginItem -> {
                // One item class feeds two layouts, chosen by its connected flag.
                if ((items[position] as LoginItem).isConnected) {
                    SettingsItemType.CONNECT.ordinal
                } else {
                    SettingsItemType.LOGIN.ordinal
                }
            }

            is SignOutItem -> SettingsItemType.ICON_AND_TEXT.ordinal
            is ClickableItem -> SettingsItemType.CLICKABLE.ordinal
            is ProfileItem -> SettingsItemType.PROFILE.ordinal
            is DividerItem -> SettingsItemType.DIVIDER.ordinal
            is SubscribeItem -> SettingsItemType.SUBSCRIBE.ordinal
            is LinkItem -> SettingsItemType.LINK.ordinal
            is SpacerItem -> SettingsItemType.SPACER.ordinal
        }
    }

    /**
     * The anonymous listener logs each tap; a register tap is forwarded to listener.onClose, and a
     * login tap to listener.onLoginClick.
     */
    fun addLoginItem(isConnected: Boolean) {
        items.add(
            LoginItem(
                isConnected,
                object : LoginItem.LoginItemListener {
                    override fun onRegisterClicked() {
                        AppLog.logInfo("SettingsMenuAdapter.onRegisterClicked: Register clicked")
                        listener.onClose()
                    }

                    override fun onLoginClicked() {
                        AppLog.logInfo("SettingsMenuAdapter.onLoginClicked: Login clicked")
                        listener.onLoginClick()
                    }
                })
        )
    }

    /**
     * Shows the user's name, falling back to the email when the name is null. The value is read
     * once, at add time, so later changes to the user appear only after the list is rebuilt.
     */
    fun addProfileItem() {
        items.add(
            ProfileItem(
                currentUser.userState.name ?: currentUser.userState.email,
            )
        )
    }

    fun addSubscribeItem(param: View.OnClickListener) {
        items.add(SubscribeItem(param))
    }

    /**
     * accountLinks is passed through unchanged; on a tap, the URL handed back by the item is
     * logged and forwarded to listener.onUrlClick.
     */
    fun addLinkItem(accountLinks: Int, accountLinksUrl: String) {
        items.add(
            LinkItem(
                accountLinks,
                accountLinksUrl,
                object : LinkItem.LinkItemListener {
                    override fun onLinkClicked(url: String) {
                        AppLog.logInfo("SettingsMenuAdapter.onUrlClicked: $url clicked")
                        listener.onUrlClick(url)
                    }
                }
            )
        )
    }

    /**
     * SpacerItem is added without a constructor call, so the same object can appear several times
     * in the list.
     */
    fun addSpacerItem() {
        items.add(SpacerItem)
    }

    fun addSignOutItem() {
        items.add(
            SignOutItem(
                titleRes = StringResourceIds.menu_sign_out,
                icon = DrawableRes2.ic_settings_menu_logout,
                listener = View.OnClickListener {
                    // currentUser is read when the tap happens, not when the item is built.
                    AppLog.logInfo("SettingsMenuAdapter.onClicked: User " + currentUser.userState.name + " logout clicked")
                    listener.onLogoutClick()
                }
            )
        )
    }

    /**
     * Uses DividerType.NORMAL when called with no argument.
     */
    fun addDividerItem(type: DividerItem.DividerType = DividerItem.DividerType.NORMAL) {
        items.add(DividerItem(type))
    }

    /**
     * Whatever text id is given, a tap always calls listener.onPrivacyClick.
     */
    fun addClickableItem(feedbackTextId: Int) {
        items.add(
            ClickableItem(
                feedbackTextId,
                View.OnClickListener { listener.onPrivacyClick() },
            )
        )
    }

    /**
     * icon and disabledIcon may be null and url defaults to null; each of the four callbacks logs
     * the value it receives, then forwards to a different listener method.
     */
    fun addAbonneItem(
        title: Int,
        icon: Int?,
        disabledIcon: Int?,
        action: AbonneItem.AbonneAction,
        url: String? = null
    ) {
        items.add(
            AbonneItem(
                title,
                icon,
                disabledIcon,
                action,
                url,
                object : AbonneItem.AbonneItemListener {
                    override fun onPdfClicked(param: String?) {
                        AppLog.logInfo("SettingsMenuAdapter.onPdfClicked: $param clicked")
                        // PDF taps are reported through onLoginTracked, with the value passed on
                        // as is.
                        listener.onLoginTracked(param)
                    }

                    override fun onSubscriptionClicked(param: String?) {
                        AppLog.logInfo("SettingsMenuAdapter.onSubscriptionClicked: $param clicked")
                        // param is only logged; the listener always receives the fixed tag
                        // "MY_SUBSCRIPTION".
                        listener.onSubscribeTracked("MY_SUBSCRIPTION")
                    }

                    override fun onBookmarkClicked(param: String?) {
                        AppLog.logInfo("SettingsMenuAdapter.onBookmarkClicked: $param clicked")
                        listener.onMenuClick(param)
                    }

                    override fun onLinkClicked(param: String?) {
                        AppLog.logInfo("SettingsMenuAdapter.onLinkClicked: $param clicked")
                        // A null param is logged but not forwarded to onUrlClick.
                        param?.let { listener.onUrlClick(param) }
                    }
                }
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the ordinal produced by getItemViewType, so indexing entries recovers the
        // same enum constant; a value outside the enum's range would throw
        // IndexOutOfBoundsException.
        val type = SettingsItemType.entries[viewType]

        // Each branch casts the binding from createBinding to the class that createBinding
        // inflates for the same type. If the two when blocks disagree, the cast throws
        // ClassCastException.
        val viewHolder = when (type) {
            SettingsItemType.PROFILE -> {
                val binding = createBinding(parent, type) as MenuProfileItemBinding
                MenuViewHolder.TitleViewHolder(binding)
            }

            SettingsItemType.ABONNE -> {
                val binding = createBinding(parent, type) as SubscriberMenuItemBinding
                MenuViewHolder.MenuItemViewHolder(binding, subscriptionManager)
            }

            SettingsItemType.LOGIN -> {
                val binding = createBinding(parent, type) as MenuLoginBinding
                MenuViewHolder.DualActionViewHolder(binding)
            }

            SettingsItemType.DIVIDER -> {
                val binding = createBinding(parent, type) as ItemMenuDividerBinding
                MenuViewHolder.DividerViewHolder(binding)
            }

            SettingsItemType.DELETE_ACCOUNT -> {
                val binding = createBinding(parent, type) as ItemMenuDeleteAccountBinding
                MenuViewHolder.EmptyViewHolder(binding)
            }

            SettingsItemType.ICON_AND_TEXT -> {
                val binding = createBinding(parent, type) as ItemMenuIconAndTextBinding
                MenuViewHolder.IconMenuViewHolder(binding)
            }

            SettingsItemType.LINK -> {
                val binding = createBinding(parent, type) as ItemMenuLinkBinding
                MenuViewHolder.TextLinkViewHolder(binding)
            }

            // CLICKABLE reuses the link layout of LINK but wraps it in a different holder class.
            SettingsItemType.CLICKABLE -> {
                val binding = createBinding(parent, type) as ItemMenuLinkBinding
                MenuViewHolder.ButtonViewHolder(binding)
            }

            SettingsItemType.SUBSCRIBE -> {
                val binding = createBinding(parent, type) as SubscribeItemBinding
                MenuViewHolder.ClickViewHolder(binding)
            }

            SettingsItemType.SPACER -> {
                val binding = createBinding(parent, type) as ItemMenuSpacerBinding
                MenuViewHolder.PlaceholderViewHolder(binding)
            }

            SettingsItemType.CONNECT -> {
                val binding = createBinding(parent, type) as ConnectMenuItemBinding
                MenuViewHolder.PairActionViewHolder(binding)
            }
        }

        return viewHolder
    }

    /**
     * attachToRoot is false throughout because RecyclerView attaches the returned views itself;
     * parent is still passed so the layout parameters are resolved against it.
     */
    private fun createBinding(
        parent: ViewGroup,
        type: SettingsItemType
    ): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            SettingsItemType.LOGIN -> MenuLoginBinding.inflate(inflater, parent, false)
            SettingsItemType.PROFILE -> MenuProfileItemBinding.inflate(inflater, parent, false)
            SettingsItemType.ABONNE -> SubscriberMenuItemBinding.inflate(inflater, parent, false)
            SettingsItemType.ICON_AND_TEXT -> ItemMenuIconAndTextBinding.inflate(
                inflater,
                parent,
                false
            )
            SettingsItemType.LINK -> ItemMenuLinkBinding.inflate(inflater, parent, false)
            SettingsItemType.CLICKABLE -> ItemMenuLinkBinding.inflate(inflater, parent, false)
            SettingsItemType.CONNECT -> ConnectMenuItemBinding.inflate(inflater, parent, false)
            // The divider and delete-account bindings are built through fromInflater rather than
            // inflate, with the same three arguments.
            SettingsItemType.DIVIDER -> ItemMenuDividerBinding.fromInflater(inflater, parent, false)
            SettingsItemType.DELETE_ACCOUNT -> ItemMenuDeleteAccountBinding.fromInflater(
                inflater,
                parent,
                false
            )

            SettingsItemType.SUBSCRIBE -> SubscribeItemBinding.inflate(inflater, parent, false)
            SettingsItemType.SPACER -> ItemMenuSpacerBinding.inflate(inflater, parent, false)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // Holders that are not a MenuViewHolder are left unbound without any error.
        val viewHolder = holder as? MenuViewHolder ?: return

        val item = items[position]
        // The context is taken from the holder's inflated root view, so binding uses the same
        // context the layout was inflated with.
        val context =  holder.binding.root.context

        viewHolder.bind(context, item)

    }

    /**
     * Only empties the list; the RecyclerView still has to be notified by the owner.
     */
    fun clearItems() {
        items.clear()
    }
}
