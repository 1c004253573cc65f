package ch.welvalia.internal.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.log.logError
import ch.welvalia.StringResourceIds

fun Activity.openMailto(mailData: Uri) {
    // startActivity throws when no app handles the mail URI; that failure becomes a toast instead
    // of a crash.
    runCatching {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = mailData
        }
        startActivity(intent)
    }.onFailure {
        Toast.makeText(this, StringResourceIds.error_email_app_not_found, Toast.LENGTH_LONG).show()
        logError("Email application not found.")
    }
}
