/*
 * Acts as the view over PaymentViewModel. It initialises the view model once from its arguments,
 * binds the option views to the view model's LiveData, and turns each PaymentActionRequest into UI
 * work in handle. Loaded paymentData fills the single-issue row, the product rows and the sign-in
 * row. Taps go back to the view model, which answers with further requests. The only state kept
 * here is the current order builder, which is cleared when replaced and on destroy. Activity
 * results are handed to the view model so it can continue after the screens it opened.
 */
package com.evsanor.pressreader.android.paymentflow.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.Error
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Success
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder
import com.evsanor.pressreader.android.paymentflow.PaymentActionRequest
import com.evsanor.pressreader.android.paymentflow.PaymentData
import com.evsanor.pressreader.android.paymentflow.PaymentViewModel
import com.evsanor.pressreader.android.paymentflow.R
import com.evsanor.pressreader.android.paymentflow.di.PaymentFlowComponent
import com.evsanor.pressreader.android.paymentflow.download
import com.evsanor.pressreader.android.paymentflow.mapper.IapProductVmMapper
import com.evsanor.pressreader.android.paymentflow.open
import com.evsanor.pressreader.android.paymentflow.orderNewspaper
import com.evsanor.pressreader.android.paymentflow.showScreen
import com.evsanor.pressreader.android.paymentflow.view.ItemViewHolder
import com.evsanor.pressreader.android.paymentflow.view.SingleIssueViewHolder
import javax.inject.Inject

/**
 * The payment options of an issue or a title: the issue on sale, the store's in-app products, each
 * bought on a tap, signing in for those who already have access, and restoring earlier purchases.
 * It carries out what [PaymentViewModel] asks for on its actionRequestLiveData: the sign-in,
 * registration and confirmation screens, the order after a purchase, opening or downloading the
 * issue, choosing an account, a network error's retry. Subclasses choose which options to show.
 */
open class PaymentOptionsFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var iapMapper: IapProductVmMapper

    protected open val viewModel: PaymentViewModel by viewModels { viewModelProvider }

    private var orderHelperBuilder: OrderHelperBuilder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated first reads the viewModel delegate, which needs the
        // injected factory.
        PaymentFlowComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first view creation initialises the view model; a recreated view keeps the
        // state the view model already has.
        if (!viewModel.isInitialized) {
            // Opened for no issue (a title's or the account's options): the primary account's, with no issue.
            val args = getArgs().apply {
                // Fills in a response only when the caller passed none; a given response is left
                // as it is.
                if (getParcelable<GetIssuesResponse>("get_issues_result") == null) {
                    // A response for the primary service carrying no issue.
                    putParcelable("get_issues_result", GetIssuesResponse(null, null, null, ServiceLocator.getInstance().serviceManager.primaryService, false, false))
                }
            }
            viewModel.init(args)
            // Defaults to true when the caller gives no process_after_sign_in flag.
            viewModel.updateProcessOrderAfterSignIn(getArgs().getBoolean("process_after_sign_in", true))
        }
        bindOptions(view)
        // Observed with the view's lifecycle, so requests stop reaching handle once the view is
        // destroyed.
        viewModel.actionRequestLiveData.observe(viewLifecycleOwner) { handle(it) }
        // A successful restore may carry a request, which goes through handle like any other. A
        // failure shows a network error toast, and any other state does nothing.
        viewModel.iapPurchasesRecoveryState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Success<*> -> (state.data as? PaymentActionRequest)?.let { handle(it) }
                is Error<*> -> Toast.makeText(requireContext(), R.string.error_network_error, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
    }

    /** The options' own views: close, restore, the issue, its products and sign in. */
    protected open fun bindOptions(view: View) {
        // Closes the dialog without starting anything.
        view.findViewById<View>(R.id.payment_options_close).setOnClickListener { finish() }
        view.findViewById<View>(R.id.payment_options_restore).setOnClickListener { viewModel.recoverIapPurchases() }
        // The spinner shows only for true; null hides it.
        viewModel.isLoadingInProgress.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.payment_options_progress).isVisible = it == true
        }
        // Only a loaded resource rebinds the rows; other states leave the rows as they were.
        viewModel.paymentData.observe(viewLifecycleOwner) { resource ->
            (resource as? Resource.Loaded<PaymentData>)?.data?.let {
                bindSingleIssue(it)
                initProductsView(it)
            }
        }
        // The sign-in row is recomputed on every change of authorization, since canSignIn decides
        // its visibility.
        viewModel.isAuthorized.observe(viewLifecycleOwner) { bindSigninOption(view) }
        // The thumbnail arrives apart from paymentData and is set straight into the single-issue
        // row whenever the view model publishes one.
        viewModel.singleIssueThumbnail.observe(viewLifecycleOwner) { bitmap ->
            SingleIssueViewHolder(view.findViewById(R.id.payment_options_single_issue)).image.setImageBitmap(bitmap)
        }
    }

    /**
     * Subclasses override this to choose which options appear. The default shows every in-app
     * product and the sign-in row.
     */
    open fun initProductsView(data: PaymentData) {
        bindInAppProducts()
        view?.let { bindSigninOption(it) }
    }

    /**
     * The issue on sale, when the payment flow is for one: its title and date, and its thumbnail
     * once the view model has loaded it.
     */
    fun bindSingleIssue(data: PaymentData) {
        val response = data.getIssuesResponse
        // With no view there is nothing to bind.
        val row = view?.findViewById<View>(R.id.payment_options_single_issue) ?: return
        // The row shows only when both the cid and the date are known. Otherwise it is hidden and
        // the title and date are left unset.
        row.isVisible = response.issueCid != null && response.issueDate != null
        if (!row.isVisible) return
        with(SingleIssueViewHolder(row)) {
            title.text = response.issueTitle
            date.text = viewModel.getDateString(response.issueDate)
        }
    }

    /**
     * One row per in-app product of the issue: its store details (title, price) where the store
     * gave them, else the product's own name.
     */
    fun bindInAppProducts() {
        val container = view?.findViewById<LinearLayout>(R.id.payment_options_products) ?: return
        // Removes the earlier rows first, so each paymentData update rebuilds the list instead of
        // adding to it.
        container.removeAllViews()
        // Reads the view model's current value, not the data passed to initProductsView. With
        // nothing loaded or no products, no rows are made.
        val products = (viewModel.paymentData.value as? Resource.Loaded<PaymentData>)?.data?.getIssuesResponse?.iapProducts.orEmpty()
        products.forEach { product ->
            val row = layoutInflater.inflate(R.layout.payment_product_item, container, false)
            // Without store details there is no mapped view model. The title then falls back to
            // the product's name, and the price and details stay empty.
            val vm = product.skuDetails?.let { iapMapper.mapWithParam(it, null, product.isRenewable) }
            with(ItemViewHolder(row)) {
                title.text = vm?.title ?: product.name
                details.text = vm?.description
                // Details are hidden when empty, so a product without a description shows no blank
                // line.
                details.isVisible = !vm?.description.isNullOrEmpty()
                price.text = vm?.price
                // A tap hands the product and the activity to the view model, which starts the
                // purchase.
                root.setOnClickListener { viewModel.onProductPressed(requireActivity(), product, false) }
            }
            container.addView(row)
        }
    }

    fun bindSigninOption(view: View) {
        val signIn = view.findViewById<View>(R.id.payment_options_sign_in)
        // Shown or hidden only as canSignIn decides; the tap goes to the view model, which answers
        // with a request.
        signIn.isVisible = viewModel.canSignIn()
        signIn.setOnClickListener { viewModel.onSignInPressed() }
    }

    private fun handle(request: PaymentActionRequest) {
        val navigation = ServiceLocator.getInstance().navigationController
        // Requests are dropped when the fragment has no activity or the activity is not a
        // BaseActivity.
        val activity = activity as? BaseActivity ?: return
        // Each request type maps to one action; Purchase and Empty need nothing here.
        when (request) {
            is PaymentActionRequest.GetThumbnailMetrics -> request.callback(activity, resources.getDimensionPixelSize(R.dimen.payment_single_issue_width))
            is PaymentActionRequest.OpenPaymentConfirmation -> request.showScreen(dialogRouter)
            is PaymentActionRequest.SelectService -> AlertDialog.Builder(activity)
                .setTitle(R.string.authorization_select_service)
                .setItems(request.allServices.map { it.displayUserName ?: it.name }.toTypedArray()) { _, which ->
                    request.callback(request.allServices[which])
                }
                .show()
            is PaymentActionRequest.StartOrder -> {
                // Clears the previous order builder before starting another, so only one is held
                // at a time.
                orderHelperBuilder?.clear()
                // The order's completion reports success back to the request, and the request then
                // places its order on the new builder.
                orderHelperBuilder = ServiceLocator.getInstance().getOrderService(activity)
                    .setOnOrderCompleteListener { success -> request.completion(success) }
                    .also { request.orderNewspaper(it) }
            }
            is PaymentActionRequest.OpenScreen -> when (request.screen) {
                // Only authorization also gets this fragment; registration and confirmation open
                // with the dialog router, arguments and request code alone.
                PaymentActionRequest.Screen.AuthorizeAccount -> navigation.openAuthorization(dialogRouter, request.args, request.requestCode, this)
                PaymentActionRequest.Screen.RegisterAccount -> navigation.openRegistration(dialogRouter, request.args, request.requestCode)
                PaymentActionRequest.Screen.Confirmation -> navigation.openPremiumConfirmation(dialogRouter, request.args, request.requestCode)
            }
            is PaymentActionRequest.OpenAvailableNewspaper -> request.open(activity)
            is PaymentActionRequest.DownloadAvailableNewspaper -> request.download(activity)
            is PaymentActionRequest.Finish -> dismissWithResult(request.code, null)
            is PaymentActionRequest.ShowNetworkError -> AlertDialog.Builder(activity)
                .setTitle(R.string.error_dialog_title)
                .setMessage(R.string.error_network_error)
                .setPositiveButton(R.string.btn_retry) { _, _ -> request.callback() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
                .show()
            is PaymentActionRequest.NothingToRestore ->
                Toast.makeText(activity, R.string.payment_options_nothing_to_restore, Toast.LENGTH_SHORT).show()
            is PaymentActionRequest.StartTrial -> navigation.openTrialAccess(dialogRouter, getArgs(), PaymentViewModel.REQUEST_CONFIRM_PAYMENT)
            is PaymentActionRequest.Purchase, PaymentActionRequest.Empty -> Unit
        }
    }

    override fun onDestroy() {
        // Releases an order builder that is still held when the fragment goes away.
        orderHelperBuilder?.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every result, with its request code, to the view model after the default handling.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
