/*
 * Displays the post-purchase sign-up prompt and reports both its display and the sign-up choice to
 * analytics. Fields are injected in onCreate, the view and its close and sign-up handlers are
 * built in onCreateView, and showDialog adds the fragment under TAG.
 */
package ch.welvalia.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import account.CreateAccountPrompter
import app.binding.CreateAccountDialogBinding
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.internal.remoteconfig.RemoteConfig
import javax.inject.Inject

/**
 * The sign-up prompt that CreateAccountPrompter shows after an in-app purchase by a user who is not
 * signed in: "create an account" starts the Auth0 sign-up and arms the prompter, which reports the
 * account once the sign-in completes.
 */
class CreateAccountDialogFragment : AppCompatDialogFragment() {

    @Inject
    lateinit var createAccountDialogManager: CreateAccountPrompter

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var remoteConfig: RemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields are set before any later
        // step reads them.
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CreateAccountDialogBinding.inflate(inflater, container, false)
        // Closing only dismisses; neither the prompter nor analytics hear of it.
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.signUpButton.setOnClickListener {
            analytics.trackAnalyticsEvent(AnalyticsEvent.SignUpPopupAfterPurchaseSelected())
            // Arming the prompter before the sign-up starts lets it report the account when that
            // sign-in later completes.
            createAccountDialogManager.enableAccountPrompt()
            createAccountDialogManager.auth.loginWithSignUp(requireActivity())
            dismiss()
        }
        // Logged each time the view is created, so a recreated dialog counts as shown again.
        analytics.trackAnalyticsEvent(AnalyticsEvent.SignUpPopupAfterPurchaseShown())
        return binding.root
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "CreateAccountDialogFragment"
    }
}
