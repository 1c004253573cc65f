package app.tormeren

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * A social sign-in that the login screen can hand over to: its name and the screen that signs in.
 */
interface LoginProvider {
    val name: String

    fun createIntent(context: Context, extras: Bundle): Intent
}
