/*
 * Clicks on the personal page read the config's fields and pass them to RegistrationViewModel. Its
 * state LiveData then drives the progress dialog, the error on the e-mail field, and the sign-in
 * once registration succeeds. Both bindings live from onCreateView to onDestroyView. The view
 * model outlives them and is built by the injected factory, so onAttach must inject before
 * viewModel is first read.
 */
package com.evsanor.pressreader.android.accounts.registration.fragment

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.databinding.CreateAccountViewBinding
import com.evsanor.pressreader.android.accounts.databinding.RegistrationViewBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationViewModel.RegistrationState
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.registration.RegistrationFieldData
import com.evsanor.pressreader.android.registration.RegistrationUtils
import javax.inject.Inject

/**
 * The create-an-account dialog (registration_view): its personal page (create_account_view) holds the
 * fields of the registration config; a required one left empty shows its error, the others go to the
 * service (register-account), and the new account is then signed in on this device.
 */
class RegistrationFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Built lazily on first access through viewModelProvider. Reading it before onAttach has
     * injected would hit an uninitialized lateinit.
     */
    private val viewModel: RegistrationViewModel by viewModels { viewModelProvider }

    private var binding: RegistrationViewBinding? = null
    private var personal: CreateAccountViewBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountsComponent.component.injectRegistrationFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RegistrationViewBinding.inflate(inflater, container, false).also { binding = it }
        // The personal page is attached inside registrationSwitcher, so only the dialog's root is
        // returned as the view.
        personal = CreateAccountViewBinding.inflate(inflater, binding.registrationSwitcher, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the page binding nothing is wired.
        val personal = personal ?: return
        personal.createAccountProcessButton.setOnClickListener { register(personal) }
        personal.backToSignIn.setOnClickListener {
            ServiceLocator.getInstance().navigationController.openAuthorization(dialogRouter, arguments)
            finish()
        }
        // LiveData hands a new observer its latest state, so after the view is recreated the last
        // state is applied again.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                RegistrationState.InProgress -> showProgressDialog(null)
                RegistrationState.Registered -> {
                    hideProgressDialog()
                    // The new account signs in here at once, with what was typed.
                    ServiceLocator.getInstance().navigationController.buildDeviceAuthorizationChecker(requireActivity())
                        .setAuthorization { _, _ -> finish() }
                        .authorize(personal.userEmail.text.toString().trim(), personal.userPwd.text.toString(), null)
                }
                is RegistrationState.Failed -> {
                    hideProgressDialog()
                    // Any failure's message goes on the e-mail field, whichever field caused it.
                    personal.userEmail.error = state.error.message
                }
            }
        }
    }

    /** Reads the config's fields from the page; an empty required one shows its error and nothing is sent. */
    private fun register(personal: CreateAccountViewBinding) {
        val fields = SparseArray<RegistrationFieldData>()
        // Filled afresh on each click from the raw config. Each key is the id of the EditText that
        // holds that field's value.
        RegistrationUtils.readConfig(fields, R.raw.registration_fields)
        var valid = true
        for (i in 0 until fields.size()) {
            val field = fields.valueAt(i)
            // A configured field with no EditText on this page is skipped: it is neither read nor
            // checked.
            val input = personal.root.findViewById<EditText?>(fields.keyAt(i)) ?: continue
            // The password is taken exactly as typed. Other values are trimmed, so a field of only
            // spaces counts as empty.
            val value = if (input === personal.userPwd) input.text.toString() else input.text.toString().trim()
            field.setXmlEntryValue(value)
            if (field.isNotEmpty && value.isEmpty()) {
                // A zero errorCode has no string resource to load, so null is set as the error.
                input.error = if (field.errorCode != 0) getString(field.errorCode) else null
                // The loop goes on, so every empty required field is marked in one pass.
                valid = false
            }
        }
        if (valid) viewModel.register(fields)
    }

    override fun onDestroyView() {
        // Both bindings are dropped so the fragment, which outlives its view, does not keep the
        // destroyed views.
        binding = null
        personal = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The arguments are later handed to the authorization screen by the back-to-sign-in click.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): RegistrationFragment = RegistrationFragment().apply { arguments = args }
    }
}
