/*
 * Draws the premium trial banner row for an AccountTrialBannerPm and forwards a tap on it to the
 * adapter's callback as onTrialClick. The banner takes no data from its item. Binding only picks
 * the text container's background colour for the current theme and sets the click listener.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.model.account.AccountItemMarker
import com.evsanor.pressreader.android.accounts.model.account.AccountTrialBannerPm
import com.evsanor.pressreader.android.base.adapter.AdapterDelegate
import com.evsanor.pressreader.android.base.adapter.DelegateViewHolder
import com.evsanor.pressreader.android.util.inflate
import com.evsanor.pressreader.android.util.isDarkMode
import javax.inject.Inject

class PremiumBannerDelegate @Inject constructor() :
    AdapterDelegate<List<AccountItemMarker>> {
    var clickCallback: AccountsMenuAdapter.Callback? = null

    override fun isForViewType(items: List<AccountItemMarker>, position: Int): Boolean {
        return items[position] is AccountTrialBannerPm
    }

    /**
     * The item is not read, so every banner position binds the same way.
     */
    override fun onBindViewHolder(
        items: List<AccountItemMarker>,
        position: Int,
        holder: DelegateViewHolder
    ) {
        (holder as ViewHolder).bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_account_banner))
    }

    private inner class ViewHolder(view: View) : DelegateViewHolder(view) {
        /**
         * The colour is resolved on every bind from the view's context, so it follows dark mode:
         * colorOverlays when dark, colorSecondaryVariant otherwise.
         */
        fun bind() = with(itemView) {
            val context = context
            val bgColorRes = if (context.isDarkMode) R.color.colorOverlays
            else R.color.colorSecondaryVariant
            findViewById<View>(R.id.llTextContainer).setBackgroundColor(
                ContextCompat.getColor(
                    context, bgColorRes
                )
            )

            // clickCallback is read at tap time, so a callback set on the adapter after binding is
            // still used.
            setOnClickListener {
                clickCallback?.onTrialClick()
            }
        }
    }
}
