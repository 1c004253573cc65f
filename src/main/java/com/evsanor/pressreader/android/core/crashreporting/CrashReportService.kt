package com.evsanor.pressreader.android.core.crashreporting

/**
 * Reports an exception that was caught and handled.
 */
interface CrashReportService {
    fun sendHandledException(e: Throwable)
}
