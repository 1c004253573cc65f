package com.evsanor.pressreader.android.radio.player.tts

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TtsModelImageTest {

    /** The speech model keeps each range's average; a range that had no words yet is stored as 0.0, not NaN. */
    @Test
    fun persistStoresTheAveragesAndZeroForRangesWithoutWords() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("model_image", Context.MODE_PRIVATE)
        val image = TtsModelImage("en", Pace.REGULAR, prefs)
        image.updateModelIndices(0, listOf(100.0, 200.0))
        image.updateModelIndices(0, listOf(100.0))

        image.persist()

        assertEquals((listOf(200.0) + List(11) { 0.0 }).joinToString(), prefs.getString("model_en_100", null))
    }
}
