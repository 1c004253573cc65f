/*
 * Binds each IssueControlsPanel menu entry to its RecyclerView row, with one MenuViewHolder
 * subclass per row layout. Each subclass overrides bind to check that the item is the subtype it
 * expects, and returns without touching the views otherwise. Taps go back to the listener carried
 * by the item, so a holder keeps no state of its own beyond its binding and, for subscriber rows,
 * the SubscriptionManager. Subscriber rows read isSubscribed on every bind, so their enabled or
 * disabled look reflects the state at bind time. The adapter must pair each item with the matching
 * holder; a mismatch leaves a recycled row showing its previous content.
 */
package app.menu

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.recyclerview.widget.RecyclerView
import ch.welvalia.ColorRes2
import ch.welvalia.DimenRes2
import androidx.core.view.isVisible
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
import app.menu.IssueControlsPanel.AbonneItem
import app.menu.IssueControlsPanel.ClickableItem
import app.menu.IssueControlsPanel.DividerItem
import app.menu.IssueControlsPanel.LinkItem
import app.menu.IssueControlsPanel.LoginItem
import app.menu.IssueControlsPanel.ProfileItem
import app.menu.IssueControlsPanel.SignOutItem
import subscription2.SubscriptionManager

/**
 * Binding is declared open so each subclass can override it with its concrete binding type, which
 * gives typed access to its views while the base hands binding.root to RecyclerView.ViewHolder.
 */
internal sealed class MenuViewHolder(open val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    class MenuItemViewHolder(
        override val binding: SubscriberMenuItemBinding,
        private val subscriptionManager: SubscriptionManager
    ) : MenuViewHolder(binding) {
        /**
         * Reports a bookmark click whatever item.type is; bind only wires it up for unsubscribed
         * BOOKMARK rows, where the type matches anyway.
         */
        fun onPrimaryClick(item: AbonneItem, title: String, view: View) {
            item.listener.onBookmarkClicked(title)
        }

        fun onTypeClick(item: AbonneItem, title: String, view: View) {
            // Exhaustive over AbonneAction: three actions receive the displayed title, while LINK
            // receives item.link instead.
            when (item.type) {
                AbonneItem.AbonneAction.BOOKMARK -> item.listener.onBookmarkClicked(
                    title
                )
                AbonneItem.AbonneAction.SUBSCRIPTION -> item.listener.onSubscriptionClicked(
                    title
                )
                AbonneItem.AbonneAction.PDF -> item.listener.onPdfClicked(title)
                AbonneItem.AbonneAction.LINK -> item.listener.onLinkClicked(item.link)
            }
        }

        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is AbonneItem) return
            with(binding) {
                // The title is resolved once and captured by the click lambdas, so the listener
                // gets exactly the text shown in the row.
                val itemTitle = context.getString(item.titleRes)
                title.text = itemTitle

                // When subscribed, every action type is enabled and uses optionalIcon, so a row
                // may show no icon at all.
                if (subscriptionManager.isSubscribed) {
                    title.setTextColor(context.getColor(ColorRes2.menu_item_text_color))

                    bindIcon(binding, item.optionalIcon)

                    subtitle.isVisible = false

                    title.setOnClickListener { view ->
                        onTypeClick(item, itemTitle, view)
                    }
                } else {
                    // When not subscribed, only BOOKMARK behaves as in the subscribed case; every
                    // other type takes the disabled branch.
                    when (item.type) {
                        AbonneItem.AbonneAction.BOOKMARK -> {
                            bindIcon(binding, item.optionalIcon)

                            title.setTextColor(context.getColor(ColorRes2.menu_item_text_color))
                            title.setOnClickListener { view ->
                                onPrimaryClick(item, itemTitle, view)
                            }
                            subtitle.isVisible = false
                        }
                        else -> {
                            // Without a subscription only bookmarks are clickable; the rest is shown disabled.
                            bindIcon(binding, item.icon)

                            title.setTextColor(context.getColor(ColorRes2.settings_menu_item_with_icon_disabled))
                            // Rows are recycled, so the listener left by an earlier enabled bind
                            // must be cleared here, or a disabled row would still fire it.
                            title.setOnClickListener(null)
                            // The subtitle appears only on disabled rows and is hidden in both
                            // other branches.
                            subtitle.isVisible = true
                        }
                    }
                }
            }
        }

        /**
         * A null icon hides the image and switches to a different left padding; only the left
         * padding changes, while top, right and bottom keep their current values.
         */
        private fun bindIcon(binding: SubscriberMenuItemBinding, icon: Int?) {
            if (icon != null) {
                binding.icon.isVisible = true
                binding.icon.setImageResource(icon)

                // The title's left padding depends on whether an icon is shown.
                binding.title.setPadding(
                    binding.root.context.resources.getDimensionPixelSize(DimenRes2.menu_text_left_padding),
                    binding.title.paddingTop,
                    binding.title.paddingRight,
                    binding.title.paddingBottom
                )
            } else {
                // Visibility is set explicitly in both branches because a recycled row may still
                // show the icon from its previous item.
                binding.icon.isVisible = false

                binding.title.setPadding(
                    binding.root.context.resources.getDimensionPixelSize(DimenRes2.menu_icon_left_margin),
                    binding.title.paddingTop,
                    binding.title.paddingRight,
                    binding.title.paddingBottom
                )
            }
        }
    }

    /**
     * Hands the listener item.link rather than the tapped view.
     */
    class TextLinkViewHolder(override val binding: ItemMenuLinkBinding) : MenuViewHolder(binding) {
        fun onLinkClick(item: LinkItem, view: View) {
            item.listener.onLinkClicked(item.link)
        }

        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is LinkItem) return
            with(binding) {
                link.text = context.getString(item.titleRes)
                link.setOnClickListener { view -> onLinkClick(item, view) }
            }
        }
    }

    /**
     * Uses the same link layout as TextLinkViewHolder but binds ClickableItem instead of LinkItem.
     */
    class ButtonViewHolder(override val binding: ItemMenuLinkBinding) : MenuViewHolder(binding) {
        fun onButtonClick(item: ClickableItem, view: View) {
            // The listener always receives null instead of the tapped view.
            item.listener.onClick(null)
        }

        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is ClickableItem) return
            with(binding) {
                link.text = context.getString(item.titleRes)
                link.setOnClickListener { view -> onButtonClick(item, view) }
            }
        }
    }

    /**
     * Has no bind override, so the base no-op bind applies and any item leaves the spacer
     * unchanged.
     */
    class PlaceholderViewHolder(binding: ItemMenuSpacerBinding) :
        MenuViewHolder(binding)

    class IconMenuViewHolder(override val binding: ItemMenuIconAndTextBinding) :
        MenuViewHolder(binding) {
        fun onIconClick(item: SignOutItem, view: View) {
            // Unlike ButtonViewHolder, the tapped view is passed on to the listener.
            item.listener.onClick(view)
        }

        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is SignOutItem) return
            with(binding) {
                title.text = context.getString(item.titleRes)

                // The icon is shown only for a non-null resource and hidden otherwise, so recycled
                // rows don't keep a stale image.
                if (item.icon != null) {
                    image.isVisible = true
                    image.setImageResource(item.icon)
                } else {
                    image.isVisible = false
                }
                // Only the title carries the click listener, not the image.
                title.setOnClickListener { view -> onIconClick(item, view) }
            }
        }
    }

    class ClickViewHolder(override val binding: SubscribeItemBinding) : MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item is IssueControlsPanel.SubscribeItem) {
                // The item's listener becomes the button's click listener directly; for any other
                // item type the button keeps whatever listener it already had.
                binding.subscribeButton.setOnClickListener(item.listener)
            }
        }
    }

    /**
     * Same LoginItem wiring as DualActionViewHolder, but for the ConnectMenuItemBinding layout:
     * the first button logs in and the second registers.
     */
    class PairActionViewHolder(override val binding: ConnectMenuItemBinding) :
        MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is LoginItem) return
            val listener = item.listener
            with(binding) {
                firstButton.setOnClickListener { listener.onLoginClicked() }
                secondButton.setOnClickListener { listener.onRegisterClicked() }
            }
        }
    }

    class DualActionViewHolder(override val binding: MenuLoginBinding) :
        MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is LoginItem) return
            val listener = item.listener
            with(binding) {
                loginButton.setOnClickListener { listener.onLoginClicked() }
                registerButton.setOnClickListener { listener.onRegisterClicked() }
            }
        }
    }

    class TitleViewHolder(override val binding: MenuProfileItemBinding) :
        MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is ProfileItem) return
            with(binding) {
                // item.title goes to setText as it is, without the getString lookup that the other
                // holders use.
                userName.setText(item.title)
            }
        }
    }

    /**
     * The item is ignored, so this row looks the same whatever item it is paired with.
     */
    class EmptyViewHolder(override val binding: ItemMenuDeleteAccountBinding) :
        MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            // Nothing to bind.
        }
    }

    class DividerViewHolder(override val binding: ItemMenuDividerBinding) :
        MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is DividerItem) return
            // Exhaustive over DividerType: NORMAL and LIGHT each map to their own divider color
            // resource.
            val color = when (item.style) {
                DividerItem.DividerType.NORMAL -> ColorRes2.settings_menu_divider
                DividerItem.DividerType.LIGHT -> ColorRes2.settings_menu_divider_light
            }
            // The color is applied to the inner content view of the included divider, not to the
            // binding root.
            binding.divider.content.setBackgroundColor(context.getColor(color))
        }
    }

    /**
     * PlaceholderViewHolder has no override and relies on this default.
     */
    open fun bind(context: Context, item: IssueControlsPanel) {
        /* Do nothing, this should be overridden in classes that want to bind. */
    }
}
