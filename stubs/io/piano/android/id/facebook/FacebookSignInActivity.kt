// Stand-in for the sign-in SDK's Facebook sign-in screen (io.piano.android.id.facebook), which no registry
// serves. Facebook sign-in is not available here: the screen ends at once as cancelled.
package io.piano.android.id.facebook

import android.app.Activity
import android.os.Bundle

class FacebookSignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
