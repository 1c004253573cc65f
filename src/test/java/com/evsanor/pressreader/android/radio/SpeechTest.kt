package com.evsanor.pressreader.android.radio

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.service.media.MediaBrowserService
import androidx.test.core.app.ApplicationProvider
import com.evsanor.pressreader.android.core.net.XmlSaxShadow
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.radio.v2.service.RadioService
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/**
 * The radio's text-to-speech tests: the reader chose the device's own voice, Android's text-to-speech
 * ([TtsEngineShadow] on Robolectric's shadow) reads, and the radio service runs as Android binds it. Each test
 * is a class of its own (a JVM each): the radio's repository and service connection outlive a test in the SDK's
 * statics, and [RadioTest]'s listens give WelvaLia Magazin the services' radio.
 */
@Config(shadows = [XmlSaxShadow::class, MediaSessionHostShadow::class, MediaSessionHostShadow.ControllerShadow::class, TtsEngineShadow::class])
abstract class SpeechTest : EpaperAppTest() {

    protected var service: ServiceController<RadioService>? = null

    /** Android binds the radio screen's media browser to RadioService, which runs in this process. */
    protected fun hostRadioService() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val component = ComponentName(context, RadioService::class.java)
        val intent = Intent(MediaBrowserService.SERVICE_INTERFACE).setComponent(component)
        val controller = Robolectric.buildService(RadioService::class.java, intent).create().also { service = it }
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, component, controller.get().onBind(intent))
    }

    /** On Wi-Fi, with the device's own voice chosen (an English voice installed). */
    @Before
    fun chooseTheLocalVoice() {
        onWifi()
        ServiceLocator.getInstance().userSettings.setLocalTtsEngine(true)
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
    }

    @After
    fun stopRadio() {
        service?.destroy()
        ServiceLocator.getInstance().userSettings.setLocalTtsEngine(false)
        deleteOrdered("wmag")
    }

    protected fun spoken(): List<String> = ShadowTextToSpeech.getLastTextToSpeechInstance()
        ?.let { Shadow.extract<ShadowTextToSpeech>(it).spokenTextList }.orEmpty()
}
