/*
 * Shows the accounts menu as a ListAdapter whose rows are a premium trial banner, account entries
 * and an add-account action, each drawn by its own delegate. View types, holder creation and
 * binding are all forwarded to an AdapterDelegatesManager together with currentList. The delegates
 * therefore index the list the ListAdapter last submitted. One Callback set on the adapter is
 * pushed into all three delegates.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.evsanor.pressreader.android.accounts.model.account.AccountItemMarker
import com.evsanor.pressreader.android.accounts.model.account.AccountItemPm
import com.evsanor.pressreader.android.base.adapter.AdapterDelegatesManager
import com.evsanor.pressreader.android.base.adapter.DefaultDiffUtilCallback
import com.evsanor.pressreader.android.base.adapter.DelegateViewHolder
import javax.inject.Inject

class AccountsMenuAdapter @Inject constructor(
    private val premiumBannerDelegate: PremiumBannerDelegate,
    private val accountActionDelegate: AccountActionDelegate,
    private val accountServiceDelegate: AccountServiceDelegate
) : ListAdapter<AccountItemMarker, DelegateViewHolder>(DefaultDiffUtilCallback()) {

    /**
     * The delegates are registered in this order: banner, account entry, action.
     */
    private val adapterDelegatesManager: AdapterDelegatesManager<List<AccountItemMarker>> =
        AdapterDelegatesManager<List<AccountItemMarker>>()
            .addDelegate(premiumBannerDelegate)
            .addDelegate(accountServiceDelegate)
            .addDelegate(accountActionDelegate)

    /**
     * The delegates are injected without a callback, so this setter is where they get one. Setting
     * it, including to null, replaces the callback in every delegate at once.
     */
    var clickCallback: Callback? = null
        set(value) {
            field = value
            premiumBannerDelegate.clickCallback = value
            accountActionDelegate.clickCallback = value
            accountServiceDelegate.clickCallback = value
        }

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) {
        adapterDelegatesManager.onBindViewHolder(currentList, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder {
        return adapterDelegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return adapterDelegatesManager.getItemViewType(currentList, position)
    }

    /**
     * Each method matches one delegate's tap: an account entry, the add-account action and the
     * trial banner.
     */
    interface Callback {
        fun onAccountClick(item: AccountItemPm)
        fun onAddAccountClicked()
        fun onTrialClick()
    }
}
