package com.evsanor.pressreader.android.paymentflow.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.paymentflow.PaymentData
import com.evsanor.pressreader.android.paymentflow.PaymentViewModel
import com.evsanor.pressreader.android.paymentflow.R
import com.evsanor.pressreader.android.paymentflow.di.PaymentFlowComponent
import com.evsanor.pressreader.android.paymentflow.mapper.IapProductVmMapper
import javax.inject.Inject

/**
 * The payment options of an issue or a title: the store's in-app products, each bought on a tap,
 * and signing in for those who already have access. Subclasses choose which options to show.
 */
open class PaymentOptionsFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var iapMapper: IapProductVmMapper

    protected val viewModel: PaymentViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PaymentFlowComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.payment_options_close).setOnClickListener { finish() }
        viewModel.init(arguments ?: Bundle())
        viewModel.isLoadingInProgress.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.payment_options_progress).isVisible = it == true
        }
        viewModel.paymentData.observe(viewLifecycleOwner) { resource ->
            (resource as? Resource.Loaded<PaymentData>)?.data?.let { initProductsView(it) }
        }
    }

    open fun initProductsView(data: PaymentData) {
        bindInAppProducts()
        view?.let { bindSigninOption(it) }
    }

    /**
     * One row per in-app product that has its store details.
     */
    fun bindInAppProducts() {
        val container = view?.findViewById<LinearLayout>(R.id.payment_options_products) ?: return
        container.removeAllViews()
        val products = (viewModel.paymentData.value as? Resource.Loaded<PaymentData>)?.data?.getIssuesResponse?.iapProducts.orEmpty()
        products.forEach { product ->
            val details = product.skuDetails ?: return@forEach
            val vm = iapMapper.map(details)
            container.addView(Button(requireContext()).apply {
                text = listOfNotNull(vm.title, vm.price).joinToString(" - ")
                setOnClickListener { viewModel.onProductPressed(requireActivity(), product, false) }
            })
        }
    }

    fun bindSigninOption(view: View) {
        val signIn = view.findViewById<View>(R.id.payment_options_sign_in)
        signIn.isVisible = viewModel.canSignIn()
        signIn.setOnClickListener { viewModel.onSignInPressed() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
