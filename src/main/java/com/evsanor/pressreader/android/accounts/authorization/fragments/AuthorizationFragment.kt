/*
 * Runs the sign-in dialog's two pages on one view flipper, wiring the buttons, sending user
 * actions to the view model and redrawing from two flows it collects: the view state for password
 * recovery, and one-off effects for the social buttons and the lock on adding accounts. E-mail and
 * social sign-in both end in the device authorization checker built in onViewCreated, whose
 * success callback closes the dialog. Injection in onAttach must come before viewModel is first
 * read, because its factory is an injected field. The binding and the recovery answer line exist
 * only between onCreateView and onDestroyView, and showPage, processState and processEffect return
 * early once they are cleared.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationContract.Action
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationContract.Effect
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationContract.State
import com.evsanor.pressreader.android.accounts.databinding.AuthorizationSocialBinding
import com.evsanor.pressreader.android.accounts.databinding.AuthorizationSocialRectButtonBinding
import com.evsanor.pressreader.android.accounts.databinding.AuthorizationSocialRoundButtonBinding
import com.evsanor.pressreader.android.accounts.databinding.AuthorizationTextBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.core.UserNotification
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The built-in sign-in dialog (authorization_social): its first page signs in by e-mail and password
 * (the navigation's device authorization checker activates the account on this device), leads to
 * password recovery and to registration, and lists the social sign-in options of the client
 * configuration; its second page recovers a password by e-mail.
 */
class AuthorizationFragment : BaseDialogFragment() {

    /**
     * Factory for viewModel; it is set only in onAttach, so the viewModel delegate must not be
     * read before then.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var userNotification: UserNotification

    /**
     * Created on first read through the injected factory and kept for the fragment's life, so it
     * survives the view being rebuilt.
     */
    private val viewModel: AuthorizationViewModel by viewModels { viewModelProvider }

    /**
     * Non-null only while the view exists; onDestroyView sets it back to null so no handler
     * reaches destroyed views.
     */
    private var binding: AuthorizationSocialBinding? = null
    /**
     * The recovery answer line: inflated on the first answer, reused for later ones, and dropped
     * with the view.
     */
    private var recoveryText: AuthorizationTextBinding? = null
    /**
     * Built again in each onViewCreated; both the sign-in button and the social sign-in callback
     * hand their credentials to it.
     */
    private lateinit var checker: DeviceAuthorizationChecker
    /**
     * Holds the social sign-in requests that return a disposable, so onDestroyView can stop them
     * with the view.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the injected fields before onCreate, so the viewModels factory is ready when
        // viewModel is first read.
        AccountsComponent.component.injectAuthorizationFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AuthorizationSocialBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val email = view.findViewById<EditText>(R.id.authorization_email)
        val password = view.findViewById<EditText>(R.id.authorization_password)
        // The callback given here closes the dialog when either the e-mail path or the social path
        // has authorized the account.
        checker = ServiceLocator.getInstance().navigationController.buildDeviceAuthorizationChecker(requireActivity())
            .setAuthorization { _, _ -> finish() }
        binding.authorizationDialogToolbar.dialogTitle.setText(R.string.sing_in)
        binding.authorizationDialogToolbar.dialogClose.setOnClickListener { finish() }
        binding.authorizationDialogToolbar.dialogBack.setOnClickListener { showPage(SIGN_IN_PAGE) }
        view.findViewById<View>(R.id.authorization_sign_in).setOnClickListener {
            // The e-mail is trimmed but the password is sent as typed, so spaces at its ends are
            // kept.
            checker.authorize(email.text.toString().trim(), password.text.toString(), null)
        }
        view.findViewById<View>(R.id.authorization_recovery_open).setOnClickListener {
            // The typed e-mail is carried over, trimmed, so the recovery page starts filled in.
            binding.authorizationRecovery.recoveryUserNameEdit.setText(email.text.toString().trim())
            showPage(RECOVERY_PAGE)
        }
        view.findViewById<View>(R.id.authorization_create_account).setOnClickListener {
            // Registration takes this dialog's place (and leads back to it).
            ServiceLocator.getInstance().navigationController.openRegistration(dialogRouter, arguments, -1)
            finish()
        }
        binding.authorizationRecovery.recoveryBtnRecovery.setOnClickListener {
            // Only starts the request; its progress and answer come back through the view state
            // collected below.
            viewModel.setAction(Action.RecoveryAction(binding.authorizationRecovery.recoveryUserNameEdit.text.toString().trim()))
        }
        // Collected in the view lifecycle scope, so collection stops at onDestroyView and never
        // runs against a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { processState(it) }
        }
        // A second coroutine is needed because each collect suspends for as long as its flow runs.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effect.collect { processEffect(it) }
        }
        // Sent on every view creation, so a rebuilt view gets its social buttons again.
        viewModel.setAction(Action.BindNewSocialOptions)
    }

    /**
     * Page 0 is sign-in and page 1 recovery; the back arrow shows only on recovery, where it leads
     * back to sign-in.
     */
    private fun showPage(page: Int) {
        val binding = binding ?: return
        binding.viewFlipper.displayedChild = page
        binding.authorizationDialogToolbar.dialogBack.isVisible = page == RECOVERY_PAGE
        binding.authorizationDialogToolbar.dialogTitle.setText(
            if (page == RECOVERY_PAGE) R.string.authorization_recover_password else R.string.sing_in
        )
    }

    /**
     * In progress shows the spinner and disables the button so a second request cannot start;
     * success and error then write the answer line, and Idle or any other state only hides the
     * spinner, enables the button and returns.
     */
    private fun processState(state: State) {
        val recovery = binding?.authorizationRecovery ?: return
        recovery.recoveryProgressbar.isVisible = state == State.RecoveryInProgressState
        recovery.recoveryBtnRecovery.isEnabled = state != State.RecoveryInProgressState
        val text = when (state) {
            is State.RecoveryStateSuccess -> getString(R.string.authorization_recovery_sent, state.userName)
            is State.RecoveryStateError -> state.error.message ?: getString(R.string.error_network_error)
            else -> return
        }
        // The answer is a line of text under the recovery button.
        val line = recoveryText ?: AuthorizationTextBinding.inflate(layoutInflater, recovery.recoveryViewFrame, true)
            .also { recoveryText = it }
        // A later answer replaces the text of the same line rather than adding another line.
        line.root.text = text
    }

    private fun processEffect(effect: Effect) {
        val binding = binding ?: return
        when (effect) {
            is Effect.SocialOptionProvided -> {
                // The container, divider and label are nullable in the binding; without the
                // container no buttons are drawn and the divider and label are left as they are.
                val container = binding.authorizationContainer ?: return
                // Cleared first, so a repeated effect replaces the buttons rather than adding a
                // second set.
                container.removeAllViews()
                // Buttons are added in the map's iteration order.
                effect.map.values.forEach { provider -> container.addView(socialButton(container, provider)) }
                // The divider and label show only when there is at least one option; for an empty
                // map both are hidden.
                binding.signInDivider?.isVisible = effect.map.isNotEmpty()
                binding.signInLabel?.isVisible = effect.map.isNotEmpty()
            }
            is Effect.OnServiceChanged -> effect.provider?.let { requestSocialLogin(it) }
            Effect.DisableAccountAdd -> {
                // No more accounts may be added: the sign-in form stays, disabled, with the reason.
                listOf(R.id.authorization_email, R.id.authorization_password, R.id.authorization_sign_in, R.id.authorization_create_account)
                    .forEach { binding.root.findViewById<View>(it).isEnabled = false }
                // Hiding the social buttons too leaves no enabled sign-in path on the page.
                binding.authorizationContainer?.isVisible = false
                binding.root.findViewById<TextView>(R.id.authorization_message).setText(R.string.authorization_account_add_disabled)
            }
        }
    }

    /** The primary provider's wide button, or another provider's round logo with its name. */
    private fun socialButton(container: ViewGroup, provider: SocialSingInProvider): View {
        val context = container.context
        // Both button kinds route the click through the view model, which sends the provider back
        // as OnServiceChanged to start its sign-in.
        val onClick = View.OnClickListener { viewModel.setAction(Action.OnServiceChangeRequired(provider)) }
        return if (provider.isPrimary) {
            AuthorizationSocialRectButtonBinding.inflate(layoutInflater, container, false).authorizationSocialRectButtonButton.apply {
                text = provider.title
                contentDescription = provider.getContentDescription(context)
                setIconResource(provider.iconResource)
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, provider.colorResource))
                setTextColor(ContextCompat.getColor(context, provider.textColorResource))
                setOnClickListener(onClick)
            }
        } else {
            // Inflated unattached; the caller adds the whole item, logo and title, to the
            // container.
            val round = AuthorizationSocialRoundButtonBinding.inflate(layoutInflater, container, false)
            round.authorizationSocialRoundButtonOvalButton.apply {
                setImageResource(provider.iconResource)
                setColor(ContextCompat.getColor(context, provider.colorResource))
                setBorderColor(ContextCompat.getColor(context, provider.borderColorResource))
                contentDescription = provider.getContentDescription(context)
                setOnClickListener(onClick)
            }
            round.authorizationSocialRoundButtonText.text = provider.title
            round.root
        }
    }

    /** The provider's own sign-in; the key it gives back activates its account on this device. */
    private fun requestSocialLogin(provider: SocialSingInProvider) {
        // Without a primary service the request is dropped and nothing is shown.
        val service = ServiceLocator.getInstance().serviceManager.primaryService ?: return
        // Looked up before the request, so the error callback writes its message without going
        // through the binding.
        val messageView = binding?.root?.findViewById<TextView>(R.id.authorization_message)
        // A returned disposable is tracked so onDestroyView stops the request; a null result is
        // just not tracked.
        provider.requestLogin(requireActivity(), service, false, null, object : SocialSingInProvider.SocialSingInProviderCallback {
            override fun onAuthorized(authKey: String, isUserNew: Boolean) {
                // The key goes to the same checker as e-mail sign-in, so success also closes the
                // dialog.
                checker.authorizeByAuthKey(authKey, null)
            }

            override fun onError(message: String) {
                messageView?.text = message
            }
        })?.let { disposables.add(it) }
    }

    override fun onDestroyView() {
        // clear, not dispose, so the same container accepts new requests if the view is created
        // again.
        disposables.clear()
        binding = null
        recoveryText = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the view model, which hands it to the client configuration
        // repository's social sign-in handling.
        viewModel.setAction(Action.SocialNetworkActivityResult(requestCode, resultCode, data))
    }

    companion object {
        /**
         * Child indexes in the view flipper; they must match the order of its pages in the layout.
         */
        private const val SIGN_IN_PAGE = 0
        private const val RECOVERY_PAGE = 1

        @JvmStatic
        fun newInstance(args: Bundle?): AuthorizationFragment = AuthorizationFragment().apply { arguments = args }
    }
}
