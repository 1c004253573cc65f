/*
 * Sends errors to the Android log under the tag Parsely and discards warnings and debug messages.
 */
package app.telemetry

import android.util.Log

object ParselyLogger : Logger {
    override fun error(message: String, throwable: Throwable?) {
        Log.e("Parsely", message, throwable)
    }

    override fun warn(message: String) {}

    override fun debug(message: String) {
    }

}
