package app.menu

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ch.welvalia.ColorRes2
import ch.welvalia.DimenRes2
import com.evsanor.pressreader.android.extenstions.toGone
import com.evsanor.pressreader.android.extenstions.toVisible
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
import menu.IssueControlsPanel.ButtonItem
import menu.IssueControlsPanel.DividerItem
import menu.IssueControlsPanel.IconItem
import menu.IssueControlsPanel.LoginItem
import menu.IssueControlsPanel.MenuActionItem
import menu.IssueControlsPanel.TextLinkItem
import menu.IssueControlsPanel.TitleItem
import subscription2.SubscriptionManager

/**
 * Base holder for menu rows. Each subclass binds one item type and returns early for any other
 * type, which leaves the row's previous state in place.
 */
internal sealed class MenuViewHolder(open val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    class MenuItemViewHolder(
        override val binding: SubscriberMenuItemBinding,
        private val subscriptionManager: SubscriptionManager
    ) : MenuViewHolder(binding) {
        /**
         * This always reports a bookmark click, whatever the item type. Only the unsubscribed
         * BOOKMARK branch wires it.
         */
        fun onPrimaryClick(item: MenuActionItem, title: String, view: View) {
            item.listener.onBookmarkClick(title)
        }

        fun onTypeClick(item: MenuActionItem, title: String, view: View) {
            when (item.type) {
                IssueControlsPanel.MenuActionItem.ItemType.BOOKMARK -> item.listener.onBookmarkClick(
                    title
                )
                IssueControlsPanel.MenuActionItem.ItemType.SUBSCRIPTION -> item.listener.onSubscriptionClick(
                    title
                )
                IssueControlsPanel.MenuActionItem.ItemType.PDF -> item.listener.onPdfClick(title)
                // LINK forwards the item's link instead of the title, unlike the other types.
                IssueControlsPanel.MenuActionItem.ItemType.LINK -> item.listener.onLinkClicked(item.link)
            }
        }

        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is MenuActionItem) return
            with(binding) {
                // The title is resolved once so that the handlers receive exactly the text shown
                // in the row.
                val itemTitle = context.getString(item.titleRes)
                title.text = itemTitle

                // Subscribed users get every type as clickable, routed through onTypeClick, with
                // optionalIcon and no right text. Unsubscribed users only get BOOKMARK enabled.
                if (subscriptionManager.isSubscribed) {
                    title.setTextColor(context.getColor(ColorRes2.menu_item_text_color))

                    bindIcon(binding, item.optionalIcon)

                    // Every branch sets rightText visibility explicitly so that a recycled row
                    // never keeps the state from its previous item.
                    rightText.toGone()

                    title.setOnClickListener { view ->
                        onTypeClick(item, itemTitle, view)
                    }
                } else {
                    when (item.type) {
                        IssueControlsPanel.MenuActionItem.ItemType.BOOKMARK -> {
                            bindIcon(binding, item.optionalIcon)

                            title.setTextColor(context.getColor(ColorRes2.menu_item_text_color))
                            title.setOnClickListener { view ->
                                onPrimaryClick(item, itemTitle, view)
                            }
                            rightText.toGone()
                        }
                        else -> {
                            // Without a subscription only bookmarks are clickable; the rest is shown disabled.
                            bindIcon(binding, item.icon)

                            title.setTextColor(context.getColor(ColorRes2.settings_menu_item_with_icon_disabled))
                            // Rows are recycled, so a listener from an earlier subscribed or
                            // bookmark bind has to be cleared here. Otherwise a disabled row would
                            // still react to taps.
                            title.setOnClickListener(null)
                            rightText.toVisible()
                        }
                    }
                }
            }
        }

        /**
         * Icon visibility and title left padding change together. With an icon the title uses
         * menu_text_left_padding, and without one it uses menu_icon_left_margin. Only the left
         * padding changes.
         */
        private fun bindIcon(binding: SubscriberMenuItemBinding, icon: Int?) {
            if (icon != null) {
                binding.image.toVisible()
                binding.image.setImageResource(icon)

                // The title's left padding depends on whether an icon is shown.
                binding.title.setPadding(
                    binding.root.context.resources.getDimensionPixelSize(DimenRes2.menu_text_left_padding),
                    binding.title.paddingTop,
                    binding.title.paddingRight,
                    binding.title.paddingBottom
                )
            } else {
                binding.image.toGone()

                binding.title.setPadding(
                    binding.root.context.resources.getDimensionPixelSize(DimenRes2.menu_icon_left_margin),
                    binding.title.paddingTop,
                    binding.title.paddingRight,
                    binding.title.paddingBottom
                )
            }
        }
    }

    class TextLinkViewHolder(override val binding: ItemMenuLinkBinding) : MenuViewHolder(binding) {
        fun onLinkClick(item: TextLinkItem, view: View) {
            item.listener.onTextLinkClick(item.link)
        }

        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is TextLinkItem) return
            with(binding) {
                link.text = context.getString(item.titleRes)
                link.setOnClickListener { view -> onLinkClick(item, view) }
            }
        }
    }

    class ButtonViewHolder(override val binding: ItemMenuLinkBinding) : MenuViewHolder(binding) {
        fun onButtonClick(item: ButtonItem, view: View) {
            // The listener receives null rather than the clicked view, so it must not rely on its
            // argument.
            item.listener.onClick(null)
        }

        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is ButtonItem) return
            with(binding) {
                link.text = context.getString(item.titleRes)
                link.setOnClickListener { view -> onButtonClick(item, view) }
            }
        }
    }

    /**
     * There is no bind override, so the base no-op applies and the row stays static.
     */
    class PlaceholderViewHolder(binding: ItemMenuSpacerBinding) :
        MenuViewHolder(binding)

    class IconMenuViewHolder(override val binding: ItemMenuIconAndTextBinding) :
        MenuViewHolder(binding) {
        fun onIconClick(item: IconItem, view: View) {
            item.listener.onClick(view)
        }

        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is IconItem) return
            with(binding) {
                title.text = context.getString(item.titleRes)

                // Both branches set visibility so that a recycled row doesn't keep an icon from
                // another item.
                if (item.icon != null) {
                    image.toVisible()
                    image.setImageResource(item.icon)
                } else {
                    image.toGone()
                }
                title.setOnClickListener { view -> onIconClick(item, view) }
            }
        }
    }

    class ClickViewHolder(override val binding: SubscribeItemBinding) : MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            // For any other item type the button keeps whatever listener it had before.
            if (item is IssueControlsPanel.ClickItem) {
                binding.subscribeButton.setOnClickListener(item.listener)
            }
        }
    }

    /**
     * Shares LoginItem with DualActionViewHolder. Only the layout differs, and the first and
     * second buttons map to the first and second actions.
     */
    class PairActionViewHolder(override val binding: ConnectMenuItemBinding) :
        MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is LoginItem) return
            val listener = item.listener
            with(binding) {
                firstButton.setOnClickListener { listener.onFirstAction() }
                secondButton.setOnClickListener { listener.onSecondAction() }
            }
        }
    }

    class DualActionViewHolder(override val binding: MenuLoginBinding) :
        MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is LoginItem) return
            val listener = item.listener
            with(binding) {
                // Login maps to the first action and register to the second.
                loginButton.setOnClickListener { listener.onFirstAction() }
                registerButton.setOnClickListener { listener.onSecondAction() }
            }
        }
    }

    class TitleViewHolder(override val binding: MenuProfileItemBinding) :
        MenuViewHolder(binding) {
        override fun bind(context: Context, item: IssueControlsPanel) {
            if (item !is TitleItem) return
            with(binding) {
                userName.setText(item.title)
            }
        }
    }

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
            // The when is used as an expression, so a new Style value won't compile until it gets
            // a color here.
            val color = when (item.style) {
                DividerItem.Style.NORMAL -> ColorRes2.settings_menu_divider
                DividerItem.Style.LIGHT -> ColorRes2.settings_menu_divider_light
            }
            binding.divider.divider.setBackgroundColor(context.getColor(color))
        }
    }

    /**
     * The default no-op serves rows with nothing to bind, such as PlaceholderViewHolder.
     */
    open fun bind(context: Context, item: IssueControlsPanel) {
        /* Do nothing, this should be overridden in classes that want to bind. */
    }
}
