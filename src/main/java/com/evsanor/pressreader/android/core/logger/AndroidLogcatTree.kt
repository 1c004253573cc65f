/*
 * Timber tree that writes to logcat. When full request logging is on, it splits messages of
 * MAX_LOG_LENGTH or more characters into lines and chunks.
 */
package com.evsanor.pressreader.android.core.logger

import android.util.Log
import timber.log.Timber
import kotlin.math.min

class AndroidLogcatTree(private val logFullRequests: Boolean) : Timber.Tree() {
    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }

    private fun outputMessage(priority: Int, tag: String?, message: String) {
        // ASSERT-level messages are not written to logcat
        if (priority == Log.ASSERT) {
            return
        }

        Log.println(priority, tag, message)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!logFullRequests || message.length < MAX_LOG_LENGTH) {
            return outputMessage(priority, tag ?: "Unknown tag", message)
        }

        // this code breaks large message to chunk by MAX_LOG_LENGTH
        val messageLength = message.length
        var newLine = -1

        // Each pass prints one line in chunks. A 9000-char line with no newline goes out as
        // 0-4000, 4000-8000 and 8000-9000, and an empty line between two newlines is printed as an
        // empty message.
        var i = 0
        while (i < messageLength) {
            newLine = message.indexOf('\n', i)
            newLine = if (newLine == -1) messageLength else newLine

            do {
                val end = min(newLine, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)
                outputMessage(priority, tag ?: "Unknown tag", part)
                i = end
            } while (i < newLine)

            // Steps past the newline so it is never printed.
            i++
        }
    }
}
