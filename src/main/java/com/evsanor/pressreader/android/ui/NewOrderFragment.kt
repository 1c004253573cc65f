/*
 * Builds the order screen's views in code, forwards taps and onResume to NewOrderViewModel as
 * actions, and redraws from its viewState flow while acting on its effect flow. Dependencies are
 * injected in onAttach, which runs before onCreate first reads viewModel; the viewModel's factory
 * is the injected viewModelProvider. init is called only when there is no saved instance state, so
 * a recreated fragment does not feed its arguments to the view model again. Both flows are
 * collected in the view lifecycle scope, which is cancelled when the view is destroyed and
 * launched afresh in the next onCreateView.
 */
package com.evsanor.pressreader.android.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evsanor.pressreader.android.core.UserNotification
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationParams.NewOrderParams
import com.evsanor.pressreader.android.ui.NewOrderContract.Action
import com.evsanor.pressreader.android.ui.NewOrderContract.Effect
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The order screen of a title: its name, the selected issue date with the previous and next
 * dates, and the order button (read, buy, subscribe), as [NewOrderViewModel] states them.
 */
open class NewOrderFragment : BaseFragment() {

    /**
     * Factory for the viewModels delegate below. onAttach must set this lateinit before viewModel
     * is first read.
     */
    @Inject lateinit var viewModelProvider: ViewModelProvider.Factory
    @Inject lateinit var userNotification: UserNotification
    @Inject lateinit var hotzoneController: HotzoneController
    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var analyticsService: AnalyticsService

    /**
     * Lazy: the first read either creates the view model or returns the one already kept for this
     * fragment, through viewModelProvider.
     */
    private val viewModel: NewOrderViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, because its viewModel.init call needs viewModelProvider.
        PublicationsControllerComponent.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing boolean argument reads as false and a missing string as null; only the service
        // name is turned into an empty string when absent.
        if (savedInstanceState == null) {
            viewModel.init(
                args.getBoolean("reloadCatalog"),
                args.getString(NewOrderParams.EXTRA_CID),
                args.getString(NewOrderParams.EXTRA_TITLE),
                args.getBoolean(NewOrderParams.EXTRA_FAVORITES),
                args.getString(NewOrderParams.EXTRA_DATE),
                args.getBoolean(NewOrderParams.EXTRA_FORCE_DOWNLOAD),
                args.getString(NewOrderParams.EXTRA_SERVICE_NAME) ?: ""
            )
        }
    }

    /**
     * No layout is inflated: three buttons and two text views are made here and placed in nested
     * LinearLayouts at the end.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TextView(context)
        val date = TextView(context)
        // The tap always sends OpenPaymentAction with TAG, whatever label orderButton gives the
        // button.
        val order = Button(context).apply { setOnClickListener { viewModel.setAction(Action.OpenPaymentAction(TAG)) } }
        val previous = Button(context).apply {
            text = "<"
            setOnClickListener { viewModel.setAction(Action.OnPreviousDateSelected) }
        }
        val next = Button(context).apply {
            text = ">"
            setOnClickListener { viewModel.setAction(Action.OnNextDateSelected) }
        }
        // collect does not return while the flow is active, so state and effects each need their
        // own coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each state rewrites the whole screen. With title "" and a publication titled X, the
            // header shows X; with neither, it is empty. The date uses the device locale's medium
            // format. The button's label is the enum name, such as PremiumRead, and the button
            // stays disabled until isContentVisible is true.
            viewModel.viewState.collect { state ->
                title.text = state.title.ifEmpty { state.publication?.title ?: "" }
                date.text = state.selectedDate?.let { android.text.format.DateFormat.getMediumDateFormat(context).format(it) } ?: ""
                order.text = state.orderButton.name
                order.isEnabled = state.isContentVisible
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effect.collect { handleEffect(it) }
        }
        // Vertical stack: the title, then a horizontal row of previous, date and next, then the
        // order button.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(LinearLayout(context).apply {
                addView(previous)
                addView(date)
                addView(next)
            })
            addView(order)
        }
    }

    /**
     * Sent on every resume, including the first one right after the view is created.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setAction(Action.OnResumeAction)
    }

    /**
     * OK on the purchase dialog sends TryToPurchase back, and cancel only closes it; the error
     * dialog's OK only closes it. OpenPayment opens the payment options through dialogRouter with
     * an empty bundle. Any effect not matched here does nothing.
     */
    private fun handleEffect(effect: Effect) {
        when (effect) {
            Effect.ShowProgressDialog -> showProgressDialog()
            Effect.HideProgressDialog -> hideProgressDialog()
            is Effect.Finish -> finish()
            is Effect.ShowErrorDialog -> AlertDialog.Builder(requireContext())
                .setTitle(effect.titleRes)
                .setMessage(effect.message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            is Effect.AskForPurchase -> AlertDialog.Builder(requireContext())
                .setMessage(effect.price)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.setAction(Action.TryToPurchase) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            is Effect.OpenPayment -> pageController.openPaymentOptions(dialogRouter, Bundle())
            else -> {}
        }
    }

    /**
     * TAG also serves as the tag of OpenPaymentAction.
     */
    companion object {
        private const val TAG = "NewOrderFragment"

        /**
         * Stores args as the fragment's arguments, which onCreate reads and which the system keeps
         * when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): NewOrderFragment = NewOrderFragment().apply { arguments = args }
    }
}
