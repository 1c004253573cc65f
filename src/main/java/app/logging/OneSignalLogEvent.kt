package app.logging

import com.onesignal.OneSignal

/**
 * Holds one OneSignal log entry with its OneSignal.LOG_LEVEL level.
 */
data class OneSignalLogEvent(
    val level: OneSignal.LOG_LEVEL,
    val entry: String
)
