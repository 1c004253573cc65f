/*
 * Speech paces, each given as a percent of normal rate, from 50 to 200.
 */
package com.evsanor.pressreader.android.radio.player.tts

enum class Pace(val value: Int) {
    SLOW(50),
    REGULAR(100),
    FAST(150),
    THE_FASTEST(150 + 50)
}
