/*
 * Hosts the account settings screen either as a single pane, where the menu and details share one
 * router stack, or as two panes, with a menu router beside a details router; the choice depends on
 * whether the layout has a fragmentMenu container. Child callbacks and dialog buttons become
 * AccountsContract actions sent to the view model. The view model's effect flow is collected while
 * the view is resumed, and processViewEffect routes each effect to navigation, a menu reload, a
 * dialog or the progress indicator. One listener on both routers refreshes the toolbar whenever a
 * child attaches or detaches. initView must run before initViewModel and the router subscriptions,
 * because both read the router fields that initView sets.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.list

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.databinding.AccountsBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuFragment
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.fragment.BaseBindingFragment
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.utils.extensions.SimpleFragmentListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class AccountsFragment : BaseBindingFragment<AccountsBinding>(), AccountsMenuFragment.AccountsMenuCallback,
    AccountDetailsFragment.AccountsDetailsCallback {

    companion object {
        private const val ARG_SERVICE_ID = "service_id"

        /**
         * A null serviceId is still stored under the key. Bundle.getLong returns 0 for a null
         * value, so initViewModel then passes 0 to the view model.
         */
        fun newInstance(serviceId: Long?) = AccountsFragment().apply {
            arguments = bundleOf(ARG_SERVICE_ID to serviceId)
        }

    }

    /**
     * Filled in onAttach. It must be set before viewModel is first read, because the viewModels
     * delegate builds the view model through this factory.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountsBinding
        get() = AccountsBinding::inflate

    private val viewModel: AccountsViewModel by viewModels { viewModelProvider }

    /**
     * The root of the menu router. It is reused from the back stack when the view is recreated, so
     * the menu is not added twice.
     */
    private var menuFragment: AccountsMenuFragment? = null
    /**
     * Stays null in single pane, where details go onto menuRouterFragment instead.
     */
    private var detailsRouterFragment: RouterFragment? = null
    private var menuRouterFragment: RouterFragment? = null

    /**
     * Decided by the layout in initView. It controls where details are pushed and whether the
     * toolbar is managed at all.
     */
    private var isSinglePane = false

    /**
     * The same instance is added to both routers and later removed from both, so it must stay a
     * single stable object.
     */
    private val fragmentLifecycleCallbacks = SimpleFragmentListener().apply {
        onDetached { _, _ ->
            this@AccountsFragment.updateToolbar()

            // In single pane, a stack size of 1 after a detach means only the menu root remains,
            // so the selected service is cleared. For example, popping details from a stack of 2
            // leaves 1.
            if (isSinglePane && menuRouterFragment?.backstackSize == 1) {
                sendAction(AccountsContract.Action.ClearService)
            }
        }
        onAttached { _, _, _ ->
            this@AccountsFragment.updateToolbar()
        }
    }

    /**
     * initView comes first, because bindToolbar's click handler, updateToolbar and the
     * subscriptions all depend on the routers and the pane mode it sets.
     */
    override fun AccountsBinding.initViews() {
        bindToolbar()
        initView()
        initViewModel()
        updateToolbar()
        subscribeOnRouterChanges(menuRouterFragment)
        subscribeOnRouterChanges(detailsRouterFragment)
    }

    private fun bindToolbar() {
        binding.toolbar.apply {
            setTitle(R.string.my_account)
            // The arrow is only shown in single pane when the stack holds more than one entry, so
            // this normally pops the top details fragment.
            setNavigationOnClickListener {
                menuRouterFragment?.handleBack()
            }
        }
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes first to whichever child is visible and then to the view model, so both
        // can react to the same result.
        getTopFragment()?.onActivityResult(requestCode, resultCode, data)
        sendAction(AccountsContract.Action.OnActivityResult(requestCode, resultCode, data))
    }

    override fun getTitle(): String {
        return getString(com.evsanor.pressreader.android.R.string.my_account)
    }

    /**
     * The service comes from the view model's selection, not from any child fragment.
     */
    override fun getService() = viewModel.selectedService

    /**
     * Details take priority when their stack is non-empty. With two panes and one details entry,
     * that entry is returned. In single pane detailsRouterFragment is null, so the size counts as
     * 0 and the menu router's top is used.
     */
    private fun getTopFragment(): BaseFragment? {
        return when {
            detailsRouterFragment?.backstackSize ?: 0 > 0 -> {
                detailsRouterFragment?.topBaseFragment
            }
            menuRouterFragment?.isNotEmpty() ?: false -> {
                menuRouterFragment?.topBaseFragment
            }
            else -> null
        }
    }

    /**
     * Called by the menu fragment. Selection is handed to the view model rather than opening
     * details directly.
     */
    override fun onSelected(current: Service?) {
        sendAction(AccountsContract.Action.OnServiceSelected(current))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before any view work, so viewModelProvider is ready when
        // initViews first touches viewModel.
        AccountsComponent.component.injectAccountsFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the subscriptions from initViews, which run again for each new view.
        unsubscribeRouterFromChanges(menuRouterFragment)
        unsubscribeRouterFromChanges(detailsRouterFragment)
    }

    override fun onResume() {
        super.onResume()
        navController.setNavigationButtonActive(this, NavigationBarController.NavigationBarButtonName.ACCOUNTS)
    }

    private fun initView() {
        isSinglePane = binding.fragmentMenu == null

        if (isSinglePane) {
            // In single pane, one container hosts the router that holds both the menu and the
            // details stacked above it.
            this.menuRouterFragment = binding.fragmentContainer.getFragment() as RouterFragment
        } else {
            this.menuRouterFragment = binding.fragmentMenu?.getFragment() as RouterFragment?
            this.detailsRouterFragment =
                binding.fragmentContainer.getFragment() as RouterFragment
        }
        // When the router already has entries, such as after the view is recreated, the first
        // entry is taken as the menu if it has that type.
        if (this.menuRouterFragment?.isNotEmpty() ?: false) {
            this.menuFragment = this.menuRouterFragment?.backstack?.getOrNull(0) as? AccountsMenuFragment?
        }

        // A menu is created and set as root only when none was found, and setIsSinglePanel is
        // called only on this new instance.
        if (menuFragment == null) {
            menuFragment = AccountsMenuFragment.newInstance()
            menuFragment?.let { this.menuRouterFragment?.setRoot(it) }
            menuFragment?.setIsSinglePanel(isSinglePane)
        }
    }

    private fun initViewModel() {
        val viewModel = this@AccountsFragment.viewModel
        arguments?.let {
            // Removing the key means the passed id is read only once. A later run finds no
            // mapping, and getLong yields 0.
            val serviceId = it.getLong(ARG_SERVICE_ID)
            it.remove(ARG_SERVICE_ID)
            viewModel.init(serviceId)
        }
        val effect = viewModel.effect
        val lifecycleOwner = this@AccountsFragment.viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Effects are collected only while the view is RESUMED, and collection restarts each
            // time it resumes again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                effect.collectLatest {
                    processViewEffect(it)
                }
            }
        }
    }

    /**
     * The title depends on whether the account is a device account, and the message is the service
     * name. Only Yes sends ConfirmDeauthorize.
     */
    private fun onDeauthorizeRequire(effect: AccountsContract.Effect.OnDeauthorize) {
        activity?.let { activity ->
            AlertDialog.Builder(
                activity,
                R.style.Theme_Pressreader_Info_Dialog_Alert
            )
                .setTitle(
                    getString(
                        if (effect.isDeviceAccount) {
                            R.string.reset_activation
                        } else {
                            R.string.sign_out
                        }
                    )
                )
                .setMessage(effect.serviceName)
                .setPositiveButton(R.string.btn_yes) { dialog, _ ->
                    if (isFinishing()) return@setPositiveButton
                    // Nothing is sent when isFinishing() reports true.
                    dialog.dismiss()
                    sendAction(AccountsContract.Action.ConfirmDeauthorize)
                }
                .setNegativeButton(R.string.btn_no) { dialog, _ ->
                    if (isFinishing()) return@setNegativeButton
                    dialog.dismiss()
                }.show()
        }
    }

    private fun onDeleteAccountRequire() {
        activity?.let { activity ->
            AlertDialog.Builder(
                activity,
                R.style.Theme_Pressreader_Info_Dialog_Alert
            )
                .setTitle(R.string.delete_account_confirmation_title)
                .setMessage(R.string.delete_account_confirmation_body)
                .setPositiveButton(R.string.btn_yes) { dialog, _ ->
                    if (isFinishing()) return@setPositiveButton
                    dialog.dismiss()
                    sendAction(AccountsContract.Action.DeleteAccountConfirm)
                }
                .setNegativeButton(R.string.btn_no) { dialog, _ ->
                    sendAction(AccountsContract.Action.DeleteAccountCancel)
                    // Cancel is sent before the finishing check, so the view model always hears
                    // about it, even when the dialog is not dismissed.
                    if (isFinishing()) return@setNegativeButton
                    dialog.dismiss()
                }.show()
        }
    }

    private fun openDetailsFragment(serviceId: Long) {
        val fragment = AccountDetailsFragment.newInstance(serviceId, true, true)
        // In single pane, details are pushed over the menu, which raises the stack size above 1
        // and makes the listener show the back arrow.
        if (isSinglePane) {
            menuRouterFragment?.add(fragment)
        } else {
            detailsRouterFragment?.add(fragment)
        }
    }

    private fun processViewEffect(effect: AccountsContract.Effect) {
        when (effect) {
            is AccountsContract.Effect.OnServiceSelected -> {
                onSelected(effect.service)
            }
            AccountsContract.Effect.Reload -> {
                // A Reload effect runs the same full reset as the external fullReload callback.
                fullReload()
            }
            is AccountsContract.Effect.ReloadMenu -> {
                // The menu fragment decides what resetSelected means. Here the effect only passes
                // the flag through.
                menuFragment?.reload(effect.resetSelected)
            }
            is AccountsContract.Effect.OnDetailsOpen -> {
                openDetailsFragment(effect.serviceId)
            }
            AccountsContract.Effect.OnAccountDelete -> {
                onDeleteAccountRequire()
            }
            is AccountsContract.Effect.LoadingEffect -> {
                if (effect.isLoading) {
                    // A true isLoading shows the progress dialog, and false hides it.
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            AccountsContract.Effect.OpenLocalStore -> {
                pageController.openLocalStore(routerFragment)
            }
            is AccountsContract.Effect.OnDeauthorize -> {
                onDeauthorizeRequire(effect)
            }
        }
    }

    private fun sendAction(action: AccountsContract.Action) {
        viewModel.setAction(action)
    }

    override fun deauthorize() {
        sendAction(AccountsContract.Action.Deauthorize)
    }

    override fun deleteAccount() {
        sendAction(AccountsContract.Action.DeleteAccount)
    }

    override fun fullReload() {
        if (isFinishing()) return
        // In single pane, any details stacked over the menu are dropped first. The view model's
        // selection is then cleared, and the menu reloads with true.
        if (isSinglePane) {
            menuRouterFragment?.popToRoot()
        }

        sendAction(AccountsContract.Action.ClearService)
        menuFragment?.reload(true)
        menuFragment?.reload(true)
    }

    private fun subscribeOnRouterChanges(routerFragment: RouterFragment?) {
        // A null router, such as the details router in single pane, is skipped.
        routerFragment?.addChangeListener(fragmentLifecycleCallbacks)
    }

    private fun unsubscribeRouterFromChanges(routerFragment: RouterFragment?) {
        routerFragment?.removeChangeListener(fragmentLifecycleCallbacks)
    }

    private fun updateToolbar() {
        // With two panes, neither the title nor the arrow is changed here, so the toolbar keeps
        // what bindToolbar set.
        if (isSinglePane) {
            updateToolbarBackButton()
            updateToolbarTitle()
        }
    }

    private fun updateToolbarBackButton() {
        binding.toolbar.run {
            // Back button only when something is stacked above the menu
            navigationIcon = if (menuRouterFragment?.backstackSize ?: 0 > 1) {
                // A stack of 2 (menu plus details) shows the arrow, while a stack of 1 sets the
                // icon to null.
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_arrow_back_white_24dp,
                    context.theme
                )
            } else {
                null
            }
        }
    }

    private fun updateToolbarTitle() {
        // The title comes from the top child. If that child returns null, the my_account string is
        // used instead.
        var title = getTopFragment()?.getTitle()

        if (title == null ||
            !isSinglePane && detailsRouterFragment?.backstackSize == 1
        ) {
            title = getString(R.string.my_account)
        }

        binding.toolbar.title = title
    }
}
