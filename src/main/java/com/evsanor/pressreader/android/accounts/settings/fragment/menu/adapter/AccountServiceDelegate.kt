/*
 * Renders one account entry of the accounts menu from an AccountItemPm, with avatar, title, a
 * secondary line and selection and enabled state. It uses the same row layout as the add-account
 * action. An entry whose service is null is drawn like the action row, with the plus marker
 * instead of the avatar and count. The adapter drives it through isForViewType, onCreateViewHolder
 * and onBindViewHolder, and a tap reports the bound item to the adapter's callback.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.model.account.AccountItemMarker
import com.evsanor.pressreader.android.accounts.model.account.AccountItemPm
import com.evsanor.pressreader.android.base.adapter.AdapterDelegate
import com.evsanor.pressreader.android.base.adapter.DelegateViewHolder
import com.evsanor.pressreader.android.extenstions.toGone
import com.evsanor.pressreader.android.extenstions.toVisible
import com.evsanor.pressreader.android.util.inflate
import javax.inject.Inject

class AccountServiceDelegate @Inject constructor() :
    AdapterDelegate<List<AccountItemMarker>> {
    var clickCallback: AccountsMenuAdapter.Callback? = null

    override fun isForViewType(items: List<AccountItemMarker>, position: Int): Boolean {
        return items[position] is AccountItemPm
    }

    override fun onBindViewHolder(
        items: List<AccountItemMarker>,
        position: Int,
        holder: DelegateViewHolder
    ) {
        // Relies on isForViewType having matched an AccountItemPm at this position; another type
        // would throw ClassCastException.
        val pm: AccountItemPm = items[position] as AccountItemPm
        (holder as ViewHolder).bind(pm)
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return ViewHolder(parent.inflate(R.layout.accounts_list_item))
    }

    private inner class ViewHolder(view: View) : DelegateViewHolder(view) {
        private val avatar: ImageView = view.findViewById(R.id.avatar)
        private val title: TextView = view.findViewById(R.id.title)
        private val count: TextView = view.findViewById(R.id.count)
        private val plus: View = view.findViewById(R.id.plus)
        fun bind(item: AccountItemPm) {
            // Without an avatar, the fixed user_photo drawable is set directly. With one, Glide
            // shows that drawable as a placeholder while the URL loads.
            if (item.isAvatarAvailable) {
                Glide.with(avatar)
                    .load(item.avatarUrl)
                    .placeholder(R.drawable.user_photo)
                    .into(avatar)
            } else {
                avatar.setImageResource(R.drawable.user_photo)
            }
            // A null title falls back to the pressreader_account string resource.
            title.text = item.title ?: itemView.context.getString(R.string.pressreader_account)
            // Both branches set every visibility because a reused holder may last have shown an
            // entry of the other kind. A null secondary line falls back to the unregistered
            // string.
            if (item.service != null) {
                itemView.contentDescription = item.service.contentDescription
                count.text = item.secondary ?: itemView.context.getString(R.string.unregistered)
                plus.toGone()
                avatar.toVisible()
                count.toVisible()
            } else {
                plus.toVisible()
                avatar.toGone()
                count.toGone()
            }

            // Set on every bind so a reused row does not keep the previous item's selection or
            // enabled state.
            itemView.isSelected = item.selected
            itemView.isEnabled = item.enabled
            // The listener captures this bind's item, and rebinding replaces it, so a tap always
            // reports the entry currently shown.
            itemView.setOnClickListener {
                clickCallback?.onAccountClick(item)
            }
        }
    }
}
