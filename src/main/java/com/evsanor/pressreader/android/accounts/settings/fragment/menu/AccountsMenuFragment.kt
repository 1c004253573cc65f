/*
 * Shows the accounts menu as a list and turns the view model's states and effects into list
 * updates, navigation and calls to a grandparent callback. Dependencies are injected in onAttach;
 * initViews then wires the adapter, starts collecting the state and effect flows, and asks for an
 * initial load. Account clicks go straight to the grandparent's AccountsMenuCallback, while trial
 * and add-account clicks become view-model actions whose results come back as effects. The
 * single-panel flag reaches the view model only inside reload, so setIsSinglePanel must be called
 * before reload to take effect.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import com.evsanor.pressreader.android.accounts.databinding.FragmentAccountsMenuBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.model.account.AccountItemPm
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter.AccountsMenuAdapter
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseBindingFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AccountsMenuFragment :
    BaseBindingFragment<FragmentAccountsMenuBinding>(),
    AccountsMenuAdapter.Callback {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var accountsMenuAdapter: AccountsMenuAdapter

    private var singlePanel: Boolean = false
    /**
     * The delegate is lazy, so the factory is read on first use; using viewModel before onAttach's
     * injection would hit an uninitialised lateinit field and throw.
     */
    private val viewModel by viewModels<AccountsMenuViewModel> { viewModelProvider }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountsMenuBinding
        get() = FragmentAccountsMenuBinding::inflate

    override fun FragmentAccountsMenuBinding.initViews() {
        setUpAdapter()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Both streams are collected only while the view is resumed
        val viewState = viewModel.viewState
        val stateOwner = viewLifecycleOwner
        // Launching in the view lifecycle scope stops collection when the view is destroyed, so a
        // recreated view starts fresh collectors.
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels handling of an older state if a newer one arrives
                // mid-processing.
                viewState.collectLatest { processViewState(it) }
            }
        }

        val effect = viewModel.effect
        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            effectOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                effect.collectLatest { processViewEffect(it) }
            }
        }

        // The first load always resets the selection; later reloads from outside may keep it.
        reload(true)
    }

    private fun processViewEffect(effect: AccountsMenuContract.Effect) {
        when (effect) {
            is AccountsMenuContract.Effect.OnAuthRequired -> {
                ServiceLocator.getInstance()
                    .navigationController
                    .openAuthorization(
                        dialogRouter,
                        bundleOf(
                            "is_skipping_to_email_login" to effect.iaUserRegistered,
                            "toLocalStore" to true
                        ),
                        -1
                    )
                return
            }
            is AccountsMenuContract.Effect.OnSelectedServiceUpdate -> {
                // The callback is looked up on the grandparent; if that fragment does not
                // implement AccountsMenuCallback, this is null and nothing is notified.
                val callback = parentFragment?.parentFragment as? AccountsMenuCallback?
                if (callback?.getService() != effect.service) {
                    callback?.onSelected(effect.service)
                }
            }
            AccountsMenuContract.Effect.OpenPaymentFlow -> {
                ServiceLocator.getInstance()
                    .navigationController
                    .startPaymentFlow(
                        dialogRouter,
                        bundleOf(
                            "is_long" to true
                        )
                    )
            }
            else -> Unit
        }
    }

    private fun processViewState(viewState: AccountsMenuContract.State) {
        when (viewState) {
            is AccountsMenuContract.State.ServicesLoaded -> {
                // Only the loaded-services state updates the list; every other state is ignored
                // here.
                accountsMenuAdapter.submitList(viewState.services)
            }
            else -> Unit
        }
    }

    private fun setUpAdapter() {
        // Routes the adapter's item, trial and add-account clicks back to this fragment.
        accountsMenuAdapter.clickCallback = this
        with(binding.rvAccounts) {
            // A new divider is added on each view creation, since the RecyclerView comes from a
            // fresh binding.
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = accountsMenuAdapter
        }
    }

    /**
     * Unlike the selection effect, this calls onSelected even when the clicked service is already
     * selected.
     */
    override fun onAccountClick(item: AccountItemPm) {
        (parentFragment?.parentFragment as? AccountsMenuCallback)?.onSelected(item.service)
    }

    override fun onTrialClick() {
        viewModel.setAction(AccountsMenuContract.Action.OnTrialClicked)
    }

    override fun onAddAccountClicked() {
        viewModel.setAction(AccountsMenuContract.Action.OnSignInRequire)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountsComponent.component
            .injectAccountsMenuFragment(this)
    }

    override fun onDestroyView() {
        // The injected adapter lives as long as the fragment, so detaching it keeps it from
        // holding on to the destroyed view.
        binding.rvAccounts.adapter = null
        super.onDestroyView()
    }

    fun reload(resetSelection: Boolean) {
        // The flag is copied before the load action is sent so the load sees the current panel
        // mode.
        viewModel.singlePanel = singlePanel
        viewModel.setAction(AccountsMenuContract.Action.LoadAccounts(resetSelection))
    }

    fun setIsSinglePanel(isSinglePanel: Boolean) {
        singlePanel = isSinglePanel
    }

    /**
     * Only onSelected and getService are called from this fragment.
     */
    interface AccountsMenuCallback {
        fun onSelected(current: Service?)
        fun deleteAccount()
        fun deauthorize()
        fun getService(): Service?
    }

    companion object {
        fun newInstance(): AccountsMenuFragment {
            return AccountsMenuFragment()
        }
    }

}
