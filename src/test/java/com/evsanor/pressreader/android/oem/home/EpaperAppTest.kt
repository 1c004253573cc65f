package com.evsanor.pressreader.android.oem.home

import account.RunningApp
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.welvalia.IdResources
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.activity.main.MainActivity
import com.evsanor.pressreader.android.NewspaperView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.net.XmlSaxShadow
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationBarController.NavigationBarButtonName
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import com.evsanor.pressreader.android.oem.onboarding.fragment.OemOnboardingFragment
import com.evsanor.pressreader.android.onboarding.PublicationCell
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.view.NavigationBarButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * What the e-paper tests share: the running app (its own Application, which boots the SDK) against the stand-ins, on a
 * device with its storage mounted, and the way in: the app's e-paper tab, as a signed-in web subscriber opens it,
 * starts the SDK's main screen [Main].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class, shadows = [XmlSaxShadow::class])
abstract class EpaperAppTest {
    protected val app = RunningApp()

    @Before
    fun startApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The reader has let the app post notifications (the home's prompt is PushPromptTest's).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.start()
    }

    @After
    fun stopApp() = app.stop()

    /** The device is on Wi-Fi (the SDK's default setting downloads over Wi-Fi only). */
    protected fun onWifi() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** The SDK's library outlives a test (one database for the JVM): the title's issues ordered there leave it again. */
    protected fun deleteOrdered(cid: String) = ServiceLocator.getInstance().myLibraryCatalog.findItemsByCid(cid).forEach { item ->
        item.delete()
        settle { !item.pdfFile.exists() }
    }

    /** The app's main screen, once its bottom bar shows. */
    protected fun appMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main -> settle { bar(main) != null } }

    /** Selects the app's e-paper tab and gives back the activity it started, if any. */
    protected fun ePaperTab(main: MainActivity): Intent? {
        bar(main)!!.selectedItemId = IdResources.menu_page_e_paper
        app.settle()
        return app.nextStarted()
    }

    /** [Main] once its start gates are through and it shows its home (a tap before that is undone by the home). */
    protected fun openMain(): Main =
        startMain().get().also { main -> settle { main.screens().any { it is OemHomeFragment && it.isResumed } } }

    /**
     * [openMain] once the SDK's service is added (ServiceAdded): the article reader (ArticlesView) keeps to the
     * article shown after that.
     */
    protected fun openMainWithService(): Main {
        val added = RxBus.getDefault().observerFor(ServiceAdded::class.java).test()
        return openMain().also { settle { added.valueCount() > 0 } }
    }

    /**
     * A web subscriber (the sign-in stand-in's user, made one by the test's own call) signs in on the app's main screen
     * and taps the e-paper tab, which starts [Main].
     */
    protected fun startMain(passOnboarding: Boolean = true): ActivityController<Main> {
        app.signInServer.subscribe(RunningApp.USER)
        val main = appMain()
        app.signIn(main.auth)
        val intent = ePaperTab(main)
        check(intent?.component?.className == Main::class.java.name) { "the e-paper tab started $intent" }
        return Robolectric.buildActivity(Main::class.java, intent).setup().also { if (passOnboarding) passOnboarding(it.get()) }
    }

    /**
     * The onboarding (enroll_in_onboarding) opens over the home at the SDK's first start, and the home then lists the
     * followed titles: the reader waits for its sections (they come in one after another), scrolls through them
     * following every title offered, and taps Continue.
     */
    protected fun passOnboarding(main: Main) {
        fun list() = main.screens().filterIsInstance<OemOnboardingFragment>()
            .firstNotNullOfOrNull { screen -> screen.view?.let { findView(it) { view -> view is RecyclerView } } } as RecyclerView?
        var count = -1
        var steady = 0
        settle {
            val items = list()?.adapter?.itemCount ?: 0
            steady = if (items == count) steady + 1 else 0
            count = items
            items > 0 && steady >= 20
        }
        val list = list() ?: return
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            list.measure(exactly(list.width), exactly(list.height))
            list.layout(list.left, list.top, list.right, list.bottom)
            val cell = list.findViewHolderForAdapterPosition(position)?.itemView as? PublicationCell
            if (cell != null && !cell.isChecked) cell.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        main.tap("Continue")
        settle { main.screens().none { it is OemOnboardingFragment } }
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    protected fun bar(activity: Activity): BottomNavigationView? =
        findView(activity.window.decorView) { it is BottomNavigationView && it.isShown } as BottomNavigationView?

    protected fun findView(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), match) }
        else -> null
    }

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

    /** Whether the SDK's bottom bar shows that button as the open screen's (selected: its filled icon). */
    protected fun Main.lit(name: NavigationBarButtonName): Boolean =
        findView(window.decorView) { it is NavigationBarButton && it.buttonName == name }!!.isSelected

    /** Taps the shown view with that text (or the nearest clickable parent, as a finger would). */
    protected fun Main.tap(text: String) {
        var view: View? = find(window.decorView, text) ?: error("Nothing shows \"$text\": ${texts()}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /** Taps the shown view with that description (an icon button). */
    protected fun Main.tapDescribed(description: String) {
        val view = findView(window.decorView) { it.isShown && it.contentDescription?.toString() == description }
            ?: error("Nothing shown is described \"$description\": ${texts()}")
        view.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * More -> Sign in: the e-mail and password typed into the SDK's sign-in dialog, then Sign in tapped; signed in once
     * the reader's service is added (ServiceAdded), not only once the screen says so, or refused (its alert shows).
     */
    protected fun Main.signInFromMore(email: String, password: String = "secret") {
        val signedIn = RxBus.getDefault().observerFor(ServiceAdded::class.java).filter { it.service.isRegisteredUser }.test()
        tap("More")
        settle { screens().any { it is MoreFragment } }
        findViewById<TextView>(R.id.sign_in_button).performClick()
        settle { screens().any { it is AuthorizationFragment && it.isResumed } }
        findViewById<EditText>(R.id.authorization_email).setText(email)
        findViewById<EditText>(R.id.authorization_password).setText(password)
        findViewById<TextView>(R.id.authorization_sign_in).performClick()
        settle { signedIn.valueCount() > 0 || (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
    }

    /**
     * [openMain] on Wi-Fi once reader@example.org, subscribed to every paid title (the test's own call; translation is a
     * subscriber's, unlimited so), has signed in from More and translation is on, back on the home with its titles.
     */
    protected fun openMainTranslating(): Main {
        listOf("welv", "wsun").forEach { app.epaper.subscribe("reader@example.org", it) }
        onWifi()
        val main = openMain()
        main.signInFromMore("reader@example.org")
        settle { main.texts().contains("Sign out") && ServiceLocator.getInstance().translationController.isTranslationEnabled.value == true }
        main.tap("Home")
        settle { main.texts().contains("WelvaLia Magazin") }
        return main
    }

    /**
     * The home's "WelvaLia Magazin" tapped orders the issue; once My library has it downloaded (license, PDF, layout, page
     * images, on the SDK's threads), its tap there opens the page reader, given back once it shows a page (or finishes).
     */
    protected fun Main.openIssueInReader(): NewspaperView {
        tap("WelvaLia Magazin")
        val library = ServiceLocator.getInstance().myLibraryCatalog
        settle { library.findItemsByCid("wmag").isNotEmpty() }
        tap("My library")
        settle { texts().contains("WelvaLia Magazin") }
        fun ready() = library.run { resetLoaded(); findItemsByCid("wmag").single().isReady }
        repeat(3) { settle { ready() } }
        tap("WelvaLia Magazin")
        val reader = Robolectric.buildActivity(NewspaperView::class.java, shadowOf(this).nextStartedActivity).setup().get()
        repeat(3) { settle { reader.renderView?.currentPage != null || reader.isFinishing } }
        return reader
    }

    /** The screens on the main and dialog routers, and the ones they hold. */
    protected fun Main.screens(): List<Fragment> = supportFragmentManager.fragments.flatMap { screens(it) }

    private fun screens(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { screens(it) }
}
