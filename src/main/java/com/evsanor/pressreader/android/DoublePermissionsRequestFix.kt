package com.evsanor.pressreader.android

// Process-wide flag telling whether the permission request has already been made
class DoublePermissionsRequestFix {
    companion object {
        /**
         * Held in a companion object, so it resets only when the process restarts.
         */
        var permissionsWasRequested  = false
    }
}
