package app.logger

internal data class LogRecord2(
    val level: LogLevel,
    val moduleName: String,
    val category: String,
    val fileName: String?,
    val lineNumber: Int?,
    val methodName: String?,
    val message: String
) {
    /**
     * Example: ERROR, "Paywall", "Default", "Foo.kt", 42, "bar", "x" gives "[E] [Paywall]
     * [Default] [Foo.kt:42] [bar] - x".
     */
    override fun toString(): String {
        val list = mutableListOf<String>()
        list.run {
            add("[${level.name[0]}]")
            add("[$moduleName]")
            add("[$category]")
            if (lineNumber != null) {
                add("[$fileName:${lineNumber}]")
                add("[$methodName]")
            } else {
                add("[${fileName}.${methodName}]")
            }
        }
        return "${list.joinToString(" ")} - $message"
    }

    companion object {
        fun create(message: String, category: String, level: LogLevel, stackTrace: Array<StackTraceElement>): LogRecord2? {
            // No caller frame means no record, and the caller logs nothing.
            val element = findCallerElement(stackTrace) ?: return null
            // A file name containing "SourceFile" is replaced by the class simple name.
            val fileName = if (isUsefulFileName(element.fileName)) {
                element.fileName
            } else {
                findClassSimpleName(element.className)
            }
            val lineNumber = lineNumberOf(element)
            val moduleName = RingLogger.config.moduleNames.displayNameFor(element.className)
            return LogRecord2(
                level = level,
                moduleName = moduleName,
                category = category,
                fileName = fileName,
                lineNumber = lineNumber,
                methodName = element.methodName,
                message = message
            )
        }

        /**
         * Skip some (usually 3) methods to find first useful element.
         *
         * Passing stackTrace from current thread, usually result is collection
         * contains obligatory system elements like [java.lang.Thread.getStackTrace]
         * or [java.lang.VMStack.getThreadStackTrace], our [create] method and then
         * some methods from [RingLogger]. The element right after the last
         * [RingLogger] frame is the caller, and that one is returned.
         */
        private fun findCallerElement(elements: Array<StackTraceElement>): StackTraceElement? {
            // Fewer than 4 frames gives an empty slice and null. findLast skips nested logger
            // frames. If a logger frame is last, getOrNull yields null.
            return elements
                .slice(3 until elements.size)
                .findLast { it.className.contains("com.ringpublishing.logger.RingLogger") }
                ?.let { elements.getOrNull(elements.indexOf(it) + 1) }
        }

        /**
         * When element has no file name, line number will be meaningless.
         */
        private fun lineNumberOf(element: StackTraceElement): Int? {
            // Dropping the line number here makes toString use the dotted form.
            val result = element.lineNumber
            return if (isUsefulFileName(element.fileName)) result else null
        }

        /**
         * When there is no file name, try to find the class handy name:
         * the first dot-separated part of [className] starting with an upper-case
         * letter, e.g. `Button` from `android.widget.Button`.
         */
        private fun findClassSimpleName(className: String): String? {
            return className
                .split(".")
                .firstOrNull { it.isNotEmpty() && it.first().isUpperCase() }
        }

        /**
         * Null, or any name containing "SourceFile", counts as unusable.
         */
        private fun isUsefulFileName(fileName: String?): Boolean {
            return fileName != null && !fileName.contains("SourceFile")
        }
    }
}
