/*
 * Accumulates summed word-length values in 12 ranges for one language and pace, then averages them
 * and saves them in SharedPreferences.
 */
package com.evsanor.pressreader.android.radio.player.tts

import android.content.SharedPreferences

class TtsModelImage(
    val language: String,
    val pace: Pace,
    private val prefs: SharedPreferences
) {

    companion object {
        const val RANGES = 12
        const val PREF_NAME = "model_image"
    }

    /**
     * Preference key, for example model_en_150 for English at FAST pace.
     */
    private val name = "model_${language}_${pace.value}"
    private val ranges = Array(RANGES) { 0.0 }
    /**
     * Number of samples added to each range, used to turn the sums into averages.
     */
    private val rangeCount = Array(RANGES) { 0 }

    val speechRate: Double by lazy {
        pace.value / 100.0
    }

    /**
     * Averages each range; a range without samples returns its raw value, 0.0.
     */
    fun buildCurrentRanges(): Array<Double> {
        return Array(RANGES) {
            if (rangeCount[it] == 0) ranges[it] else (ranges[it] / rangeCount[it])
        }
    }

    /**
     * Saves the averages joined with ", " without clearing the sums; apply writes asynchronously.
     */
    fun persist() {
        prefs.edit()
            .putString(
                name,
                ranges.mapIndexed { idx, value -> if (rangeCount[idx] == 0) value else value / rangeCount[idx] }.joinToString()
            )
            .apply()
    }

    /**
     * The index must be 0 to 11. For example, two calls at index 3 with sums 4.0 and 6.0 average
     * to 5.0.
     */
    fun updateModelIndices(index: Int, wordsLen: List<Double>) {
        rangeCount[index]++
        ranges[index] += wordsLen.sum()
    }
}
