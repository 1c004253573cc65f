package app.logger

/**
 * A handler that LoggerConfig may hold beside logcat.
 */
interface Logger
