/*
 * Lets the user ask for account deletion by email. A caller stores the current activity and shows
 * a confirmation dialog; accepting it builds a mailto link from remote config and string resources
 * and opens it. The activity is held weakly, so setActivity must run before any other call, and
 * once that activity is gone the dialog and mail steps do nothing.
 */
package account

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import app.crypto.RemoteConfigReader
import app.log.LogUtils
import auth.AuthManager
import ch.welvalia.ConfigKey
import ch.welvalia.StringResourceIds
import ch.welvalia.internal.extensions.openMailto
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import java.lang.ref.WeakReference
import javax.inject.Inject

class AccountDeletionHelper @Inject constructor(private val auth: AuthManager) {

    /**
     * Uninitialized until setActivity, so calling clearActivity or showConfirmationDialog first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: WeakReference<AppCompatActivity>

    private val supportEmail: String?
        get() = RemoteConfigReader.getValue(ConfigKey.ACCOUNT_DELETION_SUPPORT_MAIL) as String?

    private val encodedEmailBody: String?
        get() {
            // The body resource is a format string filled, in order, with the user's id, email and
            // display name, then percent-encoded for the mailto query.
            return activity.get()?.getString(StringResourceIds.ACCOUNT_DELETION_EmailBody)?.let {
                Uri.encode(it.format(auth.userState.userId, auth.userState.email, auth.userState.displayName))
            }
        }

    private val encodedEmailSubject: String?
        get() {
            return Uri.encode(activity.get()?.getString(StringResourceIds.ACCOUNT_DELETION_EmailSubject))
        }

    private fun sendDeletionEmail(activity: Activity) {
        // Each getter is re-read on every access, so the URI is built first and kept only if all
        // three parts are non-empty; otherwise a null part would appear in the link as the text
        // null.
        val mailToUri = "mailto:${supportEmail}?subject=${encodedEmailSubject}&body=${encodedEmailBody}".toUri().takeIf {
            // The infix and does not short-circuit, so all three parts are always evaluated.
            supportEmail.isNotNullNorEmpty() and
                    encodedEmailSubject.isNotNullNorEmpty() and
                    encodedEmailBody.isNotNullNorEmpty()
        }

        // Without a usable URI nothing is opened and only an error is logged.
        mailToUri?.let { activity.openMailto(it) } ?: LogUtils.logError(this, "Email, subject or message is null or empty")
    }

    fun clearActivity() {
        activity.clear()
    }

    fun setActivity(activity: AppCompatActivity) {
        this.activity = WeakReference(activity)
    }

    fun showConfirmationDialog() {
        activity.get()?.let { activity ->
            AlertDialog.Builder(activity)
                    .setTitle(StringResourceIds.ACCOUNT_DELETION_ALERT_Title)
                    .setMessage(StringResourceIds.ACCOUNT_DELETION_ALERT_Description)
                    .setPositiveButton(StringResourceIds.ACCOUNT_DELETION_ALERT_Accept) { _, _ -> sendDeletionEmail(activity) }
                    .setNegativeButton(StringResourceIds.ACCOUNT_DELETION_ALERT_Cancel) { _, _ -> }
                    .show()
        }
    }
}
