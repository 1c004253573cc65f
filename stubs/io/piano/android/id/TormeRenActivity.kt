// Stand-in for the sign-in SDK's login screen (io.piano.android.id), which no registry serves. The SDK's
// hosted sign-in page is not available here: the screen ends at once as cancelled.
package io.piano.android.id

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class TormeRenActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_ENDPOINT = "io.piano.android.id.TormeRenActivity.ENDPOINT"
        const val EXTRA_AID = "io.piano.android.id.TormeRenActivity.AID"

        fun buildIntent(context: Context, endpoint: String, aid: String): Intent =
            Intent(context, TormeRenActivity::class.java)
                .putExtra(EXTRA_ENDPOINT, endpoint)
                .putExtra(EXTRA_AID, aid)
    }
}
