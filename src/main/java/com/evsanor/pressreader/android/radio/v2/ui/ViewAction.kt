/*
 * Closed set of actions a view sends: setup with lifecycle owner and arguments, PDF controller
 * setup, string commands, media-session clearing, license purchase.
 */
package com.evsanor.pressreader.android.radio.v2.ui

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

sealed interface ViewAction {
    class Init(val lifecycleOwner: LifecycleOwner, val args: Bundle) : ViewAction

    class InitPdfController(val cid: String, val date: String) : ViewAction

    class SendCommand(val command: String) : ViewAction

    object ClearMediaSession : ViewAction

    object LicensePurchased : ViewAction
}
