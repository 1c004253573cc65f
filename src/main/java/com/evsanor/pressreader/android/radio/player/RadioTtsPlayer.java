/*
 * Adapts a TtsPlayer to the RadioPlayer interface by forwarding each playback call to it. Speech
 * callbacks are reported to the supplied Handler as bare messages with fixed codes.
 * initMediaPlayer creates the wrapped player, so it must run before any other method; every other
 * method dereferences mTextToSpeechPlayer.
 */
package com.evsanor.pressreader.android.radio.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.radio.model.RadioArticle;
import com.evsanor.pressreader.android.radio.player.tts.TtsPlayer;

public class RadioTtsPlayer implements RadioPlayer {
    private Handler mHandler;
    private TtsPlayer mTextToSpeechPlayer;

    public RadioTtsPlayer(Handler handler) {
        mHandler = handler;
    }

    @Override
    public long getCurrentPosition() {
        return mTextToSpeechPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mTextToSpeechPlayer.getDuration();
    }

    @Override
    public int getSpeechRate() {
        return mTextToSpeechPlayer.getCurrentSpeechRate();
    }

    @Override
    public void initMediaPlayer(Context context, String language, boolean playListen) {
        // The initial speech rate comes from user settings at creation time; setSpeechRate changes
        // it later.
        mTextToSpeechPlayer = new TtsPlayer(context, language, ServiceLocator.getInstance().getUserSettings().getPlaybackRate(), playListen, new TtsPlayer.TextToSpeachListener() {

            @Override
            public void onTextToSpeechNotInitialized() {
                // The player is paused before the message is posted, so the handler already sees a
                // stopped player.
                pause();
                mHandler.sendMessage(Message.obtain(null, 103));
            }

            @Override
            public void onLanguageInstallationRequested() {
                pause();
                mHandler.sendMessage(Message.obtain(null, 104));
            }

            @Override
            public void onArticleCompleted() {
                mHandler.sendMessage(Message.obtain(null, 102));
            }

            @Override
            public void onDurationRecalculated() {
                mHandler.sendMessage(Message.obtain(null, 106));
            }

            @Override
            public void onInitialized() {

            }
        });
    }


    @Override
    public boolean isPlaying() {
        // Playing is derived only from the wrapped player's paused flag.
        return !mTextToSpeechPlayer.isPlayPaused();
    }

    @Override
    public void pause() {
        mTextToSpeechPlayer.pause();
    }

    @Override
    public void release() {
        // release stops the player, clears its data and shuts it down, while reset only clears its
        // data and leaves the engine running.
        mTextToSpeechPlayer.stop();
        mTextToSpeechPlayer.clearData();
        mTextToSpeechPlayer.shutdown();

    }

    @Override
    public void reset() {
        mTextToSpeechPlayer.clearData();

    }

    @Override
    public void seekTo(long progress) {
        mTextToSpeechPlayer.seekTo(progress);
    }

    @Override
    public void setDataSource(Context context, RadioArticle article) throws Exception {
        // When the article has no inner article, the language falls back to "en" and setData still
        // receives null.
        mTextToSpeechPlayer.setLanguage(article.getArticle() != null
                ? article.getArticle().getLanguageIso()
                : "en");
        mTextToSpeechPlayer.setData(article.getArticle());
        // The message is sent only after the language and data are set, so a handler reacting to
        // it sees the new article loaded.
        mHandler.sendMessage(Message.obtain(null, 105));
    }

    @Override
    public void setSpeechRate(int rate) {
        mTextToSpeechPlayer.setSpeechRate(rate);
    }

    @Override
    public void start() {
        mTextToSpeechPlayer.play();
    }
}
