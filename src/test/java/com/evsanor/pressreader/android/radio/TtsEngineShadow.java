package com.evsanor.pressreader.android.radio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * A device's text-to-speech engine with a voice installed, on Robolectric's shadow (which keeps what it is given to
 * speak, each utterance done at once): the engine binds and reports success, as Android's does once connected, and
 * plays a silence for its length on the looper's clock; what {@code stop()} cut short reports no end.
 */
@Implements(TextToSpeech.class)
public class TtsEngineShadow extends ShadowTextToSpeech {

    private int stops;

    @Implementation
    @Override
    protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine,
                                   String packageName, boolean useFallback) {
        super.__constructor__(context, listener, engine, packageName, useFallback);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(TextToSpeech.SUCCESS));
        }
    }

    @Implementation
    protected int playSilentUtterance(long durationInMs, int queueMode, String utteranceId) {
        int stopsThen = stops;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            UtteranceProgressListener listener = getUtteranceProgressListener();
            if (listener != null && stops == stopsThen && !isShutdown()) {
                listener.onDone(utteranceId);
            }
        }, durationInMs);
        return TextToSpeech.SUCCESS;
    }

    @Implementation
    @Override
    protected int stop() {
        stops++;
        return super.stop();
    }
}
