// Stand-in for the sign-in SDK's Google sign-in screen (io.piano.android.id.google), which no registry
// serves. Google sign-in is not available here: the screen ends at once as cancelled.
package io.piano.android.id.google

import android.app.Activity
import android.os.Bundle

class GoogleSignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
