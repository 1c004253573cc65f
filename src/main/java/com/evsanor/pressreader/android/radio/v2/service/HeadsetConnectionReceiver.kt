package com.evsanor.pressreader.android.radio.v2.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * Hears the headphones being unplugged (audio becoming noisy) and runs [onDisconnected], so the
 * radio pauses instead of playing out loud.
 */
class HeadsetConnectionReceiver(private val onDisconnected: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            onDisconnected()
        }
    }
}
