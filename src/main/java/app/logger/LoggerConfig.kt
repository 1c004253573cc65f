/*
 * Logger settings that can only be created through Builder, whose build() supplies defaults: the
 * tag "RingLogger" as name, DEBUG level, default ModuleNames and an empty handler list.
 */
package app.logger

class LoggerConfig private constructor(
    val name: String,
    val level: LogLevel,
    val moduleNames: ModuleNames,
    val handlers: List<Logger>
) {

    class Builder {
        private var tag = "RingLogger"
        private var level = LogLevel.DEBUG
        private var moduleNames = ModuleNames()
        private val handlers = mutableListOf<Logger>()

        fun build(): LoggerConfig = LoggerConfig(tag, level, moduleNames, handlers)

    }
}
