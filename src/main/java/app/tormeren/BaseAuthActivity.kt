/*
 * Provides a base for auth activities. It fetches the SDK's auth client when the activity is
 * created and hands results back to the caller as an Intent, either an OAuth provider name with
 * its token or a serialized error.
 */
package app.tormeren

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity

internal abstract class BaseAuthActivity : AppCompatActivity() {

    @VisibleForTesting
    internal lateinit var client: AuthClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        client = TormeRenSdk.getInstance()
    }

    /**
     * This uses client, so it must run after onCreate, because the lateinit field is unset before
     * then. The throwable is mapped by AuthClient.map before it is serialized, and the result code
     * is RESULT_FIRST_USER.
     */
    open fun onError(throwable: Throwable) {
        setResult(
            Activity.RESULT_FIRST_USER, Intent().putExtra(
                "io.piano.android.id.TormeRenActivity.ERROR", client.serialize(AuthClient.map(throwable))
            )
        )
    }

    open fun returnOAuthResult(providerName: String, oauthResponse: String?) {
        setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("io.piano.android.id.OAUTH_PROVIDER_NAME", providerName)
                .putExtra("io.piano.android.id.OAUTH_PROVIDER_TOKEN", oauthResponse)
        )
    }
}
