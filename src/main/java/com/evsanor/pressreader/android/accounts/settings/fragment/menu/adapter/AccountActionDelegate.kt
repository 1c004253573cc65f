/*
 * Renders the add-account action row of the accounts menu from an AccountItemActionPm, using the
 * same row layout as account entries. The adapter asks isForViewType whether a position belongs
 * here, onCreateViewHolder to inflate a row and onBindViewHolder to fill it. Clicks go to
 * whichever callback the adapter assigned last.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.model.account.AccountItemActionPm
import com.evsanor.pressreader.android.accounts.model.account.AccountItemMarker
import com.evsanor.pressreader.android.base.adapter.AdapterDelegate
import com.evsanor.pressreader.android.base.adapter.DelegateViewHolder
import com.evsanor.pressreader.android.extenstions.toGone
import com.evsanor.pressreader.android.extenstions.toVisible
import com.evsanor.pressreader.android.util.inflate
import javax.inject.Inject

class AccountActionDelegate @Inject constructor() :
    AdapterDelegate<List<AccountItemMarker>> {
    /**
     * Assigned by AccountsMenuAdapter's clickCallback setter. It is read when the row is tapped,
     * so a later assignment also reaches rows that are already bound.
     */
    var clickCallback: AccountsMenuAdapter.Callback? = null

    override fun isForViewType(items: List<AccountItemMarker>, position: Int): Boolean {
        return items[position] is AccountItemActionPm
    }

    override fun onBindViewHolder(
        items: List<AccountItemMarker>,
        position: Int,
        holder: DelegateViewHolder
    ) {
        // The cast relies on isForViewType having claimed this position; any other item type would
        // throw ClassCastException here.
        val pm: AccountItemActionPm = items[position] as AccountItemActionPm
        (holder as ViewHolder).bind(pm)
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return ViewHolder(parent.inflate(R.layout.accounts_list_item))
    }

    /**
     * Inner so the click listener can read the delegate's current clickCallback rather than a copy
     * taken at creation.
     */
    private inner class ViewHolder(view: View) : DelegateViewHolder(view) {
        private val avatar: ImageView = view.findViewById(R.id.avatar)
        private val title: TextView = view.findViewById(R.id.title)
        private val count: TextView = view.findViewById(R.id.count)
        private val plus: View = view.findViewById(R.id.plus)
        fun bind(item: AccountItemActionPm) {
            title.setText(item.actionTitle)
            // The layout is shared with account rows, so each bind shows the plus marker and hides
            // the avatar and count instead of relying on the layout's defaults.
            plus.toVisible()
            avatar.toGone()
            count.toGone()
            itemView.setOnClickListener {
                clickCallback?.onAddAccountClicked()
            }
        }
    }
}
