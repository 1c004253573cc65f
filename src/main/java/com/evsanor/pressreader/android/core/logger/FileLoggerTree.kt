/*
 * Timber tree that turns each log call into a java.util.logging record and pushes it through a
 * subject. The subject's subscriber writes each record to rotating files under the internal logs
 * directory on the computation scheduler.
 */
package com.evsanor.pressreader.android.core.logger

import android.content.Context
import android.util.Log
import com.evsanor.pressreader.android.core.DataStorageHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.io.File
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.SimpleFormatter

class FileLoggerTree(context: Context) : Timber.Tree() {

    internal var handler: FileHandler? = null
        private set
    private val subject: PublishSubject<LogRecord>

    init {
        subject = PublishSubject.create()

        // the log file handler is opened when the subject gets subscribed
        val stream = subject.doOnSubscribe {
            try {
                val logDir = File(DataStorageHelper.getInternalDir(context), "logs")
                logDir.mkdir()
                // Files are named log0 to log2, each up to 5 MB, and are appended to across runs;
                // FileHandler also keeps a .lck lock file beside them.
                handler = FileHandler(File(logDir, "log%g").absolutePath, 1024 * 1024 * 5, 3, true)
                handler?.setFormatter(SimpleFormatter())
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }.observeOn(Schedulers.computation())

        // Subscribing here runs the doOnSubscribe block at once, so the handler exists before the
        // first record; if opening failed it stays null and records are dropped.
        stream.subscribe({ r -> handler?.publish(r) }
            , { e -> Timber.e(e) })
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val level: Level
        when (priority) {
            Log.INFO -> level = Level.INFO
            Log.WARN -> level = Level.WARNING
            Log.ERROR -> level = Level.SEVERE
            else -> level = Level.ALL
        }

        // Subjects need serialized onNext calls, so log calls from several threads are funneled
        // through this lock.
        synchronized(subject) { subject.onNext(LogRecord(level, tag + ": " + message)) }
    }
}
