/*
 * Formats log messages, prefixes them with optional tags and the caller's file, line and method
 * taken from the current stack trace, and writes them to Android's Log and to every registered
 * custom logger. logError and logInfo make an untagged TaggedLogger per call, while withTags makes
 * one with a tag path. info and error first drop records below minimumLogLevel, then buildRecord
 * sets the shared traceIndex and builds a LogRecord2 in createRecord under a class-wide lock. The
 * finished record goes to the custom loggers before Log.i or Log.e writes it.
 */
package app.logging2

import android.text.TextUtils
import android.util.Log
import java.util.Collections
import java.util.HashSet
import java.util.IllegalFormatException
import java.util.Locale

@Suppress("unused", "SpellCheckingInspection")
object AppLog {

    private val CUSTOM_LOGGERS =
        Collections.synchronizedSet(HashSet<CustomLogger>())

    /**
     * Filters by level: info logs only while this is 2 or less, error while it is 4 or less, so
     * the default 0 passes both and 3 drops info but keeps error.
     */
    var minimumLogLevel = 0
        private set

    @JvmStatic
    fun logError(s: String?, vararg params: Any?) = withTags().errorQuiet(s, *params)

    @JvmStatic
    fun logInfo(s: String?, vararg params: Any?) = withTags().infoQuiet(s, *params)

    @JvmStatic
    @Suppress("MemberVisibilityCanBePrivate")
    fun withTags(vararg flowsKey: String?) = TaggedLogger(*flowsKey)

    /**
     * Fixes a tag prefix and a stack depth once in init and reuses them for every record it logs.
     */
    class TaggedLogger(vararg tags: String?) {

        private val tag: String

        private val callerIndex: Int

        // A non-null throwable has its stack trace appended on a new line, so Log and the custom
        // loggers see the trace inside the text; with null the text is returned as is and may be
        // null.
        private fun withThrowableMessage(text: String?, throwable: Throwable?) =
            throwable?.let { "$text\n${Log.getStackTraceString(it)}" } ?: text


        // Joins the tags into a bracketed path, e.g. ("net", "retry") gives " [net > retry]"; a
        // null tag is joined as "null", and no tags give an empty prefix.
        private fun keepText(tags: Array<out String?>) =
            if (tags.isEmpty()) "" else String.format(
                Locale.getDefault(), " [%s]", tags.joinToString(" > ")
            )

        init {
            // Index of the caller's frame in the stack trace
            if (tags.isNotEmpty()) {
                tag = keepText(tags)
                // traceIndex is shared by all TaggedLogger instances, so each record sets it
                // from callerIndex under a lock before reading the frame. Adding or removing a
                // call level between the caller and createRecord moves the right frame.
                callerIndex = 7
            } else {
                tag = ""
                callerIndex = 8
            }
        }

        // The lock covers only setting traceIndex and createRecord; logLevel is set and the custom
        // loggers run after it is released, and each logger gets the throwable overload only when
        // a throwable was passed.
        private fun buildRecord(
            level: Int,
            raw: String?,
            throwable: Throwable?,
            vararg args: Any?
        ) = synchronized(TaggedLogger::class.java) {
            traceIndex = callerIndex
            createRecord(tag, withThrowableMessage(raw, throwable), args, throwable)
        }
                .apply {
                    logLevel = level
                    AppLog.CUSTOM_LOGGERS.forEach {
                        if (this.throwable == null) it.log(logLevel, text)
                        else it.log(logLevel, text, this.throwable)
                    }
                }

        fun infoQuiet(str: String?, vararg params: Any?) = info(str, null, *params)

        fun errorQuiet(str: String?, vararg params: Any?) = error(str, null, *params)

        // Returns 0 when the level filter drops the record, otherwise the result of Log.i; text!!
        // holds because createRecord always builds text with String.format.
        fun info(str: String?, throwable: Throwable?, vararg params: Any?) = if (AppLog.minimumLogLevel > 2) 0 else buildRecord(
            2, str, throwable, *params
        ).let { Log.i(it.tag, it.text!!) }

        fun error(str: String?, throwable: Throwable?, vararg params: Any?) = if (AppLog.minimumLogLevel > 4) 0 else buildRecord(
            4, str, throwable, *params
        )
            .let { Log.e(it.tag, it.text!!) }

        companion object {
            /**
             * Shared by all instances; only buildRecord writes it, inside the class lock, and the
             * caller helpers read it while that lock is still held.
             */
            private var traceIndex = 8

            private fun createRecord(
                tag: String,
                raw: String?,
                args: Array<out Any?>,
                throwable: Throwable?
            ): LogRecord2 {
                val trace = Thread.currentThread().stackTrace
                val record = LogRecord2()
                record.tag = tag + String.format(
                    Locale.getDefault(), "(%s:%d).%s() ",
                    callerFileName(trace, true),
                    callerLineNumber(trace),
                    callerMethodName(trace)
                )
                // Formatting through "%s" turns a null message into the string "null", so text is
                // never null.
                record.text = String.format(
                    Locale.getDefault(), "%s",
                    formatMessage(raw, args)
                )
                record.throwable = throwable
                return record
            }

            /**
             * Always called with java set to true, so the name ends in ".java" whatever language
             * the calling class was written in.
             */
            private fun callerFileName(stackTrace: Array<StackTraceElement>, java: Boolean) =
                simpleFileName(stackTrace[traceIndex].className, java)

            /**
             * The raw text is returned unformatted when there are no args or the text is empty, so
             * a lone "%" is kept literally. A format error also falls back to the raw text.
             */
            private fun formatMessage(raw: String?, args: Array<out Any?>) = if (args.isEmpty()
                || TextUtils.isEmpty(raw)
            ) raw else
                try {
                    // raw is non-null here because TextUtils.isEmpty already covered null.
                    String.format(Locale.getDefault(), raw!!, *args)
                } catch (e: IllegalFormatException) {
                    raw
                }

            private fun callerLineNumber(stackTrace: Array<StackTraceElement>) =
                stackTrace[traceIndex].lineNumber

            private fun callerMethodName(stackTrace: Array<StackTraceElement>) =
                cleanMethodName(stackTrace[traceIndex].methodName)

            /**
             * Keeps what follows the last dot, so "app.x.Foo" gives "Foo" and "app.x.Foo$Bar"
             * gives "Foo$Bar"; a name without a dot stays whole because lastIndexOf returns -1.
             */
            private fun simpleFileName(className: String, java: Boolean) =
                className.substring(className.lastIndexOf('.') + 1) + if (java) ".java" else ""

            /**
             * The underscore index is taken after "$" becomes "->", so the cut lands in the
             * same string. For example, "a$b_c" gives cleaned "a->b_c", underscoreAt 4, and the
             * result "a->b".
             */
            private fun cleanMethodName(methodName: String): String {
                val cleaned = methodName.replace("\\$".toRegex(), "->")
                val underscoreAt = cleaned.indexOf('_')
                return if (underscoreAt > 0) cleaned.substring(0, underscoreAt) else cleaned
            }
        }

    }

    /**
     * Mutable holder filled in two steps: createRecord sets tag, text and throwable, then
     * buildRecord sets logLevel.
     */
    class LogRecord2 {
        var logLevel = 0
        var tag: String? = null
        var text: String? = null
        var throwable: Throwable? = null
    }
}
