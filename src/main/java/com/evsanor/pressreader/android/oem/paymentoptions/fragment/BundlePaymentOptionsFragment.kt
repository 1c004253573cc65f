package com.evsanor.pressreader.android.oem.paymentoptions.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.paymentoptions.model.BundlePaymentOptionsItemView
import com.evsanor.pressreader.android.oem.paymentoptions.vm.BundlePaymentOptionsViewModel
import javax.inject.Inject

/**
 * The payment options of an issue where bundles are sold: the issue itself, the bundles that hold
 * its title and the subscriptions, as the view model builds them from the "get_issues_result" of
 * the arguments.
 */
class BundlePaymentOptionsFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: BundlePaymentOptionsViewModel by viewModels { viewModelProvider }

    private var items: List<BundlePaymentOptionsItemView<*>> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.init(
            BundlePaymentOptionsViewModel.BundlePaymentOptions(
                args.getParcelable<GetIssuesResponse>(NavigationController.EXTRA_GET_ISSUES_RESULT),
                args.getStringArrayList("cids"),
                args.getBoolean("not_allow_buying_single_issue"),
                args.getBoolean("show_single_issue_as_latest")
            )
        )
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                (holder.itemView as TextView).text =
                    if (item is BundlePaymentOptionsItemView.BundleItemView) item.name else item.getId().toString()
            }

            override fun getItemCount() = items.size
        }
        viewModel.paymentOptionsLiveData.observe(viewLifecycleOwner) { resource ->
            (resource as? Resource.Loaded)?.data?.let {
                items = it
                adapter.notifyDataSetChanged()
            }
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): BundlePaymentOptionsFragment = BundlePaymentOptionsFragment().apply { arguments = args }
    }
}
