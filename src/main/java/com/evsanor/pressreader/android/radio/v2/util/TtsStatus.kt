package com.evsanor.pressreader.android.radio.v2.util

import android.speech.tts.TextToSpeech

/**
 * True for the results of TextToSpeech.setLanguage that leave the language unusable: its data is
 * missing or the engine does not support it.
 */
fun isTtsStatusLanguageNotSupported(status: Int): Boolean =
    status == TextToSpeech.LANG_MISSING_DATA || status == TextToSpeech.LANG_NOT_SUPPORTED
