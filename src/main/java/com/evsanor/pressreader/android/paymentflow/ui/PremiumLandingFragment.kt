/*
 * Shows the premium landing as a dialog. Injection in onAttach supplies the view-model factory.
 * The view's buttons send actions to the view model, and a coroutine tied to the view lifecycle
 * collects the view model's effects. Loading effects toggle the products loading view.
 * Payment-action effects go to handle, which dismisses with a result, opens or downloads a
 * newspaper and closes, or opens authorization. The view model is initialised from the arguments
 * only on a fresh start, and activity results are passed on to it unchanged.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.paymentflow.PaymentActionRequest
import com.evsanor.pressreader.android.paymentflow.databinding.FragmentPremiumLandingBinding
import com.evsanor.pressreader.android.paymentflow.di.PaymentFlowComponent
import com.evsanor.pressreader.android.paymentflow.download
import com.evsanor.pressreader.android.paymentflow.mapper.IapProductVmMapper
import com.evsanor.pressreader.android.paymentflow.open
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingContract.Action
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingContract.Effect
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The premium landing: what premium brings, buying it or trying it for free, signing in, and
 * restoring earlier store purchases.
 */
class PremiumLandingFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var iapMapper: IapProductVmMapper

    /**
     * Created lazily on first access with the injected factory, so it must not be read before
     * onAttach has injected viewModelProvider.
     */
    private val viewModel: PremiumLandingViewModel by viewModels { viewModelProvider }

    /**
     * Set only between onCreateView and onDestroyView, and null outside that span so the destroyed
     * view is not held.
     */
    private var binding: FragmentPremiumLandingBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before any view callback, so both injected fields are set before the viewModels
        // delegate first needs the factory.
        PaymentFlowComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPremiumLandingBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy lets the listeners and the effect collector use the binding
        // without rechecking it.
        val binding = binding ?: return
        with(binding) {
            toolbar.setNavigationOnClickListener { finish() }
            btnOrderBtnOk.setOnClickListener {
                // The choice between trial and purchase is made at tap time, so it follows the
                // trial availability current when the button is tapped.
                viewModel.setAction(if (viewModel.isTrialAvailable()) Action.TryForFreePressed else Action.OnByPremiumPressed)
            }
            btnSeeAllPaymentOptions.setOnClickListener { viewModel.setAction(Action.OnSignInPressed) }
            // Read once when the view is created and not updated later by this fragment.
            btnSeeAllPaymentOptions.isVisible = viewModel.canSignIn()
            tvRecoverPurchases.setOnClickListener { viewModel.recoverIapPurchases() }
        }
        // Collection is scoped to the view lifecycle, so it stops at onDestroyView and a new
        // collector starts when the view is rebuilt.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effect.collect { effect ->
                when (effect) {
                    is Effect.Loading -> binding.productsLoadingView.isVisible = effect.isLoading
                    is Effect.PaymentAction -> handle(effect.paymentActionRequest)
                }
            }
        }
        if (savedInstanceState == null) {
            // Skipped when state is restored, so the view model is not initialised a second time;
            // missing arguments are passed as an empty bundle.
            viewModel.init(arguments ?: Bundle())
        }
    }

    private fun handle(request: PaymentActionRequest) {
        // Open and download requests act only when the host activity is a BaseActivity; otherwise
        // nothing happens and the dialog stays open. An OpenScreen request acts only for
        // AuthorizeAccount, and all other requests are ignored.
        when (request) {
            is PaymentActionRequest.Finish -> dismissWithResult(request.code, null)
            is PaymentActionRequest.OpenAvailableNewspaper -> (activity as? BaseActivity)?.let {
                request.open(it)
                finish()
            }
            is PaymentActionRequest.DownloadAvailableNewspaper -> (activity as? BaseActivity)?.let {
                request.download(it)
                finish()
            }
            is PaymentActionRequest.OpenScreen -> if (request.screen == PaymentActionRequest.Screen.AuthorizeAccount) {
                // Passes this fragment and the request code, so the result returns through
                // onActivityResult below.
                ServiceLocator.getInstance().navigationController.openAuthorization(dialogRouter, request.args, request.requestCode, this)
            }
            else -> Unit
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super, so the view model receives every result, including the one from
        // the authorization request.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Cleared before super, so no reference to the old view outlives it.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the arguments as given; null arguments are later replaced by an empty bundle in
         * onViewCreated.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): PremiumLandingFragment = PremiumLandingFragment().apply { arguments = args }
    }
}
