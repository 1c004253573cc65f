package app.telemetry

/**
 * The tracker's log: one logger takes errors, warnings and debug lines; the companion is what the
 * tracker's classes call, and writes through [ParselyLogger].
 */
interface Logger {
    fun error(message: String, throwable: Throwable?)

    fun warn(message: String)

    fun debug(message: String)

    companion object {
        fun log(message: String) = ParselyLogger.debug(message)

        fun info(message: String) = ParselyLogger.debug(message)

        fun error(message: String, throwable: Throwable?) = ParselyLogger.error(message, throwable)
    }
}
