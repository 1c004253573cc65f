package com.evsanor.pressreader.android.oem.home

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ch.welvalia.WelvaLiaApplication
import com.evsanor.pressreader.android.core.net.XmlSaxShadow
import com.evsanor.pressreader.android.oem.Main
import com.google.firebase.provider.FirebaseInitProvider
import contentserver.ContentServer
import epaperservices.EpaperServicesServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * What the e-paper tests share: the app's own Application (which boots the SDK) against the stand-ins, and the
 * SDK's main screen [Main] as the e-paper entry opens it, on a device with its storage mounted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class, shadows = [XmlSaxShadow::class])
abstract class EpaperAppTest {
    private val content = ContentServer()
    private val epaper = EpaperServicesServer()

    @Before
    fun startServers() {
        content.start(ContentServer.PORT)
        epaper.start(EpaperServicesServer.DEFAULT_PORT)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.welvalia.firebaseinitprovider")
    }

    @After
    fun stopServers() {
        content.stop()
        epaper.stop()
    }

    protected fun openMain(): Main = startMain().get()

    protected fun startMain(): ActivityController<Main> = Robolectric.buildActivity(Main::class.java).setup()

    /** Runs the main looper (the SDK's requests run on its own threads) until [until] holds, at most ~10 s. */
    protected fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    protected fun Main.texts(): List<String> = texts(window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown view with that text (or the nearest clickable parent, as a finger would). */
    protected fun Main.tap(text: String) {
        var view: View? = find(window.decorView, text) ?: error("Nothing shows \"$text\": ${texts()}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The screens on the main and dialog routers, and the ones they hold. */
    protected fun Main.screens(): List<Fragment> = supportFragmentManager.fragments.flatMap { screens(it) }

    private fun screens(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { screens(it) }
}
