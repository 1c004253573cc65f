package app.logger

/**
 * The paywall's callers name RingLogger AppLogger.
 */
typealias AppLogger = RingLogger
