/*
 * Shows the buying options of an issue in a list whose rows the view model builds from the issues
 * response, the title ids and two flags in the arguments. onCreateView only inflates the layout.
 * Setup happens in bindOptions, which starts the view model, wires the row taps to its purchase
 * calls, and redraws the list, progress and sign-in option from its live data. A tap on a bundle,
 * on a title inside a bundle, or on a store product starts a purchase with the current activity. A
 * tap on a title alone does nothing.
 */
package com.evsanor.pressreader.android.oem.paymentoptions.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.paymentoptions.adapter.BundlePaymentOptionsAdapter
import com.evsanor.pressreader.android.oem.paymentoptions.adapter.BundlePaymentOptionsCellBinder
import com.evsanor.pressreader.android.oem.paymentoptions.vm.BundlePaymentOptionsViewModel
import com.evsanor.pressreader.android.paymentflow.fragment.PaymentOptionsFragment

/**
 * The payment options of an issue where bundles are sold: the issue itself, the bundles that hold
 * its title and the subscriptions, as the view model builds them from the "get_issues_result" of
 * the arguments, in [BundlePaymentOptionsAdapter]'s rows; a tap buys through the view model, whose
 * requests (sign-in, order, confirmation) [PaymentOptionsFragment] carries out.
 */
class BundlePaymentOptionsFragment : PaymentOptionsFragment() {

    /**
     * viewModelProvider comes from the parent class. It must be set before viewModel is first
     * read, which happens here through inject in onAttach.
     */
    override val viewModel: BundlePaymentOptionsViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bundle_payment_options, container, false)

    override fun bindOptions(view: View) {
        // Missing arguments arrive as null for the response and the ids, and as false for the two
        // flags.
        viewModel.init(
            BundlePaymentOptionsViewModel.BundlePaymentOptions(
                args.getParcelable<GetIssuesResponse>(NavigationController.EXTRA_GET_ISSUES_RESULT),
                args.getStringArrayList("cids"),
                args.getBoolean("not_allow_buying_single_issue"),
                args.getBoolean("show_single_issue_as_latest")
            )
        )
        view.findViewById<View>(R.id.payment_options_close).setOnClickListener { finish() }
        // The base URL is read once here and may be empty. The thumbnailUrl observer below updates
        // the binder when a value arrives or changes.
        val cellBinder = BundlePaymentOptionsCellBinder(viewModel.thumbnailUrl.value.orEmpty())
        cellBinder.listener = object : BundlePaymentOptionsCellBinder.Listener {
            // A tap on a title shown inside a bundle is ignored.
            override fun onPublicationClicked(newspaperBundleInfo: NewspaperBundleInfo, bundle: com.evsanor.pressreader.android.core.catalog.bundles.Bundle) = Unit

            override fun onPurchaseClicked(bundle: com.evsanor.pressreader.android.core.catalog.bundles.Bundle) =
                viewModel.onProductPressed(requireActivity(), bundle, null)

            // Buying through a title inside a bundle passes that title's info. A plain bundle
            // purchase passes null instead.
            override fun onPurchaseClicked(newspaperBundleInfo: NewspaperBundleInfo, bundle: com.evsanor.pressreader.android.core.catalog.bundles.Bundle) =
                viewModel.onProductPressed(requireActivity(), bundle, newspaperBundleInfo)

            override fun onPurchaseClicked(iapProduct: IapProduct) = viewModel.onProductPressed(requireActivity(), iapProduct, false)

            override fun onRestorePurchasesClicked() = viewModel.recoverIapPurchases()

            override fun onImageRequested(params: LoadIssueThumbnailParams, callback: (Bitmap) -> Unit) =
                viewModel.onImageRequested(requireActivity(), params, callback)
        }
        val adapter = BundlePaymentOptionsAdapter(cellBinder)
        view.findViewById<RecyclerView>(R.id.bundle_payment_options_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        viewModel.thumbnailUrl.observe(viewLifecycleOwner) { cellBinder.baseUrl = it.orEmpty() }
        // Progress shows only while Loading. Only Loaded data replaces the rows, so errors and
        // loads in progress keep the previous list.
        viewModel.paymentOptionsLiveData.observe(viewLifecycleOwner) { resource ->
            view.findViewById<View>(R.id.payment_options_progress).isVisible = resource is Resource.Loading<*>
            (resource as? Resource.Loaded)?.data?.let { adapter.submitList(it) }
        }
        // Any change in authorization redraws the sign-in option through the parent class.
        viewModel.isAuthorized.observe(viewLifecycleOwner) { bindSigninOption(view) }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): BundlePaymentOptionsFragment = BundlePaymentOptionsFragment().apply { arguments = args }
    }
}
