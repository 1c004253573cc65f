package com.evsanor.pressreader.android.oem.paymentoptions

import android.widget.EditText
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.paymentoptions.fragment.BundlePaymentOptionsFragment
import com.evsanor.pressreader.android.oem.paymentoptions.view.BundlePaymentOptionsPublicationsView
import com.evsanor.pressreader.android.publications.adapter.PublicationAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Bundles (bundles_support on): a registered reader who holds a subscription to the Sunday title only
 * (the test's own call) taps the daily's latest issue, which the services refuse and sell by subscription only (no
 * in-app product); its payment options (OrderHelper -> startPaymentFlow -> BundlePaymentOptionsFragment,
 * BundlePaymentOptionsAdapter) offer the bundle that holds the daily: a row with its name, its price per month and its
 * titles, which BundleRepository took from the catalogue. Nothing is bought: the issue stays out of the library.
 */
class BundlePaymentOptionsTest : EpaperAppTest() {

    @Test
    fun aLockedIssueOffersTheBundleWithItsTitles() {
        app.epaper.subscribe("reader@example.org", "wsun")
        val main = openMain()
        main.tap("More")
        settle { main.findViewById<TextView>(R.id.sign_in_button) != null }
        main.findViewById<TextView>(R.id.sign_in_button).performClick()
        settle { main.screens().any { it is AuthorizationFragment && it.isResumed } }
        main.findViewById<EditText>(R.id.authorization_email).setText("reader@example.org")
        main.findViewById<EditText>(R.id.authorization_password).setText("secret")
        main.findViewById<TextView>(R.id.authorization_sign_in).performClick()
        settle { main.screens().none { it is AuthorizationFragment } && main.texts().contains("Sign out") }

        main.tap("Home")
        settle { main.texts().contains("WelvaLia") }
        main.tap("WelvaLia")
        val name = "WelvaLia and WelvaLia am Sonntag, monthly"
        settle { main.texts().contains(name) }
        check(main.texts().contains(name)) { "${main.texts()} ${main.screens()} ${ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text}" }
        val options = main.screens().filterIsInstance<BundlePaymentOptionsFragment>().single()
        assertTrue(main.texts().toString(), main.texts().any { it.contains("15.00") })

        // The bundle's titles: the row's thumbnails, the daily (the issue's title) first.
        val titles = findView(options.requireView()) { it is BundlePaymentOptionsPublicationsView } as BundlePaymentOptionsPublicationsView
        val cids = (titles.itemsRecycler.adapter as PublicationAdapter).currentList.map { (it.firstItem() as HubItem.Newspaper).newspaper.cid }
        assertEquals(listOf("welv", "wsun"), cids)
        assertTrue(ServiceLocator.getInstance().myLibraryCatalog.findItemsByCid("welv").isEmpty())
    }
}
