/*
 * Times the frame the reader is viewing and passes each finished frame to a reading-map entity.
 * When the entity's addFrame returns true, a clone of the entity goes to the service and the
 * entity's frames are cleared. setNewFrame closes the previous frame before taking the new one.
 * Time between startReadingMapPausingTime and stopReadingMapPausingTime is subtracted from the
 * reading duration. finish closes the last frame and sends any frames still held.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap

import com.evsanor.pressreader.android.core.analytics.readingmap.model.BaseFrame
import com.evsanor.pressreader.android.core.analytics.readingmap.model.ReadingMapEntity
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig

class ReadingMapHelper(
    private val readingMapEntity: ReadingMapEntity?,
    private val service: ReadingMapService?
) {
    var currentFrame: BaseFrame? = null
        private set

    /**
     * Set at construction and changed only by startReadingMapPlayingTime; reset() leaves it alone,
     * so a frame's duration counts from the latest such call.
     */
    private var startPlayingTime: Long = System.currentTimeMillis()
    /**
     * Zero means no pause is open, which stopReadingMapPausingTime checks before adding anything.
     */
    private var startHideTime: Long = 0
    private var hideDuration: Long = 0

    /**
     * Read once, on first use; if there is no config it is 0, and since viewing time is never
     * negative, no frame is then dropped.
     */
    private val debounce: Int by lazy {
        SmartFlowConfig.getInstance().value?.pageViewDebounceTimeout ?: 0
    }

    private fun reset() {
        currentFrame = null
        startHideTime = 0
        hideDuration = 0
    }

    private fun sendCurrentFrame() {
        if (currentFrame != null) {
            val viewingDuration =
                (System.currentTimeMillis() - startPlayingTime).coerceAtLeast(0)

            // Frames viewed for less than the debounce timeout are dropped
            if(viewingDuration - debounce < 0) {
                // Example: with a 500 ms debounce, a 300 ms view gives -200, so the frame is
                // discarded and nothing is sent.
                reset()
                return
            }

            currentFrame?.setStartTime(
                ReadingMapEntity.getSimpleDateFormat().format(startPlayingTime)
            )
            currentFrame?.setDuration(viewingDuration)
            // Example: 10000 ms viewed with 3000 ms of closed pauses gives 7000; a pause still
            // open at this point is not subtracted.
            currentFrame?.setReadingDuration(viewingDuration - hideDuration)
            if (readingMapEntity?.addFrame(currentFrame) == true) {
                // A clone is sent because the same entity's frames are cleared on the next line
                // while the service handles the entity on another thread.
                service?.processStatisticsAsync(readingMapEntity.clone())
                readingMapEntity.clearFrames()
            }

            reset()
        }
    }

    /**
     * Closes the current frame, then passes the entity itself, not a clone, to the service if any
     * frames remain.
     */
    fun finish() {
        sendCurrentFrame()
        readingMapEntity?.let {
            if (!it.frames.isNullOrEmpty()) {
                service?.processStatisticsAsync(it)
            }
        }
    }

    /**
     * true ends a pause and false starts one.
     */
    fun readingStatStartStop(start: Boolean) {
        if (start) {
            stopReadingMapPausingTime()
        } else {
            startReadingMapPausingTime()
        }
    }

    fun setNewFrame(currentFrame: BaseFrame?) {
        sendCurrentFrame()
        this.currentFrame = currentFrame
    }

    fun startReadingMapPausingTime() {
        // A second call before a stop overwrites the start, so only the later part of the pause is
        // counted.
        startHideTime = System.currentTimeMillis()
    }

    fun startReadingMapPlayingTime() {
        startPlayingTime = System.currentTimeMillis()
    }

    fun stopReadingMapPausingTime() {
        // Only closes a pause that was started, so repeated stop calls add nothing.
        if (startHideTime > 0) {
            val pauseTimeDiff = (System.currentTimeMillis() - startHideTime).coerceAtLeast(0)
            hideDuration += pauseTimeDiff
            startHideTime = 0
        }
    }
}
