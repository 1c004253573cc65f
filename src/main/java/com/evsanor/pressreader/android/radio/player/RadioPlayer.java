package com.evsanor.pressreader.android.radio.player;

import android.content.Context;

import com.evsanor.pressreader.android.radio.model.RadioArticle;

/**
 * An engine that reads radio articles aloud: text-to-speech (RadioTtsPlayer) or an audio address
 * (RadioMediaPlayer). Positions and durations are in milliseconds; the speech rate is a percent
 * (100 is the normal pace). The player reports to MediaSessionConnector through its Handler.
 */
public interface RadioPlayer {

    int getSpeechRate();

    void setSpeechRate(int rate);

    long getCurrentPosition();

    long getDuration();

    void initMediaPlayer(Context context, String language, boolean forceUseEnglish);

    boolean isPlaying();

    void pause();

    void release();

    void reset();

    void seekTo(long position);

    void setDataSource(Context context, RadioArticle article) throws Exception;

    void start();
}
