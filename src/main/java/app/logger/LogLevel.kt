package app.logger

/**
 * Levels of RingLogger; records below the configured level's [priority] are dropped.
 */
enum class LogLevel(val priority: Int) {
    DEBUG(0),
    INFO(1),
    WARN(2),
    ERROR(3)
}
