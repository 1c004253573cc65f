/*
 * Binds two parts of a publication details list item to a PublicationDetailsViewModel: a spinner
 * for choosing a service, and an auto-download switch with a progress indicator. Every binding
 * registers LiveData observers against the given LifecycleOwner. onViewRecycled must be called
 * with the same view model and owner when the holder is recycled, so that the observers do not
 * pile up across rebinds. The spinner is rebuilt each time the newspaper LiveData emits, and the
 * switch and the view model keep each other in sync in both directions.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import com.evsanor.pressreader.android.core.OrderHelper
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.view.ServiceSelectionFrameLayout
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel

open class PublicationDetailsItemViewHolder(view: View) : PublicationAdapter.ItemViewHolder(view) {

    /**
     * Collects the newspaper's services through OrderHelper.fillServices into a fresh list, using
     * an order result that carries only the newspaper's cid. The spinner is offered only when the
     * view model has no preferred service and there is a real choice to make.
     */
    private fun bindServiceSelection(viewModel: PublicationDetailsViewModel, newspaper: Newspaper) {
        val services = mutableListOf<Service>()
        val orderResult = OrderHelper.Result().apply {
            cid = newspaper.cid
        }
        OrderHelper.fillServices(newspaper, null, services, orderResult)

        val serviceSelectionRoot = itemView.findViewById<ServiceSelectionFrameLayout>(R.id.service_selection_root)
        val spinner = itemView.findViewById<Spinner>(R.id.service_spinner)
        // For example, two services and a null preferredService show the spinner with bottom cell
        // spacing. One service, or any preferred service, hides it and zeroes the padding.
        if (viewModel.preferredService == null && services.size > 1) {
            spinner.visibility = View.VISIBLE
            serviceSelectionRoot.setPadding(
                    0, 0,
                    0, itemView.context.resources.getDimensionPixelOffset(R.dimen.publications_publication_vertical_cell_spacing)
            )
            ArrayAdapter<Service>(itemView.context, android.R.layout.simple_spinner_item, services)
                .apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
                .let { adapter ->
                    spinner.adapter = adapter
                    spinner.onItemSelectedListener = BindServiceSelectionListener(adapter, viewModel)
                    // The initial selection falls back in order: the view model's selected
                    // service, then the service the order result resolved, then the service
                    // manager's primary service. Passing false to setSelection skips the
                    // animation.
                    val service = viewModel.selectedService.value ?: orderResult.service ?: ServiceLocator.getInstance().serviceManager.primaryService
                    spinner.setSelection(adapter.getPosition(service), false)
                }
        } else {
            spinner.visibility = View.GONE
            serviceSelectionRoot.setPadding(0, 0, 0, 0)
        }
    }

    fun bindAutoDownload(viewModel: PublicationDetailsViewModel, lifecycleOwner: LifecycleOwner) {
        // Set while an observer pushes the LiveData value into the switch, so that the
        // programmatic change does not call setSubscription back and start an update loop.
        var suppressCheckedChange = false
        val checkBox = itemView.findViewById<SwitchCompat>(R.id.order_cb_subscribe)
        val progressBar = itemView.findViewById<View>(R.id.order_cb_subscribe_progress)
        progressBar.visibility = View.GONE

        checkBox.apply {
            setOnCheckedChangeListener { _, isChecked ->
                if (!suppressCheckedChange) {
                    viewModel.setSubscription(isChecked)
                }
            }
        }

        viewModel.run {
            isSubscriptionChecked.observe(lifecycleOwner) {
                suppressCheckedChange = true
                checkBox.isChecked = it
                suppressCheckedChange = false
            }
            isSubscriptionCheckProgressVisible.observe(lifecycleOwner) {
                // While the check is in progress, the label is cleared and the progress bar is
                // shown next to the switch. Once it finishes, the label comes back.
                checkBox.text = if (it) null else itemView.context.getString(R.string.auto_download_new_issues)
                progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A null newspaper is ignored, and each non-null emission rebuilds the spinner and its adapter
     * from scratch.
     */
    fun bindServiceSelectionWhenAvailable(viewModel: PublicationDetailsViewModel, lifecycleOwner: LifecycleOwner) {
        viewModel.newspaper.observe(lifecycleOwner) { newspaper -> newspaper?.let { bindServiceSelection(viewModel, it) } }
    }

    /**
     * Removes the observers registered for the recycled view
     *
     * @return true if view holder is supported, otherwise false.
     */
    fun onViewRecycled(viewModel: PublicationDetailsViewModel, lifecycleOwner: LifecycleOwner) = when (itemViewType) {
        // Item type 14 drops the two observers registered by bindAutoDownload, and type 15 drops
        // the newspaper observer from bindServiceSelectionWhenAvailable. removeObservers clears
        // every observer that this owner holds on that LiveData, not only the ones added here.
        14 -> {
            viewModel.isSubscriptionChecked.removeObservers(lifecycleOwner)
            viewModel.isSubscriptionCheckProgressVisible.removeObservers(lifecycleOwner)
            true
        }
        15 -> {
            viewModel.newspaper.removeObservers(lifecycleOwner)
            true
        }
        else -> false
    }
}
