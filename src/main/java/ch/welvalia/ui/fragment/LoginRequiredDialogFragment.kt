package ch.welvalia.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.activity.BaseActivity2
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import listeners.LoginDialogHandler
import listeners.LoginDialogShowListener

/**
 * Tells a signed-out reader that bookmarks need an account, and opens the sign-in or sign-up page
 * of the host screen's AuthManager.
 */
class LoginRequiredDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(LoginDialogShowListener(dialog))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val onLogin = LoginDialogHandler(this) as () -> Unit
        return inflater.inflate(LayoutResources.dialog_login_required, container, false).apply {
            findViewById<Button>(IdResources.loginButton).setOnClickListener { onLogin() }
            findViewById<Button>(IdResources.signupButton).setOnClickListener { login(signUp = true) }
        }
    }

    private fun login(signUp: Boolean) {
        val activity = activity as? BaseActivity2 ?: return
        if (signUp) activity.auth.loginWithSignUp(activity) else activity.auth.login(activity)
        dismiss()
    }

    companion object {
        /** The sign-in button: the host screen's sign-in page opens and the dialog closes. */
        @JvmStatic
        fun onLoginRequired(fragment: LoginRequiredDialogFragment): Any = fragment.login(signUp = false)

        /** Shown: the dialog takes the screen's width (a plain dialog wraps its buttons' width). */
        @JvmStatic
        fun onDialogShown(dialog: Dialog, dialogInterface: DialogInterface) {
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
