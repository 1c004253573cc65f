/*
 * Login provider registered under the name "facebook". Its createIntent returns an explicit intent
 * that opens FacebookSignInActivity from the given context.
 */
package login.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.tormeren.LoginProvider
import io.piano.android.id.facebook.FacebookSignInActivity

class FacebookLoginProvider : LoginProvider {
    override val name: String = "facebook"

    override fun createIntent(context: Context, extras: Bundle): Intent =
        Intent(context, FacebookSignInActivity::class.java)

    companion object
}
