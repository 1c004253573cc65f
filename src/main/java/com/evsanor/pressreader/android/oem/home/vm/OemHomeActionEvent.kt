/*
 * A sealed set of home-screen action events. None of the three cases carries data, so callers tell
 * them apart by type alone.
 */
package com.evsanor.pressreader.android.oem.home.vm

import com.evsanor.pressreader.android.core.ActionEvent

sealed class OemHomeActionEvent : ActionEvent() {
    class RequestNotificationPermission: OemHomeActionEvent()
    class OpenOnboarding : OemHomeActionEvent()

    class ReloadFeed: OemHomeActionEvent()
}
