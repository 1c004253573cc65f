/*
 * Reads an article aloud through the Android TextToSpeech engine, one portion at a time. setData
 * splits the article into an ordered list of portions: pause markers, the title and each sentence.
 * playLineByLine speaks the portion at _currentPosition, and the utterance listener's onDone moves
 * the index forward and speaks the next one. A prediction model follows sentences and word ranges
 * to report elapsed time and estimated duration. The model is rebuilt whenever language or pace
 * changes. Nothing is spoken until the engine's init callback accepts the language and opens a
 * latch.
 */
package com.evsanor.pressreader.android.radio.player.tts

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.radio.v2.util.isTtsStatusLanguageNotSupported
import timber.log.Timber
import java.text.BreakIterator
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch

/**
 * One TextToSpeech instance is created per player, bound to the engine named by GOOGLE_TTS_ENGINE;
 * listener may be null, and every callback to it is null-safe.
 */
class TtsPlayer(
    private val context: Context, language: String, private val initialPlaybackRate: Int,
    private val forceEnLanguage: Boolean, private val listener: TextToSpeachListener?
) {

    private var _articleUID: String? = null
    private var _currentPosition = 0
    /**
     * onDone advances _currentPosition only while this is true. stop() clears it, so the next
     * play() repeats the interrupted portion instead of skipping it.
     */
    private var _isPartFinished = false
    private var _language: Locale? = null
    private lateinit var _textToSpeechObject: TextToSpeech
    /**
     * Counted down once in onInit, and only when the language check passes. If init fails, it
     * stays closed, and play() never reaches playLineByLine.
     */
    private val _ttsEngineInitialization = CountDownLatch(1)
    private val _textToSpeechPortions: MutableList<String> = ArrayList()
    /**
     * Starts false, so onInit begins playback by itself; calling pause() before init prevents
     * that.
     */
    private var isPlayPaused = false
    private var currentSpeechRate: Int
    private var _systemDefaultRate: Float
    private val _speechParams = Bundle()
    private var _model: TtsPredictionModel? = null

    init {
        currentSpeechRate = initialPlaybackRate
        // For example, forceEnLanguage or an empty language gives English, while "de" gives
        // Locale("de").
        _language = if (forceEnLanguage || TextUtils.isEmpty(language))Locale.ENGLISH else Locale(language)
        // The secure setting is a percentage, so a stored 150 becomes 1.5f; if the setting is
        // absent, DEFAULT_SPEED 100 gives 1.0f.
        _systemDefaultRate = Settings.Secure.getInt(this.context.getContentResolver(), "tts_default_rate", DEFAULT_SPEED) / 100.0f

        val languageCode = _language?.language ?: Locale.ENGLISH.language
        // The rate must equal a Pace value exactly; any other rate falls back to REGULAR for the
        // model's estimates.
        val paceValue = Pace.values().find { it.value == initialPlaybackRate } ?: Pace.REGULAR
        val modelImage = TtsModelImage(languageCode, paceValue, this.context.getSharedPreferences("model_image", Context.MODE_PRIVATE))
        _model = TtsPredictionModel().apply { setModelImage(modelImage) }

        _textToSpeechObject = TextToSpeech(this.context, object : TextToSpeech.OnInitListener {
            override fun onInit(status: Int) {
                if (status != TextToSpeech.SUCCESS) {
                    listener?.onTextToSpeechNotInitialized()
                    safeShutdown()
                    return
                }
                var result: Int
                try {
                    result = _textToSpeechObject.setLanguage(_language)
                } catch (e: Throwable) {
                    Timber.e(e)
                    // An exception becomes a status one below LANG_MISSING_DATA, which then goes
                    // through the same support check as a returned result.
                    result = TextToSpeech.LANG_MISSING_DATA - 1
                }
                // With forceEnLanguage, an unsupported result is ignored, and playback goes ahead
                // with English.
                if (!forceEnLanguage && isTtsStatusLanguageNotSupported(result)) {
                    safeShutdown()
                    listener?.onLanguageInstallationRequested()
                } else {
                    listener?.onInitialized()
                    _textToSpeechObject.apply {
                        // The user rate scales the system default: a default of 1.0f and a rate of
                        // 125 give 1.25f.
                        setSpeechRate(1.0f * _systemDefaultRate * initialPlaybackRate / 100)
                        stop()
                    }
                    _ttsEngineInitialization.countDown()
                    if (!isPlayPaused) play()
                }
            }
        }, GOOGLE_TTS_ENGINE)

        _textToSpeechObject.setOnUtteranceProgressListener(object : UtteranceProgressListener() {

            override fun onStart(utteranceId: String) {
            }

            override fun onDone(utteranceId: String) {
                // The index moves on only for a portion that was actually handed to the engine and
                // not stopped since.
                if (_isPartFinished) _currentPosition++
                _model?.sentenceIndex = _currentPosition
                if (!isPlayPaused) {
                    // With 6 portions, finishing index 5 makes the position 6, equal to the size,
                    // so the article completes; any earlier index chains to the next portion.
                    if (_currentPosition == _textToSpeechPortions.size && _isPartFinished) {
                        listener?.onArticleCompleted()
                    } else {
                        playLineByLine()
                    }
                }
            }

            override fun onError(utteranceId: String) {
            }

            override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
                super.onRangeStart(utteranceId, start, end, frame)
                // Word ranges let the model track progress inside the current sentence.
                _model?.onNewWord(start, end)
            }
        })

    }

    private val isInitialized: Boolean
        get() = _ttsEngineInitialization.count == 0L

    private fun playLineByLine() {
        // The bounds check keeps a late onDone past the last portion, or a call before init, from
        // speaking.
        if (_textToSpeechPortions.isNotEmpty() && _currentPosition < _textToSpeechPortions.size && !isPlayPaused && isInitialized) {
            val string = _textToSpeechPortions[_currentPosition]
            _model?.onNewSentence()
            _model?.predict(_currentPosition)
            listener?.onDurationRecalculated()
            // Markers are matched by string equality, so a sentence whose text equals a marker
            // would play as silence.
            val isParagraph = string == PARAGRAPH_PAUSE
            // QUEUE_FLUSH drops anything queued. Every portion shares the article UID as utterance
            // id, so position is tracked only through _currentPosition.
            if (isParagraph) _textToSpeechObject.playSilentUtterance(
                PARAGRAPH_DELAY.toLong(),
                TextToSpeech.QUEUE_FLUSH,
                _articleUID
            ) else if (string == ARTICLE_PAUSE) _textToSpeechObject.playSilentUtterance(
                ARTICLE_DELAY.toLong(),
                TextToSpeech.QUEUE_FLUSH,
                _articleUID
            ) else _textToSpeechObject.speak(
                string,
                TextToSpeech.QUEUE_FLUSH,
                _speechParams,
                _articleUID
            )

            _isPartFinished = true
        }
    }

    private fun safeShutdown() {
        _textToSpeechObject.shutdown()
    }

    /**
     * Stops the engine and empties the portion list, so a later play() has nothing to speak until
     * setData is called.
     */
    fun clearData() {
        _textToSpeechPortions.clear()
        _currentPosition = 0
        stop()
    }

    /**
     * Elapsed time comes from the model's totalTimePlayed and is 0 when there is no model.
     */
    val currentPosition: Long
        get() = _model?.totalTimePlayed?.toLong() ?: 0

    fun getCurrentSpeechRate(): Int {
        return currentSpeechRate
    }

    val duration: Long
        get() = _model?.prediction?.toLong() ?: 0

    fun isPlayPaused(): Boolean {
        return isPlayPaused
    }

    /**
     * The flag is set before stopping, so any onDone that follows does not start the next portion.
     */
    fun pause() {
        isPlayPaused = true
        _model?.pause()
        stop()
    }

    fun play() {
        isPlayPaused = false
        _model?.resume()
        if (isInitialized) playLineByLine()
    }

    /**
     * The model maps the requested time to a portion index. Because pause() clears
     * _isPartFinished, play() starts exactly at that index.
     */
    fun seekTo(position: Long) {
        isPlayPaused = true
        pause()
        _currentPosition = _model?.findPosition(position) ?: 0
        _model?.jumpTo(_currentPosition)
        listener?.onDurationRecalculated()
        play()
    }

    /**
     * A title "T" and one line "A. B." produce ARTICLE_PAUSE, "T", PARAGRAPH_PAUSE, "A. ", "B.",
     * PARAGRAPH_PAUSE.
     */
    fun setData(article: Article) {
        _currentPosition = 0
        _textToSpeechPortions.clear()
        _textToSpeechPortions.add(ARTICLE_PAUSE)
        val articleTitle = article.title
        if (articleTitle != null) {
            val title = articleTitle.text
            if (title != null) _textToSpeechPortions.add(title)
        }
        _textToSpeechPortions.add(PARAGRAPH_PAUSE)
        val boundary = BreakIterator.getSentenceInstance(_language)
        _articleUID = article.articleUID
        // The id falls back from articleUID to regionId, then to a random UUID, so utterances
        // always carry a non-null id.
        if (_articleUID == null) {
            _articleUID = article.regionId
            if (_articleUID == null) _articleUID = UUID.randomUUID().toString()
        }
        for (paragraph in article.textLines) {
            boundary.setText(paragraph)
            var start = boundary.first()
            var end = boundary.next()
            // An empty line yields no sentences, but a paragraph pause is still added after it.
            while (end != BreakIterator.DONE) {
                val sentence = paragraph.substring(start, end)
                _textToSpeechPortions.add(sentence)
                start = end
                end = boundary.next()
            }
            _textToSpeechPortions.add(PARAGRAPH_PAUSE)
        }
        _model?.processNewPortion(_textToSpeechPortions)
        _model?.predict(_currentPosition)
        // Before init this only clears the pause flag; onInit starts playback later.
        if (!isPlayPaused) play()
    }

    /**
     * forceEnLanguage is not applied here, and the engine's result for the new language is not
     * checked.
     */
    fun setLanguage(language: String?) {
        _language = if (language != null) Locale(language) else Locale.ENGLISH
        _textToSpeechObject.setLanguage(_language)
        val languageCode = _language?.language ?: Locale.ENGLISH.language
        val paceValue = Pace.values().find { it.value == currentSpeechRate } ?: Pace.REGULAR
        val modelImage = TtsModelImage(languageCode, paceValue, context.getSharedPreferences("model_image", Context.MODE_PRIVATE))
        _model?.setModelImage(modelImage)
        _model?.predict(_currentPosition)
        listener?.onDurationRecalculated()
    }

    fun setSpeechRate(rate: Int) {
        currentSpeechRate = rate
        val languageCode = _language?.language ?: Locale.ENGLISH.language
        val paceValue = Pace.values().find { it.value == rate } ?: Pace.REGULAR
        val modelImage = TtsModelImage(languageCode, paceValue, context.getSharedPreferences("model_image", Context.MODE_PRIVATE))
        _model?.setModelImage(modelImage)
        _model?.predict(_currentPosition)
        listener?.onDurationRecalculated()
        _textToSpeechObject.setSpeechRate(1.0f * _systemDefaultRate * rate / 100)
        // Pausing and resuming restarts the current portion, so the new rate takes effect at once.
        pause()
        play()
    }

    fun shutdown() {
        safeShutdown()
    }

    fun stop() {
        _isPartFinished = false
        _textToSpeechObject.stop()
    }

    interface TextToSpeachListener {
        fun onArticleCompleted()

        /**
         * Called once the TextToSpeech feature is initialized.
         */
        fun onInitialized()

        /**
         * Called when languages need to be installed
         */
        fun onLanguageInstallationRequested()

        /**
         * Called when the TextToSpeech feature could not be initialized.
         */
        fun onTextToSpeechNotInitialized()

        fun onDurationRecalculated()
    }

    companion object {
        /**
         * The marker strings are never spoken; playLineByLine turns them into silences of
         * ARTICLE_DELAY or PARAGRAPH_DELAY milliseconds.
         */
        const val ARTICLE_PAUSE = "<article_pause>"
        const val PARAGRAPH_PAUSE = "<paragraph_pause>"
        const val ARTICLE_DELAY = 2000
        const val PARAGRAPH_DELAY = 250
        private const val DEFAULT_SPEED = 100
        const val GOOGLE_TTS_ENGINE = "com.google.android.tts"
    }

}
