/*
 * onAttach injects the view model factory, and onViewCreated hands the fragment's arguments to the
 * view model, then fills the message and the cancellation warning from it. The OK button closes
 * the dialog through finish. getInstance sets the arguments that decide which message shows.
 */
package com.evsanor.pressreader.android.paymentflow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.di.FragmentInjection
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import javax.inject.Inject

/**
 * Confirms a completed purchase (subscription, issue subscription or single issue).
 */
class PremiumConfirmationFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: PremiumConfirmationViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the viewModel delegate is first read in onViewCreated, because that
        // delegate builds the view model with viewModelProvider.
        FragmentInjection.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.premium_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the message and the warning are read again from the
        // arguments each time.
        viewModel.init(arguments)
        view.findViewById<TextView>(R.id.premium_confirmation_message).setText(viewModel.messageRes)
        view.findViewById<View>(R.id.premium_confirmation_cancelation_warning).isVisible = viewModel.showCancelationWarning
        view.findViewById<View>(R.id.premium_confirmation_ok).setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun getInstance(args: Bundle?): PremiumConfirmationFragment = PremiumConfirmationFragment().apply { arguments = args }
    }
}
