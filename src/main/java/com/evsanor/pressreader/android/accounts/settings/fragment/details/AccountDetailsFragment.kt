/*
 * Renders an account's settings screen: avatar, subscription and purchased bundle products,
 * profile fields, linked social profiles, email-consent switches, and sign-out, delete and offline
 * controls. Every tap becomes an Action passed to AccountDetailsViewModel through sendAction. The
 * view model's State is drawn by processViewState and its one-off Effects are handled by
 * processViewEffect, both collected on the view lifecycle. Avatar picking and upload go to an
 * AvatarUploadPresenter that is built from the first state carrying a service. Results from
 * dialogs, activity results and OAuth or social sign-in each end in RequestAccountInfoAction,
 * which asks for fresh account data.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.databinding.AccountDetailsBinding
import com.evsanor.pressreader.android.accounts.databinding.AccountLineBinding
import com.evsanor.pressreader.android.accounts.databinding.AccountProductLineBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.payment.view.SettingsActionView
import com.evsanor.pressreader.android.accounts.payment.view.SettingsPropertyView
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.CancelUserBundleAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.DeauthorizeAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.DeauthorizeCallbackAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.DeleteAccountAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.ManageSubscriptionAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.OpenAutoDeliveryAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.OpenDeviceManagementAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.RequestAccountInfoAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.ShowAvatarPickerAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.SocialProfileClickedAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.TakePhotoAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.ToggleNewsDigestAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.ToggleOfflineModeAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.TogglePromotionAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.UnlinkAccountAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Action.UpdateAvatarAction
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.DeauthorizeCallbackEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.DeleteAccountEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.ErrorEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.LoadingEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.OnSocialSignIn
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.OpenAuthEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.OpenAutoDeliveryEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.OpenDeviceManagementEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.RequireReloadEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.ShowAvatarPickerEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.ShowLinkSocialPopUp
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.ShowUnlinkSocialPopUp
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.Effect.TakePhotoEffect
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract.State
import com.evsanor.pressreader.android.accounts.settings.fragment.details.mapper.PurchaseProductsVmMapper
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuFragment
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository
import com.evsanor.pressreader.android.core.purchase.UserBundleProduct
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseBindingFragment
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.socialSignIn.OAuthAuthorizationDialog
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import com.evsanor.pressreader.android.view.presenter.AvatarUploadPresenter
import com.evsanor.pressreader.android.view.presenter.view.AvatarUploadView

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Implements AvatarUploadView so the avatar presenter can reach the avatar ImageView and report
 * finished uploads back here. needShowAvatar is overridden further down.
 */
class AccountDetailsFragment : BaseBindingFragment<AccountDetailsBinding>(),
    AvatarUploadView {

    companion object {
        /**
         * Request code given to the edit-profile and change-password screens. When either returns
         * RESULT_OK, onActivityResult sends RequestAccountInfoAction.
         */
        const val REQUEST_CHANGE_PROFILE = 20002
        /**
         * Not sent from this class. onActivityResult treats it like REQUEST_CHANGE_PROFILE and
         * asks for account info again.
         */
        const val REQUEST_CONFIRM_PAYMENT = 2000

        /**
         * The argument keys here must match the ones read in parseArgs. A null serviceId is stored
         * as a null entry, and Bundle.getLong reads that back as 0.
         */
        fun newInstance(serviceId: Long?, needShowAvatar: Boolean, hideToolbar: Boolean) =
            AccountDetailsFragment().apply {
                arguments = bundleOf(
                    "service_id" to serviceId,
                    "need_show_avatar" to needShowAvatar,
                    "hide_toolbar" to hideToolbar
                )
            }
    }

    /**
     * Must be implemented by the parent fragment. fullReload runs on RequireReloadEffect, and
     * needShowAvatar answers this fragment's own needShowAvatar.
     */
    interface AccountsDetailsCallback {
        fun fullReload()
        fun needShowAvatar(): Boolean
    }

    /**
     * The three injected fields are set in onAttach by AccountsComponent. They must be in place
     * before viewModel is first read, which happens in parseArgs during initViews.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    @Inject
    lateinit var subscriptionMapper: PurchaseProductsVmMapper

    /**
     * Lazily created with the injected factory on first access. That access comes after onAttach
     * has run injection.
     */
    private val viewModel by viewModels<AccountDetailsViewModel> { viewModelProvider }

    /**
     * Stays null until a state with a non-null service arrives. Until then, the avatar-picker and
     * take-photo effects do nothing.
     */
    private var avatarUploadPresenter: AvatarUploadPresenter? = null

    /**
     * The setter writes to the binding, so it only works while the view exists. processViewState
     * sets toolbar visibility again on every render, so a value written here lasts only until the
     * next state.
     */
    var hideToolbar: Boolean = false
        set(value) {
            field = value
            binding.toolbar.isGone = value
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountDetailsBinding
        get() = AccountDetailsBindingInflater

    /**
     * parseArgs runs first, so viewModel.init gets the arguments before the state and effect
     * collectors start. The fragment-result listener is registered last.
     */
    override fun AccountDetailsBinding.initViews() {
        parseArgs()
        initControls()
        observeViewModel()
        updateNavigationPosition()
        initCallback()
    }

    /**
     * A null or empty URL is ignored, so the current image stays in place. Otherwise Glide shows
     * the user_photo placeholder while the new image loads.
     */
    private fun updateAvatarView(userAvatarUrl: String?) {
        if (userAvatarUrl.isNotNullNorEmpty()) {
            Glide.with(requireContext())
                .load(userAvatarUrl)
                .placeholder(R.drawable.user_photo)
                .into(binding.avatar)
        }
    }

    /**
     * The service passed in is not used. The fragment asks the view model to refresh the avatar,
     * and the new URL comes back through State.userAvatarUrl.
     */
    override fun updateAvatarView(mService: Service) {
        sendAction(UpdateAvatarAction)
    }

    override fun getAvatarView(): ImageView {
        return binding.avatar
    }

    /**
     * processViewState calls this on every render, and the guard makes sure only one presenter is
     * built per fragment instance. The presenter keeps the service from the first state, even if
     * later states carry another one.
     */
    private fun initAvatarPresenter(service: Service) {
        if (avatarUploadPresenter != null) return
        avatarUploadPresenter = AvatarUploadPresenter(
            this,
            userProfileRepository,
            service,
            requireContext()
        )
    }

    /**
     * If dialogRouter is null, no listener is registered. A result under account_update_key
     * triggers a reload only when account_update_value is true. A missing value counts as false.
     */
    private fun initCallback() {
        dialogRouter?.setFragmentResultListener("account_update_key") { _, bundle ->
            if (bundle.getBoolean("account_update_value", false)) {
                sendAction(RequestAccountInfoAction)
            }
        }
    }

    private fun initControls() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            // Deleting and signing out are not done here. Their effects, DeleteAccountEffect and
            // DeauthorizeCallbackEffect, are passed on to the accounts menu callback found in the
            // back stack.
            deleteAccountBlock.setOnClickListener {
                sendAction(DeleteAccountAction)
            }
            avatar.setOnClickListener {
                sendAction(ShowAvatarPickerAction)
            }
            btnTakePhoto.setOnClickListener {
                sendAction(TakePhotoAction)
            }
            signOutBlock.setOnClickListener {
                sendAction(DeauthorizeCallbackAction)
            }
            autodeliveryActionView.setOnClickListener {
                sendAction(OpenAutoDeliveryAction)
            }
            deviceManagementActionView.setOnClickListener {
                sendAction(OpenDeviceManagementAction)
            }
            // The checkbox is not flipped locally. Its checked state is rebuilt from
            // state.isServiceOptOut on the next render.
            offlineBlock.setOnClickListener {
                sendAction(ToggleOfflineModeAction)
            }
        }
    }

    private fun parseArgs() {
        // Bundle.getLong returns 0 when the entry is missing or null. The view model then gets 0,
        // not null, whenever arguments exist. With no arguments at all, it gets null.
        val serviceId = arguments?.getLong("service_id")
        val needShowAvatar = arguments?.getBoolean("need_show_avatar") ?: false
        val hideToolbar = arguments?.getBoolean("hide_toolbar") ?: false
        viewModel.init(serviceId, needShowAvatar, hideToolbar)
    }

    private fun observeViewModel() {
        with(viewModel) {
            // State and effects are collected only while the view is RESUMED, and restart on each resume;
            // both are tied to viewLifecycleOwner, so they end when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { observeViewStateWhenResumed(viewLifecycleOwner, viewState) }
            viewLifecycleOwner.lifecycleScope.launch { observeViewEffectWhenResumed(viewLifecycleOwner, effect) }
        }
    }

    /**
     * Handles one-off effects, each of which drives a dialog, navigation or a callback rather than
     * a persistent view.
     */
    internal fun processViewEffect(effect: Effect) {
        when (effect) {
            is ErrorEffect -> {
                // The progress dialog is hidden first, so the error is not left under a spinner. A
                // null error only hides the progress dialog.
                hideProgressDialog()
                effect.error?.let { error ->
                    showErrorAlertDialog(error)
                }
            }
            is LoadingEffect -> {
                if (effect.isLoading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            is OnSocialSignIn -> {
                startSocialSignIn(effect.provider, effect.service)
            }
            DeauthorizeCallbackEffect -> {
                // Does nothing when no AccountsMenuCallback is found in mainRouter's back stack.
                // DeleteAccountEffect below works the same way.
                val accountsMenuCallback = findAccountsMenuCallback()
                accountsMenuCallback?.deauthorize()
            }
            DeleteAccountEffect -> {
                val accountsMenuCallback = findAccountsMenuCallback()
                accountsMenuCallback?.deleteAccount()
            }
            ShowAvatarPickerEffect -> {
                // Ignored while the presenter is null, that is, before any state with a service
                // has been drawn. The same applies to TakePhotoEffect.
                avatarUploadPresenter?.showPickPhotoMenu()
            }
            TakePhotoEffect -> {
                avatarUploadPresenter?.takePhoto()
            }
            is OpenAuthEffect -> openAuthDialog(effect.uri)
            is OpenAutoDeliveryEffect -> openAutoDelivery(effect.serviceId)
            is ShowLinkSocialPopUp -> {
                // A null title falls back to the manage string. A null url leaves only the unlink
                // item in the popup.
                showLinkSocialPopUp(
                    effect.provider,
                    effect.title ?: getString(R.string.manage),
                    effect.url
                )
            }
            is ShowUnlinkSocialPopUp -> showLinkSocialPopUp(effect.provider, null, null)
            RequireReloadEffect -> {
                hideProgressDialog()
                // The nullable cast yields null when there is no parent fragment, so no reload
                // happens. A parent that exists but does not implement AccountsDetailsCallback
                // makes the cast throw.
                val accountsDetailsCallback = parentFragment as AccountsDetailsCallback?
                accountsDetailsCallback?.fullReload()
            }
            OpenDeviceManagementEffect -> openDeviceManagement()
        }
    }

    /**
     * Redraws the whole screen for every state. Dynamic rows in the subscription, info and social
     * containers are removed and built again, so repeated states do not pile up rows.
     */
    internal fun processViewState(state: State) {
        with(binding) {
            toolbar.isGone = state.needShowToolbar
            avatarContainer.isVisible = state.needShowAvatar
            // infoHeader is nullable in the binding because the view exists only in some layout
            // variants.
            infoHeader?.isVisible = state.needShowAvatar

            // Signed-in users see sign out. Other users, such as device activations, see reset
            // activation. Both share the same click action.
            signOutActionView.name.text = if (state.isUserSignedIn) {
                getString(R.string.sign_out)
            } else {
                getString(R.string.reset_activation)
            }

            deleteAccountBlock.isVisible = state.isDeleteAccountAvailable
            btnTakePhoto.isVisible = state.isUserSignedIn
            // Example: a signed-in user whose service has change-password disabled does not see
            // the password block.
            passwordBlock.isVisible = state.isUserSignedIn && state.isChangePasswordEnabled
            autodeliveryBlock.isVisible = !state.isSingleTitleMode
            offlineBlock.isVisible = state.isServiceReachable
            // The checkbox shows the opposite of opt-out: isServiceOptOut false means checked.
            offlineRow.checkBox.isChecked = !state.isServiceOptOut

            // Visibility is set before the content. When needShowSubscription is false, the
            // containers are hidden and keep the rows they held before.
            updateSubscriptionsVisibility(state.needShowSubscription)

            state.service?.let {
                initAvatarPresenter(it)
            }

            updateAvatarView(state.userAvatarUrl)

            // showUserInfo below may also add the service-name row. showServiceNameItem skips
            // adding it when the info container already holds more than one child.
            if (state.needShowSubscription) {
                showSubscriptions(state)
                showServiceNameItem(state.service)
            }
            showSocialProfiles(state)
            showUserInfo(state)
        }
    }

    /**
     * The only path from UI events to the view model.
     */
    private fun sendAction(action: Action) = viewModel.setAction(action)

    private fun openAuthDialog(uri: String) {
        // activity may be null here. Success asks for fresh account info, cancel and close do
        // nothing, and errors show the message in a long toast.
        OAuthAuthorizationDialog(activity, uri, object : OAuthAuthorizationDialog.Listener {
            override fun onSuccess(values: Bundle) {
                sendAction(RequestAccountInfoAction)
            }

            override fun onCancel() {
                // do nothing
            }

            override fun onCloseClicked() {
                // do nothing
            }

            override fun onError(message: String) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }).show()
    }

    private fun updateNavigationPosition() {
        // Highlights the accounts button in the navigation bar for as long as this screen is
        // shown.
        navController.setNavigationButtonActive(this, NavigationBarController.NavigationBarButtonName.ACCOUNTS)
    }

    private fun openAutoDelivery(serviceId: Long) {
        // When need_show_toolbar_in_modal is true, this fragment's routerFragment is used.
        // Otherwise the router's parent is used if it is a BaseFragment; in any other case the
        // router is null. The same flag is passed on to openAutoDelivery.
        val needShowToolbar = resources.getBoolean(R.bool.need_show_toolbar_in_modal)
        val routerFragment = if (needShowToolbar) {
            routerFragment
        } else {
            (routerFragment?.parentFragment as? BaseFragment)?.routerFragment
        }

        pageController.openAutoDelivery(
            routerFragment,
            serviceId,
            needShowToolbar
        )
    }

    private fun openDeviceManagement() {
        // Picks the router the same way as openAutoDelivery. The flag is passed in the bundle
        // under the hideToolbar key.
        val needShowToolbar = resources.getBoolean(R.bool.need_show_toolbar_in_modal)
        val routerFragment = if (needShowToolbar) {
            routerFragment
        } else {
            (routerFragment?.parentFragment as? BaseFragment)?.routerFragment
        }

        pageController.openDeviceManagement(
            routerFragment,
            bundleOf("hideToolbar" to needShowToolbar)
        )
    }

    private fun findAccountsMenuCallback(): AccountsMenuFragment.AccountsMenuCallback? {
        // Returns the first back-stack entry that implements the callback. It returns null when
        // mainRouter or its backstack is null, or when no entry matches.
        return mainRouter?.backstack?.filterIsInstance<AccountsMenuFragment.AccountsMenuCallback>()?.firstOrNull()
    }

    private fun updateSubscriptionsVisibility(isVisible: Boolean) {
        with(binding) {
            // The holder and the container are toggled together, so the section and its
            // surrounding frame appear or disappear as one.
            subcriptionContainer.isVisible = isVisible
            subcriptionContainerHolder.isVisible = isVisible
        }
    }

    private fun showSubscriptions(state: State) {
        with(binding) {
            // Keeps the first child and drops the rows from the previous render. Example: with 4
            // children, 3 are removed starting at index 1. This happens before the service check,
            // so a null service leaves only that first child.
            subcriptionContainer.removeViews(1, subcriptionContainer.childCount - 1)
            val service = state.service ?: return
            val subscription = state.subscriptionStatus

            if (subscription != null) {
                // The listener is attached only for registered users. When tapped, it also needs a
                // non-null behaviourProfileId before it sends ManageSubscriptionAction.
                if (service.isRegisteredUser) {
                    subcriptionContainer.setOnClickListener {
                        val id = subscription.behaviourProfileId
                        if (service.isRegisteredUser && id != null) {
                            sendAction(ManageSubscriptionAction(id))
                        }
                    }
                }
                // The plan is the row's main text and the name string is its caption, because
                // addLine takes the value first.
                addLine(
                    subcriptionContainer,
                    subscription.subscriptionPlan,
                    getString(R.string.name)
                )
                // Shown only when a date exists and isHideExpirationDate is false. The date is
                // formatted with the date_format_2 pattern in the default locale.
                if (subscription.expirationDate != null && !subscription.isHideExpirationDate) {
                    val dateFormat = SimpleDateFormat(getString(R.string.date_format_2), Locale.getDefault())
                    addLine(
                        subcriptionContainer,
                        dateFormat.format(subscription.expirationDate!!),
                        getString(R.string.expiration_date)
                    )
                }
                if (state.isCreditValid) {
                    addLine(
                        subcriptionContainer,
                        subscription.remainigCredits.toString(),
                        getString(R.string.remaining_credits)
                    )
                }

                // Bundle products are listed only under an existing subscription status. Without
                // one, the products section is not touched by this method.
                addPurchasedProducts(state.userBundleProducts, state.subscriptionStatus)
            } else {
                // With no subscription status, three cases follow. An invalid device account gets
                // a row that deauthorizes when tapped. An invalid user account gets a row that
                // opens sign-in. A valid service gets a progress spinner until a status arrives.
                if (!service.isValid) {
                    if (service.isDeviceAccount) {
                        addLine(
                            subcriptionContainer,
                            getString(R.string.error_access_account),
                            getString(R.string.error_please_reset_activation)
                        ).setOnClickListener {
                            sendAction(DeauthorizeAction)
                        }
                    } else {
                        addLine(
                            subcriptionContainer,
                            service.userName,
                            getString(R.string.account_name)
                        ).setOnClickListener {
                            // The sign-in screen is opened with toLocalStore set and request code
                            // -1. SERVER_URL is included only for offline services.
                            if (!isFinishing) {
                                val bundle = Bundle()
                                if (service.isOffline) {
                                    bundle.putString("SERVER_URL", service.url)
                                }
                                bundle.putBoolean("toLocalStore", true)
                                pageController.openAuthorization(dialogRouter, bundle, -1)
                            }
                        }
                    }
                } else {
                    // With attachToRoot set to true, the inflated spinner is added straight into
                    // subcriptionContainer. The next render's removeViews clears it again.
                    LayoutInflater.from(context).inflate(
                        R.layout.simple_progress,
                        subcriptionContainer,
                        true
                    )
                }
            }

        }
    }

    /**
     * label holds the main text. description is shown below it and hidden when empty. The row is
     * inflated without a parent, so it takes the container's default layout params. The root is
     * returned so callers can attach click handlers.
     */
    private fun addLine(container: ViewGroup, labelString: String?, description: String): View {
        val itemBinding = AccountLineBinding.inflate(LayoutInflater.from(context))
        itemBinding.label.text = labelString
        itemBinding.descriptionText.text = description
        itemBinding.descriptionText.isVisible = description.isNotEmpty()
        container.addView(itemBinding.root)

        return itemBinding.root
    }

    private fun addPurchasedProducts(userBundleProducts: List<UserBundleProduct>, subscriptionStatus: UserSubscriptionStatus?) {
        with(binding) {
            // The products holder is shown only when there is at least one product and a status.
            // The mapper turns each product, together with that status, into display fields.
            if (userBundleProducts.isNotEmpty() && subscriptionStatus != null) {
                productsContainerHolder.isVisible = true
                val mapped = subscriptionMapper.mapWithSubscriptionStatus(
                    userBundleProducts,
                    subscriptionStatus
                )
                // Keeps the first child, like the subscription container. The check avoids calling
                // removeViews with a negative count when the container is empty.
                if (productsContainer.childCount > 0) {
                    productsContainer.removeViews(1, productsContainer.childCount - 1)
                }
                mapped.forEach {
                    val itemBinding =
                        AccountProductLineBinding.inflate(LayoutInflater.from(context))
                    itemBinding.productName.text = it.productName
                    if (it.balance != null) {
                        itemBinding.llBalanceContainer.isVisible = true
                        itemBinding.tvBalanceDescription.text = it.balance
                    }

                    // A renewal date takes priority. The expiration section appears only when
                    // there is no renewal date but there is an end date.
                    if (it.renewalDate != null) {
                        itemBinding.llRenewContainer.isVisible = true
                        itemBinding.tvRenewDescription.text = it.renewalDate
                    } else if (it.endDate != null) {
                        itemBinding.llExpirationContainer.isVisible = true
                        itemBinding.tvExpirationDescription.text = it.endDate
                    }

                    if (it.period != null) {
                        itemBinding.llPlanContainer.isVisible = true
                        itemBinding.tvPlanDescription.text = it.period
                    }

                    // Set on every row, even when backArchive is null. The optional sections above
                    // start hidden and are shown only when their value is non-null.
                    itemBinding.tvBackIssueDescription.text = it.backArchive

                    // Tapping a product row asks for confirmation before that product id is
                    // cancelled.
                    itemBinding.root.setOnClickListener { _ ->
                        confirmCancelBundleProduct(it.id)
                    }

                    productsContainer.addView(itemBinding.root)
                }
            } else {
                productsContainerHolder.isGone = true
            }
        }
    }

    private fun confirmCancelBundleProduct(productId: Int) {
        // Shows nothing when the fragment has no activity. Yes dismisses the dialog and sends
        // CancelUserBundleAction. No only dismisses it.
        activity?.let {
            AlertDialog.Builder(it, R.style.Theme_Pressreader_Info_Dialog_Alert)
                .setTitle(R.string.confirmation)
                .setMessage(R.string.bundle_product_cancel)
                .setPositiveButton(R.string.btn_yes) { di, i ->
                    di.dismiss()
                    sendAction(CancelUserBundleAction(productId))
                }
                .setNegativeButton(R.string.btn_no) { di, i ->
                    di.dismiss()
                }
                .show()
        }
    }

    private fun showServiceNameItem(service: Service?) {
        with(binding) {
            // A child count above one means rows have already been added after the first child.
            // Callers that want this row again must first trim the container to its first child,
            // as showUserInfo does.
            if (infoContainer.childCount > 1) return // already populated

            val modelView = SettingsPropertyView(requireContext()).apply {
                name.text = getString(R.string.account_service_name)
                // A null service leaves the value text empty.
                value.text = service?.displayName
            }
            infoContainer.addView(modelView)
        }
    }

    private fun showUserInfo(state: State) {
        with(binding) {
            // With userInfo, the info container is rebuilt from its first child: service name
            // (when subscriptions are shown), name (when not empty), nickname, email and an
            // edit-profile action. Without userInfo, only the service-name row is added.
            if (state.userInfo != null) {
                infoContainer.removeViews(1, infoContainer.childCount - 1)

                if (state.needShowSubscription) {
                    showServiceNameItem(state.service)
                }
                if (state.userInfo!!.displayName.isNotNullNorEmpty()) {
                    val modelView = SettingsPropertyView(requireContext()).apply {
                        name.text = getString(R.string.name)
                        value.text = state.userInfo!!.displayName
                        // Example: if only the first child is present and the avatar is hidden,
                        // needShowDiv is true and the divider is hidden. If the service-name row
                        // was added just before, the child count is 2 and the divider stays
                        // visible.
                        val needShowDiv = infoContainer.childCount == 1 && !this@AccountDetailsFragment.needShowAvatar()
                        divider.isVisible = !needShowDiv
                    }
                    infoContainer.addView(modelView)
                }
                val nickNameView = SettingsPropertyView(requireContext()).apply {
                    name.text = getString(R.string.nickname)
                    value.text = state.userInfo!!.nickname
                }
                infoContainer.addView(nickNameView)
                val emailView = SettingsPropertyView(requireContext()).apply {
                    name.text = getString(R.string.email_address)
                    value.text = state.userInfo!!.email
                }
                infoContainer.addView(emailView)
                val editProfileView = SettingsActionView(requireContext()).apply {
                    name.text = getString(R.string.settings_profile_edit)
                    setOnClickListener {
                        // Opens only for registered users. REQUEST_CHANGE_PROFILE and this
                        // fragment are passed, so a successful edit leads to a reload through
                        // onActivityResult.
                        if (state.service?.isRegisteredUser == true) {
                            pageController.openEditPersonalInfo(
                                dialogRouter,
                                state.service!!.id,
                                state.userInfo,
                                REQUEST_CHANGE_PROFILE,
                                this@AccountDetailsFragment
                            )
                        }
                    }
                }
                infoContainer.addView(editProfileView)

                // The listener is replaced on every render, so it always reads the latest state. A
                // non-empty recovery URL opens in an external viewer. Otherwise the in-app
                // change-password screen opens.
                passwordActionView.setOnClickListener {
                    if (state.passwordRecoveryUrl.isNotNullNorEmpty()) {
                        pageController.launchExternalWebViewer(
                            activityAsBase,
                            state.passwordRecoveryUrl
                        )
                    } else {
                        pageController.openChangePassword(dialogRouter, state.service, state.userInfo, REQUEST_CHANGE_PROFILE)
                    }
                }

                emailConsentHeader.isVisible = state.isEmailBlockVisible
                emailConsentBlock.isVisible = state.isEmailBlockVisible
                newsDigestSwitch.isVisible = state.isNewsDigestVisible
                newsDigestSwitch.description.apply {
                    text = getString(R.string.news_digest_description)
                    isVisible = true
                }
                offersAndPromotionsSwitch.isVisible = state.isOffersAndPromotionsVisible
                offersAndPromotionsSwitch.description.apply {
                    // The description is a format string that takes the app name.
                    text = getString(R.string.offers_and_promotions_description)
                        .format(getString(R.string.app_name))
                    isVisible = true
                }

                newsDigestSwitch.checkBox.apply {
                    isFocusable = true
                    isClickable = true
                    // The listener is removed before isChecked is set from state. Otherwise the
                    // programmatic change would send a toggle action back to the view model on
                    // every render.
                    setOnCheckedChangeListener(null)
                    isChecked = state.userInfo!!.isEnableNewsDigest
                    setOnCheckedChangeListener { _, isChecked ->
                        sendAction(ToggleNewsDigestAction(isChecked))
                    }
                }

                offersAndPromotionsSwitch.checkBox.apply {
                    isFocusable = true
                    isClickable = true
                    setOnCheckedChangeListener(null)
                    isChecked = state.userInfo!!.isEnablePromotional
                    setOnCheckedChangeListener { _, isChecked ->
                        sendAction(TogglePromotionAction(isChecked))
                    }
                }
            } else {
                showServiceNameItem(state.service)
            }
        }
    }

    private fun showLinkSocialPopUp(
        provider: SocialSingInProvider,
        title: String?,
        url: String?
    ) {
        // The popup is anchored to the social accounts container. Item 2, titled manage, is added
        // only when a url exists. Item 1 is unlink. Both send the provider's id, and every click
        // is reported as handled.
        PopupMenu(activity, binding.socialAccountsContainer).run {
            if (url != null) {
                menu.add(Menu.NONE, 2, Menu.NONE, title)
            }
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.unlink)

            setOnMenuItemClickListener {
                when (it.itemId) {
                    1 -> {
                        sendAction(UnlinkAccountAction(provider.id))
                    }
                    2 -> {
                        sendAction(ManageSubscriptionAction(provider.id))
                    }
                }
                true
            }
            show()
        }

    }

    private fun startSocialSignIn(provider: SocialSingInProvider, service: Service) {
        // Once authorized, account info is requested again. New users also get the email-consent
        // screen through the navigation controller. Errors show the generic error title as the
        // message and ignore the provider's text.
        provider.requestLogin(
            requireActivity(),
            service,
            true,
            null,
            object : SocialSingInProvider.SocialSingInProviderCallback {
                override fun onAuthorized(authKey: String, isUserNew: Boolean) {
                    sendAction(RequestAccountInfoAction)
                    if (isUserNew) {
                        ServiceLocator.getInstance().navigationController
                            .openEmailConsent(dialogRouter, null)
                    }
                }

                override fun onError(message: String) {
                    showErrorAlertDialog(R.string.error_dialog_title)
                }
            }
        )
    }

    /**
     * Adds a row with the provider's title and the linked profile's name, and hides the name line
     * when it is null or empty. The icon is disabled and tinted with the provider's colours.
     * Horizontal padding comes from a dimension. Top and bottom padding are both set to the
     * existing bottom padding.
     */
    private fun addSocialAccountLine(provider: SocialSingInProvider, description: String?): View {
        val itemBinding = AccountLineBinding.inflate(LayoutInflater.from(context))
        itemBinding.label.text = provider.title
        itemBinding.descriptionText.text = description
        itemBinding.descriptionText.isVisible = description.isNotNullNorEmpty()
        itemBinding.icon.apply {
            visibility = View.VISIBLE
            isEnabled = false
            setImageResource(provider.iconResource)
            setColor(ContextCompat.getColor(context, provider.colorResource))
            setBorderColor(ContextCompat.getColor(context, provider.borderColorResource))
        }
        val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.settings_block_horizontal_padding)
        itemBinding.root.setPadding(
            horizontalPadding,
            itemBinding.root.paddingBottom,
            horizontalPadding,
            itemBinding.root.paddingBottom
        )
        binding.socialAccountsContainer.addView(itemBinding.root)

        return itemBinding.root
    }

    private fun showSocialProfiles(state: State) {
        val providers = state.socialSignInProviders
        with(binding) {
            if (providers.isNotEmpty()) {
                socialAccountsContainer.isVisible = true
                socialAccountsHeader.isVisible = true
                // The list is cleared fully, with no header child kept, and then one row is added
                // per provider, in list order.
                socialAccountsContainer.removeAllViews()
                providers.forEach {
                    // linkedSocialProfiles is keyed by provider id. A null profile means the
                    // provider is not linked, and that null is sent along with the click.
                    val profile = state.linkedSocialProfiles[it.id]
                    addSocialAccountLine(it, profile?.displayName).setOnClickListener { _ ->
                        sendAction(SocialProfileClickedAction(it, profile))
                    }
                }
            } else {
                socialAccountsContainer.isVisible = false
                socialAccountsHeader.isVisible = false
            }
        }
    }

    override fun needShowAvatar(): Boolean {
        // Returns false when the parent fragment is missing or does not implement
        // AccountsDetailsCallback.
        return (parentFragment as? AccountsDetailsCallback)?.needShowAvatar() ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreateView and initViews, which are the first code to
        // read the injected fields.
        AccountsComponent.component.injectAccountDetailsFragment(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result that is not OK is dropped before the avatar presenter sees it. The presenter
        // then gets the first chance, and a return of true means the result was consumed.
        if (resultCode != Activity.RESULT_OK) return
        if (avatarUploadPresenter?.handleActivityResult(requestCode, data) == true) return
        when (requestCode) {
            // Other request codes are ignored.
            REQUEST_CONFIRM_PAYMENT, REQUEST_CHANGE_PROFILE -> sendAction(RequestAccountInfoAction)
        }
    }

    private fun showErrorAlertDialog(message: String) {
        // An error dialog with one OK button that only dismisses it.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_dialog_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Resolves the string resource and uses the text overload.
     */
    private fun showErrorAlertDialog(@androidx.annotation.StringRes message: Int) = showErrorAlertDialog(getString(message))
}
