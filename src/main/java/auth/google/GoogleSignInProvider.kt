/*
 * Supplies a login provider identified by its constant name, whose intent always opens one fixed
 * sign-in activity, whatever the extras.
 */
package auth.google

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.tormeren.LoginProvider
import io.piano.android.id.google.GoogleSignInActivity

internal class GoogleSignInProvider : LoginProvider {
    companion object {
        const val NAME = "google"
    }

    override val name: String = NAME

    override fun createIntent(context: Context, extras: Bundle)= Intent(context, GoogleSignInActivity::class.java)
}
