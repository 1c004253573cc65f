package com.evsanor.pressreader.android.settings

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.accounts.registration.fragment.RequestAccountInfoFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.SignInBrowser

/**
 * The social provider that the client configuration lists (FinancialTimes, on
 * GenericSocialSignIn and ChromeTabGenericSocialSignIn) signs the reader in from the sign-in dialog's button through
 * the services stand-in's external sign-in, in the browser (a request key, its sign-in page, the return to the app);
 * an account that lacks its details is then asked for them (RequestAccountInfoFragment) when an issue is ordered;
 * Twitter signs in through its own page.
 */
class SocialSignInTest : EpaperAppTest() {

    private val services get() = ServiceLocator.getInstance().serviceManager

    /** The issue ordered here leaves the SDK's library again (the SDK's state outlives a test). */
    @After
    fun deleteOrderedIssue() = deleteOrdered("wmag")

    @Test
    fun theProvidersButtonSignsInThroughTheBrowser() {
        val main = openMain()
        signInWithTheProvider(main)
        assertTrue(services.primaryService!!.isRegisteredUser)
        settle { main.screens().none { it is AuthorizationFragment } }
        assertTrue(main.screens().none { it is AuthorizationFragment })
        main.signOut()
    }

    @Test
    fun anAccountWithoutItsDetailsIsAskedForThem() {
        onWifi()
        val main = openMain()
        signInWithTheProvider(main)

        // The sign-in's answer asked for the details (the account has no first name); the next order asks.
        settle { main.screens().none { it is AuthorizationFragment } }
        main.tap("Home")
        settle { main.texts().contains("WelvaLia Magazin") }
        main.tap("WelvaLia Magazin")
        settle { main.screens().any { it is RequestAccountInfoFragment && it.isResumed } }
        main.findViewById<EditText>(R.id.first_name).setText("Rea")
        main.findViewById<EditText>(R.id.last_name).setText("Der")
        main.findViewById<TextView>(R.id.edit_user_info_confirm_button).performClick()
        settle { app.epaper.accounts.profiles["reader@example.org"]?.get("firstName") == "\"Rea\"" }
        assertEquals("\"Der\"", app.epaper.accounts.profiles["reader@example.org"]?.get("lastName"))
        settle { main.screens().none { it is RequestAccountInfoFragment } }
        assertTrue(main.screens().none { it is RequestAccountInfoFragment })
        main.signOut()
    }

    /**
     * Signed out, the SDK takes the new device account's onboarding status (OnboardingStatusController on ServiceAdded:
     * none yet, so the onboarding is taken up again); waited for, so the next test's start passes it and follows the
     * titles again (the new device account follows none).
     */
    private fun Main.signOut() {
        tap("More")
        settle { texts().contains("Sign out") }
        tap("Sign out")
        settle { services.primaryService?.isDeviceAccount == true && !ServiceLocator.getInstance().userSettings.isOnboardingPassed }
    }

    /**
     * Twitter's round button: twitter4j's sign-in (the stand-in's, through twitter4j.properties) opens its page in the
     * SDK's dialog; the page's return to the app's callback gives the access token, which the services turn into the key.
     */
    @Test
    fun twitterSignsInThroughItsPage() {
        val main = openMain()
        main.openSignIn()
        main.tapDescribed("Sign in with Twitter")
        fun webView() = ShadowDialog.getLatestDialog()?.window?.decorView?.let { findView(it) { v -> v is WebView } } as WebView?
        settle { webView() != null }
        val webView = webView()!!
        val back = SignInBrowser(shadowOf(webView).lastLoadedUrl).signIn("reader@example.org", "secret")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(back)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        settle { services.primaryService?.userName == "reader@example.org" }
        assertEquals("reader@example.org", services.primaryService?.userName)
        main.signOut()
    }

    private fun Main.openSignIn() {
        settle { texts().contains("WelvaLia") }
        tap("More")
        settle { screens().any { it is MoreFragment } }
        findViewById<TextView>(R.id.sign_in_button).performClick()
        settle { screens().any { it is AuthorizationFragment && it.isResumed } && texts().contains("Financial Times") }
    }

    /**
     * More -> Sign in, the provider's button: the browser opens the stand-in's sign-in page, which the test's browser
     * fills; its return to the app (ch.welvalia://auth) starts Main, which hands it to the provider.
     */
    private fun signInWithTheProvider(main: Main) {
        main.openSignIn()
        main.tap("Financial Times")
        var page: Intent? = null
        settle { page != null || app.nextStarted().also { page = it } != null }
        assertEquals(Intent.ACTION_VIEW, page?.action)
        assertEquals("ft", page!!.data!!.getQueryParameter("provider"))

        val back = SignInBrowser(page!!.dataString).signIn("reader@example.org", "secret")
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(back)).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(redirect, 0)
        assertEquals(Main::class.java.name, handler?.activityInfo?.name)
        val returned = Robolectric.buildActivity(Main::class.java, redirect).create()
        settle { services.primaryService?.userName == "reader@example.org" }
        assertEquals("reader@example.org", services.primaryService?.userName)
        returned.destroy()
    }
}
