package app.logging

import com.onesignal.c3_2

/**
 * Holds one OneSignal log entry with its c3_2.z_2 level.
 */
data class OneSignalLogEvent(
    val level: c3_2.z_2,
    val entry: String
)
