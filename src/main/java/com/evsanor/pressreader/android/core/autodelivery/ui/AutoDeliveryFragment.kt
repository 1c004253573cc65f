/*
 * Shows the auto-delivery subscriptions of one service and lets the user cancel them. newInstance
 * puts the service id and a hide-toolbar flag in the arguments. onCreateView inflates the binding
 * and wires the list to the adapter. onViewCreated registers observers on the view model's data,
 * progress and error streams, then starts the load with init(serviceId). A tap on a row opens a
 * yes/no dialog, and "yes" passes that subscription to viewModel.onCancelPressed.
 */
package com.evsanor.pressreader.android.core.autodelivery.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.autodelivery.model.AutoDeliverySubscription
import com.evsanor.pressreader.android.core.autodelivery.viewmodel.AutoDeliveryViewModel
import com.evsanor.pressreader.android.databinding.PrAutodeliveryBinding
import com.evsanor.pressreader.android.di.FragmentInjection
import com.evsanor.pressreader.android.fragment.BaseFragment

/**
 * The auto-delivery subscriptions of a service: one row per title, a tap on a row offers to cancel
 * it. The list, its loading state and errors come from AutoDeliveryViewModel.
 */
class AutoDeliveryFragment : BaseFragment() {

    /**
     * Set by injection in onAttach; reading the view model before then throws, because this
     * property is lateinit.
     */
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is first read after onAttach has injected it; the view model is scoped
     * to this fragment and outlives view recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelProvider)[AutoDeliveryViewModel::class.java] }

    /**
     * Non-null only between onCreateView and onDestroyView; the data observer returns early when
     * it is null.
     */
    private var binding: PrAutodeliveryBinding? = null

    /**
     * Created with the fragment rather than the view, so it and its items survive view recreation;
     * row taps go to confirmCancel.
     */
    private val adapter = SubscriptionsAdapter { subscription -> confirmCancel(subscription) }

    override fun onAttach(context: Context) {
        // Injection must run before viewModel is first read; when the component is null nothing is
        // injected and viewModelProvider stays unset.
        FragmentInjection.component?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrAutodeliveryBinding.inflate(inflater, container, false)
        this.binding = binding
        // The toolbar is hidden only when the argument is present and true; with no arguments it
        // is shown.
        binding.toolbar.visibility = if (arguments?.getBoolean(HIDE_TOOLBAR) == true) View.GONE else View.VISIBLE
        binding.toolbar.setTitle(R.string.auto_delivery_title)
        binding.toolbar.setNavigationOnClickListener { onNavigateUp() }
        binding.autodeliveryList.layoutManager = LinearLayoutManager(inflater.context)
        binding.autodeliveryList.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop at onDestroyView and resume with the next
        // view.
        viewModel.data.observe(viewLifecycleOwner) { resource ->
            val statusView = binding?.autodeliveryStatusView ?: return@observe
            // Only a Loaded resource replaces the rows; any other state shows the status view and
            // keeps the previous rows, so a reload leaves the old list on screen underneath.
            if (resource is Resource.Loaded) {
                adapter.items = resource.data
                statusView.visibility = View.GONE
            } else {
                statusView.visibility = View.VISIBLE
            }
        }
        viewModel.isProgressDialogVisible.observe(viewLifecycleOwner) { visible ->
            if (visible == true) showProgressDialog() else hideProgressDialog()
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            AlertDialog.Builder(requireContext(), R.style.Theme_Pressreader_Info_Dialog_Alert)
                .setTitle(error.title)
                .setMessage(error.message)
                .setPositiveButton(error.positiveAction.name) { _, _ -> error.positiveAction.callback?.run() }
                .setNegativeButton(error.negativeAction.name) { _, _ -> error.negativeAction.callback?.run() }
                .show()
        }
        // With no arguments or no stored id this passes -1, the same value newInstance stores for
        // a null service id; it runs after the observers are registered.
        viewModel.init(arguments?.getLong(SERVICE_ID, -1L) ?: -1L)
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment does not hold a view hierarchy it no longer shows; the
        // adapter itself is kept.
        binding = null
        super.onDestroyView()
    }

    /**
     * The message is formatted with the title, or "" when it is null; "No" only dismisses, and
     * nothing is cancelled until "Yes" is pressed.
     */
    private fun confirmCancel(subscription: AutoDeliverySubscription) {
        AlertDialog.Builder(requireContext(), R.style.Theme_Pressreader_Info_Dialog_Alert)
            .setMessage(getString(R.string.auto_delivery_cancel_confirm, subscription.title.orEmpty()))
            .setPositiveButton(R.string.btn_yes) { _, _ -> viewModel.onCancelPressed(subscription) }
            .setNegativeButton(R.string.btn_no, null)
            .show()
    }

    private class SubscriptionsAdapter(
        private val onClick: (AutoDeliverySubscription) -> Unit
    ) : RecyclerView.Adapter<SubscriptionsAdapter.Holder>() {

        /**
         * Each assignment replaces the whole list and re-binds every row through
         * notifyDataSetChanged.
         */
        var items: List<AutoDeliverySubscription> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * text1 and text2 are the two views of the platform layout simple_list_item_2 inflated
             * in onCreateViewHolder.
             */
            val title: TextView = view.findViewById(android.R.id.text1)
            val details: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val subscription = items[position]
            holder.title.text = subscription.title
            // Null parts are dropped before joining, so country "ca" with no language shows just
            // "ca", and both null show an empty line.
            holder.details.text = listOfNotNull(subscription.country, subscription.language).joinToString(" · ")
            // The listener is replaced on every bind, so a recycled row always acts on the
            // subscription it currently shows.
            holder.itemView.setOnClickListener { onClick(subscription) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val SERVICE_ID = "service_id"
        private const val HIDE_TOOLBAR = "hide_toolbar"

        @JvmStatic
        fun newInstance(serviceId: Long?, hideToolbar: Boolean) = AutoDeliveryFragment().apply {
            arguments = Bundle().apply {
                putLong(SERVICE_ID, serviceId ?: -1L)
                putBoolean(HIDE_TOOLBAR, hideToolbar)
            }
        }
    }
}
