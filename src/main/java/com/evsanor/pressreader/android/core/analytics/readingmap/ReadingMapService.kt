/*
 * Sends reading-map entities either straight through the articles API or, with no network, into a
 * local table as serialized frames; both paths run on the default thread pool.
 * processStatisticsAsync chooses the path from the network state when it is called.
 * sendOfflineStatistics later pushes every stored row, then deletes the table's contents. Inserts
 * and the replay both lock this service instance, so a store cannot interleave with a replay.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap

import android.database.Cursor
import com.google.gson.JsonParser
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.ThreadPool
import com.evsanor.pressreader.android.core.ThreadPool.TagedRunnable
import com.evsanor.pressreader.android.core.analytics.readingmap.model.ReadingMapEntity
import com.evsanor.pressreader.android.core.analytics.readingmap.trx.ReadingMapDbAdapter
import com.evsanor.pressreader.android.core.net.ReadArticlesApi
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReadingMapService @Inject constructor(private val articlesApi: ReadArticlesApi) {

    companion object {
        private const val TAG = "ReadingMapService"
    }

    /**
     * Runs on a worker thread and checks validity again before stamping the date and sending the
     * type with the full serialized entity.
     */
    private fun pushStatistics(readingMapEntity: ReadingMapEntity) {
        if (!readingMapEntity.isValid) {
            return
        }
        readingMapEntity.updateDateBeforePush()
        articlesApi.pushStatistics(readingMapEntity.type, readingMapEntity.serialize())
    }

    private fun pushStatisticsAsync(readingMapEntity: ReadingMapEntity) {
        ThreadPool.getDefault().execute(pushStatisticsTask(readingMapEntity))
    }

    private fun pushStatisticsTask(readingMapEntity: ReadingMapEntity): TagedRunnable {
        return object : TagedRunnable(TAG) {
            override fun run() {
                pushStatistics(readingMapEntity)
            }
        }
    }

    /**
     * Uses the same lock as the replay task, so a row cannot be inserted while the table is being
     * read and cleared.
     */
    private fun storeStatistics(readingMapEntity: ReadingMapEntity) {
        synchronized(this) { ReadingMapDbAdapter.insert(readingMapEntity.type, readingMapEntity.serializeFrames()) }
    }

    private fun storeStatisticsAsync(readingMapEntity: ReadingMapEntity) {
        ThreadPool.getDefault().execute(storeStatisticsTask(readingMapEntity))
    }

    private fun storeStatisticsTask(readingMapEntity: ReadingMapEntity): TagedRunnable {
        return object : TagedRunnable(TAG) {
            override fun run() {
                storeStatistics(readingMapEntity)
            }
        }
    }

    /**
     * Invalid entities are dropped here and are neither pushed nor stored.
     */
    fun processStatisticsAsync(readingMapEntity: ReadingMapEntity) {
        if (!readingMapEntity.isValid) {
            return
        }
        if (NetworkConnectionManager.isNetworkAvailable()) {
            pushStatisticsAsync(readingMapEntity)
        } else {
            storeStatisticsAsync(readingMapEntity)
        }
    }

    /**
     * Does nothing when offline, leaving stored rows for a later call.
     */
    fun sendOfflineStatistics() {
        if (!NetworkConnectionManager.isNetworkAvailable()) {
            return
        }
        ThreadPool.getDefault().execute(object : TagedRunnable(TAG) {
            // The lock returns the block's value, and the closing Unit gives run the return type
            // it needs.
            override fun run() = synchronized(this@ReadingMapService) {
                val cursor: Cursor? = ReadingMapDbAdapter.getData()

                if (cursor != null) {
                    cursor.use {
                        val typeColumn = cursor.getColumnIndex("type")
                        val messageColumn =
                            cursor.getColumnIndex("message")
                        while (cursor.moveToNext()) {
                            try {
                                // Each row yields an entity built from the row's type alone; the
                                // stored frames JSON is parsed and passed to serialize.
                                val entity =
                                    ReadingMapEntity.createEntity(cursor.getInt(typeColumn))
                                entity.updateDateBeforePush()
                                articlesApi.pushStatistics(
                                    cursor.getInt(typeColumn),
                                    entity.serialize(
                                        JsonParser().parse(
                                            cursor.getString(
                                                messageColumn
                                            )
                                        )
                                    )
                                )
                            } catch (e: Throwable) {
                                // A row that fails to parse or push is logged and skipped, and the
                                // loop moves on.
                                Timber.e(e)
                            }
                        }
                    }
                    // Runs after every row has been tried, including any that threw, so a failed
                    // row is removed too.
                    ReadingMapDbAdapter.delete()
                }
                Unit
            }
        })
    }


}
