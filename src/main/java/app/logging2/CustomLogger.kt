package app.logging2

/**
 * A log sink that AppLog hands each record to, beside logcat.
 */
interface CustomLogger {
    fun log(level: Int, text: String?)

    fun log(level: Int, text: String?, throwable: Throwable?)
}
