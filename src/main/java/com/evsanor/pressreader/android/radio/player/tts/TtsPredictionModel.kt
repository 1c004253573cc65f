/*
 * Estimates how long text-to-speech playback of a list of text parts takes, and maps between
 * elapsed time and part index. onNewWord times each spoken word with the wall clock, minus paused
 * time, and queues its duration under that word. predict(Int) passes the queued durations to the
 * model image by word bucket, then sums the image's per-bucket ranges plus fixed punctuation
 * pauses over the remaining parts. findPosition and jumpTo reuse the same estimate to seek, and
 * processNewPortion must supply parts before word callbacks arrive.
 */
package com.evsanor.pressreader.android.radio.player.tts

import kotlin.math.abs

class TtsPredictionModel {
    /**
     * Estimated played time in milliseconds at the end of the last part, set by predict(Int).
     */
    var prediction = 0
    var parts = listOf<String>()
    private var _modelImage: TtsModelImage? = null
    var sentenceIndex = 0
    private val _words: LinkedHashMap<String, MutableList<Double>> = LinkedHashMap()
    /**
     * Durations not yet passed to the model image; emptied on each predict(Int) call.
     */
    private val _newWords: LinkedHashMap<String, MutableList<Double>> = LinkedHashMap()
    private val _punctuations = ".,:;-/\\()"
    private var _previousWord = ""
    var totalTimePlayed = 0
    private var _puntcuation = false
    /**
     * Time spent on words of the current sentence, without punctuation pauses; subtracted from
     * seek estimates so the part already heard is not counted twice.
     */
    private var _sentencePlayedDuration: Long = 0
    /**
     * Holds the pause start time between pause and resume, then the pause length until onNewWord
     * consumes it.
     */
    private var beenPaused: Long = 0

    fun setModelImage(modelImage: TtsModelImage) {
        // The outgoing image is persisted before it is replaced.
        _modelImage?.persist()
        _modelImage = modelImage
    }

    fun predict(_index: Int) {
        sentenceIndex = _index
        // sentenceIndex moves even for an out-of-range index, but prediction then stays unchanged.
        if (_index >= parts.size) {
            return
        }
        // Feed the newly measured word durations into the model, bucketed by word kind and length
        for (word in _newWords) {
            val index = when {
                word.key.toDoubleOrNull() != null -> 10
                word.key.toIntOrNull() != null -> 10
                "*~%".contains(word.key) -> 11
                // Example: the seven-letter word "reading" falls into bucket 2.
                word.key.length in 0..3 -> 0
                word.key.length in 4..5 -> 1
                word.key.length in 6..7 -> 2
                word.key.length in 8..9 -> 3
                word.key.length in 10..11 -> 4
                word.key.length in 12..13 -> 5
                word.key.length in 14..15 -> 6
                word.key.length in 16..17 -> 7
                else -> 8
            }
            _modelImage?.updateModelIndices(index, word.value)
        }
        _newWords.clear()
        // Without a model image there are no ranges, and prediction keeps its old value.
        val ranges: Array<Double> = _modelImage?.buildCurrentRanges() ?: return
        prediction = predict(
            StringTokens(parts.subList(_index, parts.size).joinToString()),
            ranges
        ) + totalTimePlayed
    }

    /**
     * Pause markers cost fixed times, other words their bucket's range truncated to Int, and
     * punctuation adds fixed pauses: two commas and one dot add 2*200+300 = 700.
     */
    private fun predict(tokens: StringTokens, currentRanges: Array<Double>): Int {
        val result: Int = tokens.words.sumBy {
            val number: Number = when {
                it == "<paragraph_pause>" -> 250
                it == "<article_pause>" -> 2000
                it.toDoubleOrNull() != null -> currentRanges[10]
                it.toIntOrNull() != null -> currentRanges[10]
                "*~%".contains(it) -> currentRanges[11]
                it.length in 0..3 -> currentRanges[0]
                it.length in 4..5 -> currentRanges[1]
                it.length in 6..7 -> currentRanges[2]
                it.length in 8..9 -> currentRanges[3]
                it.length in 10..11 -> currentRanges[4]
                it.length in 12..13 -> currentRanges[5]
                it.length in 14..15 -> currentRanges[6]
                it.length in 16..17 -> currentRanges[7]
                else -> currentRanges[8]
            }
            number.toInt()
        }
        return result + (tokens.commas + tokens.dashes) * PUNCTUATION_SHORT + tokens.dots * PUNCTUATION
    }

    private var _prevTimestamp: Long = 0

    private fun getSystemTimeInMillis(): Long {
        return System.currentTimeMillis()
    }

    // Walks sentences forward or backward from the current one until the predicted time reaches the target
    fun findPosition(target: Long): Int {
        // Returns -1 when no model image is set.
        val ranges: Array<Double> = _modelImage?.buildCurrentRanges() ?: return -1
        var i = 0
        var currTime: Long = totalTimePlayed.toLong()
        var prevTime: Long = 0
        var nextTime: Long = 0
        if (target > currTime) {
            // Example: currTime 10000, target 13000; one part predicts 2000 (12000), two parts
            // 3500 (13500), so the loop stops at i = 2, and 13500 is closer, so i stays 2.
            while (currTime + nextTime < target && sentenceIndex + i < parts.size - 1) {
                i++
                prevTime = nextTime
                nextTime = predict(
                    StringTokens(parts.subList(sentenceIndex, sentenceIndex + i).joinToString()),
                    ranges
                ) - _sentencePlayedDuration

            }
            i = minOf(i, parts.size - 1 - sentenceIndex)
            if (abs(target - (currTime + prevTime)) < abs(target - (currTime + nextTime))) {
                i--
            }
        } else {
            // A target equal to currTime lands here and returns sentenceIndex, since the loop does
            // not run.
            while (currTime - nextTime > target && sentenceIndex + i > 0) {
                i--
                prevTime = nextTime
                nextTime = predict(
                    StringTokens(parts.subList(sentenceIndex + i, sentenceIndex).joinToString()),
                    ranges
                ) - _sentencePlayedDuration
            }
            if (i < 0 && abs(target - (currTime - prevTime)) < abs(target - (currTime - nextTime))) {
                i++
            }
        }
        return sentenceIndex + i
    }

    fun jumpTo(newIndex: Int) {
        val fromIndex = minOf(newIndex, sentenceIndex)
        val toIndex = maxOf(newIndex, sentenceIndex)
        val tokens = StringTokens(parts.subList(fromIndex, toIndex).joinToString())
        val isSeekForward = newIndex > sentenceIndex
        val ranges: Array<Double> = _modelImage?.buildCurrentRanges() ?: return
        totalTimePlayed = predict(tokens, ranges)
            .minus(_sentencePlayedDuration)
            .toInt()
            .let {
                // Jumping to the first part resets played time to 0; otherwise the skipped parts'
                // estimate is added or removed.
                if (newIndex == 0) 0 else if (isSeekForward) totalTimePlayed + it else totalTimePlayed - it
            }
        predict(newIndex)
    }

    fun onNewSentence() {
        _sentencePlayedDuration = 0
    }

    fun onNewWord(start: Int, end: Int) {
        val currentTimestamp: Long = getSystemTimeInMillis()
        // With _prevTimestamp 1000, a 400 ms pause and now 2000, timePlayed is 600.
        val timePlayed = currentTimestamp - (_prevTimestamp + beenPaused)
        beenPaused = 0
        // Duration of the previous word without the pause after a punctuation mark
        var wordDuration = timePlayed
        if (_puntcuation) wordDuration -= PUNCTUATION
        wordDuration = maxOf(wordDuration, 0)
        // Counts the full interval, punctuation pause included, scaled by the speech rate, or 1.0
        // without a model image.
        this.totalTimePlayed += (timePlayed * (_modelImage?.speechRate ?: 1.0)).toInt()
        _sentencePlayedDuration += wordDuration
        _prevTimestamp = currentTimestamp
        // The duration belongs to the word set by the previous callback, not the one at
        // start..end.
        if (!_words.containsKey(_previousWord)) {
            _words[_previousWord] = mutableListOf(wordDuration.toDouble())
            _newWords[_previousWord] = mutableListOf(wordDuration.toDouble())
        } else {
            _words[_previousWord]?.add(wordDuration.toDouble())
            _newWords[_previousWord]?.add(wordDuration.toDouble())
        }
        var e = end
        // end is clamped to the last character, which is left out of the word but checked as
        // punctuation for the next measurement.
        if (e >= parts[sentenceIndex].length) e = parts[sentenceIndex].length - 1
        _previousWord = parts[sentenceIndex].substring(start, e)
        _puntcuation = _punctuations.contains(parts[sentenceIndex][e])
    }

    fun pause() {
        beenPaused = getSystemTimeInMillis()
    }

    fun processNewPortion(portions: List<String>) {
        sentenceIndex = 0
        parts = portions
        // Only the first portion sets _prevTimestamp; later portions keep timing from the last
        // word.
        if (_prevTimestamp == 0L) _prevTimestamp = getSystemTimeInMillis()
        totalTimePlayed = 0
        sentenceIndex = 0
    }

    fun resume() {
        if (beenPaused != 0L)
            // Turns the stored pause start into its length; without a prior pause nothing changes.
            beenPaused = getSystemTimeInMillis() - beenPaused
    }

    companion object {
        const val PUNCTUATION = 300
        const val PUNCTUATION_SHORT = 200
    }
}
