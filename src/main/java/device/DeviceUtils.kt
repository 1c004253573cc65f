package device

import android.content.Intent
import android.speech.tts.TextToSpeech
import com.evsanor.pressreader.android.di.ServiceLocator

/**
 * What the device itself can do.
 */
object DeviceUtils {
    /** Whether a text-to-speech engine is installed, so articles can be listened to on the device. */
    @JvmStatic
    fun isListenAvailable(): Boolean {
        val context = ServiceLocator.getInstance().context ?: return false
        return context.packageManager
            .queryIntentServices(Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0)
            .isNotEmpty()
    }
}
