package app.core

import app.logger.LogCategory

/**
 * The shared Paywall log category that Paywall and PaywallViewModel pass to AppLogger.
 */
val logger: LogCategory.Paywall by lazy { LogCategory.Paywall }
