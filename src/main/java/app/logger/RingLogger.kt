/*
 * Global logging entry point. Each call checks the message's level and captures the calling
 * thread's stack trace. That trace is turned into a LogRecord2 naming the caller, and warnings and
 * errors are written to Android logcat under the configured name as tag. Settings are read from
 * config on every call, and config can only be replaced inside this object.
 */
package app.logger

import android.util.Log

object RingLogger {
    var config = LoggerConfig.Builder().build()
        private set

    @JvmStatic
    fun debug(message: String, category: LogCategory = LogCategory.Default) {
        log(LogLevel.DEBUG, message, category)
    }

    @JvmStatic
    fun error(message: String, category: LogCategory = LogCategory.Default) {
        log(LogLevel.ERROR, message, category)
    }

    @JvmStatic
    fun info(message: String, category: LogCategory = LogCategory.Default) {
        log(LogLevel.INFO, message, category)
    }

    @JvmStatic
    fun warning(message: String, category: LogCategory = LogCategory.Default) {
        log(LogLevel.WARN, message, category)
    }

    private fun log(level: LogLevel, message: String, category: LogCategory) {
        val currentLogLevel = config.level

        // Messages whose level priority is below the configured one are dropped before any stack
        // trace work is done.
        if (level.priority < currentLogLevel.priority) {
            return
        }

        val categoryString = category.name
        val currentThread = Thread.currentThread()
        // The trace is taken here, inside the logger, so create can skip the logger's own frames
        // and pick the first frame after them as the caller.
        val stackTrace = currentThread.stackTrace

        LogRecord2.create(message, categoryString, level, stackTrace)?.let {
            config.handlers.forEach { TODO("Loggers doesn't exists yet.") }
            val outputMessage = it.toString()
            val tag = config.name
            when (level) {
                // Debug and info records are not written to logcat.
                LogLevel.DEBUG, LogLevel.INFO -> Unit
                LogLevel.WARN -> Log.w(tag, outputMessage)
                LogLevel.ERROR -> Log.e(tag, outputMessage)
            }
        }
    }
}
