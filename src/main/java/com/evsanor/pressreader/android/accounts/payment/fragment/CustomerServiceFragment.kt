/*
 * Shows customer service contacts from the app configuration's settingsOptions. The feedback
 * e-mail and phone each appear only when set, and a tap hands the value to an e-mail or dialer
 * app. newInstance stores the hide-toolbar flag in the arguments, and onCreateView reads it back.
 * A fragment created without arguments shows the toolbar.
 */
package com.evsanor.pressreader.android.accounts.payment.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evsanor.pressreader.android.accounts.databinding.PrCustomerServiceBinding
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationParams.CustomerServiceParams

/**
 * Customer service: the configured support e-mail and phone number, each opening its app on a tap.
 */
class CustomerServiceFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrCustomerServiceBinding.inflate(inflater, container, false)
        val options = ServiceLocator.getInstance().appConfiguration.settingsOptions
        with(binding) {
            // With no arguments the elvis falls back to false, and a missing key also reads as
            // false, so the toolbar stays visible.
            toolbar.isGone = arguments?.getBoolean(CustomerServiceParams.HIDE_TOOLBAR) ?: false
            // activity is null once the fragment is detached, so a tap then does nothing.
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            val email = options.prefFeedbackEmail
            customerServiceEmail.isVisible = !email.isNullOrEmpty()
            // Text is set even when the value is null or empty; the row is already hidden in that
            // case.
            customerServiceEmail.text = email
            customerServiceEmail.setOnClickListener { open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))) }
            val phone = options.prefFeedbackPhoneNumber
            customerServicePhone.isVisible = !phone.isNullOrEmpty()
            customerServicePhone.text = phone
            customerServicePhone.setOnClickListener { open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }
            // Shown only between two visible rows: with an e-mail set and no phone, the phone row
            // and the divider are both hidden.
            divider.isVisible = customerServiceEmail.isVisible && customerServicePhone.isVisible
        }
        return binding.root
    }

    private fun open(intent: Intent) {
        // runCatching swallows any failure from startActivity, such as no app handling the mailto
        // or tel intent, so the tap then does nothing.
        runCatching { startActivity(intent) }
    }

    companion object {
        @JvmStatic
        fun newInstance(hideToolbar: Boolean): CustomerServiceFragment = CustomerServiceFragment().apply {
            arguments = Bundle().apply { putBoolean(CustomerServiceParams.HIDE_TOOLBAR, hideToolbar) }
        }
    }
}
