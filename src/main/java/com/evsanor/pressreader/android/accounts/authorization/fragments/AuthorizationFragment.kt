package com.evsanor.pressreader.android.accounts.authorization.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationContract.Action
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationContract.Effect
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationContract.State
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.core.UserNotification
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The built-in sign-in dialog: sign-in by e-mail and password (the navigation's device authorization
 * checker activates the account on this device), password recovery by e-mail and the social sign-in
 * options of the client configuration.
 */
class AuthorizationFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var userNotification: UserNotification

    private val viewModel: AuthorizationViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountsComponent.component.injectAuthorizationFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_authorization, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.authorization_email)
        val password = view.findViewById<EditText>(R.id.authorization_password)
        val checker = ServiceLocator.getInstance().navigationController.buildDeviceAuthorizationChecker(requireActivity())
            .setAuthorization { _, _ -> finish() }
        view.findViewById<Button>(R.id.authorization_sign_in).setOnClickListener {
            checker.authorize(email.text.toString().trim(), password.text.toString(), null)
        }
        view.findViewById<Button>(R.id.authorization_recovery).setOnClickListener {
            viewModel.setAction(Action.RecoveryAction(email.text.toString().trim()))
        }
        view.findViewById<View>(R.id.authorization_close).setOnClickListener { finish() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { processState(view, it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effect.collect { processEffect(view, it) }
        }
        viewModel.setAction(Action.BindNewSocialOptions)
    }

    private fun processState(view: View, state: State) {
        val message = view.findViewById<TextView>(R.id.authorization_message)
        when (state) {
            State.RecoveryInProgressState -> showProgressDialog(null)
            is State.RecoveryStateSuccess -> {
                hideProgressDialog()
                message.text = getString(R.string.authorization_recovery_sent, state.userName)
            }
            is State.RecoveryStateError -> {
                hideProgressDialog()
                message.text = state.error.message
            }
            else -> Unit
        }
    }

    private fun processEffect(view: View, effect: Effect) {
        when (effect) {
            is Effect.SocialOptionProvided -> {
                val container = view.findViewById<LinearLayout>(R.id.authorization_social)
                container.removeAllViews()
                effect.map.values.forEach { provider ->
                    container.addView(Button(requireContext()).apply {
                        text = provider.title
                        setOnClickListener { viewModel.setAction(Action.OnServiceChangeRequired(provider)) }
                    })
                }
            }
            else -> Unit
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.setAction(Action.SocialNetworkActivityResult(requestCode, resultCode, data))
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): AuthorizationFragment = AuthorizationFragment().apply { arguments = args }
    }
}
