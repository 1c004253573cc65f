package com.evsanor.pressreader.android.accounts.registration.fragment

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationViewModel.RegistrationState
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.registration.RegistrationFieldData
import com.evsanor.pressreader.android.registration.RegistrationUtils
import javax.inject.Inject

/**
 * The create-an-account dialog: the fields of the registration config, sent to the service.
 */
class RegistrationFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: RegistrationViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountsComponent.component.injectRegistrationFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_registration, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = view.findViewById<TextView>(R.id.registration_message)
        view.findViewById<View>(R.id.registration_create).setOnClickListener {
            val fields = SparseArray<RegistrationFieldData>()
            RegistrationUtils.readConfig(fields, R.raw.registration_fields)
            for (i in 0 until fields.size()) {
                view.findViewById<EditText?>(fields.keyAt(i))?.let { fields.valueAt(i).setXmlEntryValue(it.text.toString().trim()) }
            }
            viewModel.register(fields)
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                RegistrationState.InProgress -> showProgressDialog(null)
                RegistrationState.Registered -> {
                    hideProgressDialog()
                    finish()
                }
                is RegistrationState.Failed -> {
                    hideProgressDialog()
                    message.text = state.error.message
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): RegistrationFragment = RegistrationFragment().apply { arguments = args }
    }
}
