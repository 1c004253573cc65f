/*
 * Exposes one lazily created paywall log category, both at top level and through an object.
 */
package app.core

import app.logger.LogCategory

val logger: LogCategory.Paywall by lazy { LogCategory.Paywall }

/**
 * Callers write PaywallLogging.logger and PaywallLogging.tag().
 */
object PaywallLogging {
    val logger: LogCategory.Paywall get() = app.core.logger

    fun tag(): String = logger.name
}
