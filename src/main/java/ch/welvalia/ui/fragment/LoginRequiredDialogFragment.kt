package ch.welvalia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.activity.BaseActivity2
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources

/**
 * Tells a signed-out reader that bookmarks need an account, and opens the sign-in or sign-up page
 * of the host screen's AuthManager.
 */
class LoginRequiredDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.dialog_login_required, container, false).apply {
            findViewById<Button>(IdResources.loginButton).setOnClickListener { onLoginRequired(signUp = false) }
            findViewById<Button>(IdResources.signupButton).setOnClickListener { onLoginRequired(signUp = true) }
        }

    private fun onLoginRequired(signUp: Boolean) {
        val activity = activity as? BaseActivity2 ?: return
        if (signUp) activity.auth.loginWithSignUp(activity) else activity.auth.login(activity)
        dismiss()
    }
}
