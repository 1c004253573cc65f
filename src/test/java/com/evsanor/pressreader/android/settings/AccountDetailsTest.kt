package com.evsanor.pressreader.android.settings

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.mapper.account.AccountItemPmMapper
import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckboxView
import com.evsanor.pressreader.android.accounts.settings.fragment.ChangePasswordFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.EditPersonalInfoFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsContract
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsViewModel
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import com.evsanor.pressreader.android.core.autodelivery.ui.AutoDeliveryFragment
import com.evsanor.pressreader.android.core.events.AccountSettingChanged
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.socialSignIn.LinkedSocialProfile
import com.evsanor.pressreader.android.view.presenter.AvatarUploadPresenter
import com.google.android.material.textfield.TextInputLayout
import com.sun.net.httpserver.HttpServer
import epaperservices.EpaperServicesServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicInteger

/**
 * From the e-paper tab: a signed-in reader opens More -> Account (AccountDetailsFragment), edits
 * their personal info (EditPersonalInfoFragment through UserInfoPresenter: the profile PUT) and changes their
 * password (ChangePasswordFragment through ChangePasswordPresenter), which refuses a new password typed twice
 * differently, opens the account's devices (DeviceManagementFragment, get-user-activations), lists and cancels its
 * auto-delivery (AutoDeliveryFragment) and deletes the account.
 */
class AccountDetailsTest : EpaperAppTest() {

    /** The accounts list (AccountItemPmMapper) offers the SDK's online account as one to pick: enabled. */
    @Test
    fun anOnlineAccountIsListedEnabled() {
        openMain()
        val service = ServiceLocator.getInstance().serviceManager.primaryService!!
        assertFalse(service.isOffline)
        assertTrue(AccountItemPmMapper(ServiceLocator.getInstance().serviceReachability).map(service).enabled)
    }

    @Test
    fun theAccountsInfoIsEditedAndItsPasswordChanged() {
        val main = openMain()
        val services = ServiceLocator.getInstance().serviceManager
        val accounts = app.epaper.accounts
        // The SDK's first start (a device account) is over once the home lists the titles.
        settle { main.texts().contains("WelvaLia") }
        main.signInFromMore("reader@example.org")
        settle { services.primaryService?.isRegisteredUser == true && main.texts().contains("Sign out") }
        assertTrue(main.texts().toString(), main.texts().contains("Sign out"))

        // My account: the account's details; its Edit profile, password, devices and auto-delivery rows open the
        // screens below through the navigation (as AccountDetailsFragment does).
        main.tap("My account")
        settle { main.screens().any { it is AccountDetailsFragment && it.isResumed } }
        val service = services.primaryService!!
        val navigation = ServiceLocator.getInstance().navigationController
        navigation.openEditPersonalInfo(NavigationController.getDialogRouter(main), service.id, service.userInfo, -1)
        settle { main.screens().any { it is EditPersonalInfoFragment && it.isResumed } &&
            main.findViewById<EditText>(R.id.edit_email)?.text.toString() == "reader@example.org" }
        main.findViewById<EditText>(R.id.edit_first_name).setText("Rea")
        main.findViewById<EditText>(R.id.edit_nickname).setText("rea")
        main.findViewById<View>(R.id.edit_save).performClick()
        settle { main.screens().none { it is EditPersonalInfoFragment } }
        assertEquals("\"Rea\"", accounts.profiles["reader@example.org"]!!["firstName"])
        assertEquals("\"rea\"", accounts.profiles["reader@example.org"]!!["nickname"])

        // Change password: a new password typed twice differently is refused, and nothing is sent.
        navigation.openChangePassword(NavigationController.getDialogRouter(main), service, service.userInfo, -1)
        settle { main.screens().any { it is ChangePasswordFragment && it.isResumed } }
        main.findViewById<TextInputLayout>(R.id.current_password).editText!!.setText("secret")
        main.findViewById<TextInputLayout>(R.id.new_password).editText!!.setText("n3w-secret")
        main.findViewById<TextInputLayout>(R.id.confirm_password).editText!!.setText("n3w-secrte")
        main.findViewById<View>(R.id.confirm_button).performClick()
        settle { true }
        assertEquals("The new passwords do not match.", main.findViewById<TextInputLayout>(R.id.confirm_password).error?.toString())
        assertFalse(accounts.profiles["reader@example.org"]!!.containsKey("lastPasswordChangeDate"))

        // Typed the same twice, it is changed with the current one.
        main.findViewById<TextInputLayout>(R.id.confirm_password).editText!!.setText("n3w-secret")
        main.findViewById<View>(R.id.confirm_button).performClick()
        settle { main.screens().none { it is ChangePasswordFragment } }
        assertTrue(accounts.profiles["reader@example.org"]!!.containsKey("lastPasswordChangeDate"))

        // Devices: the account's own list (get-user-activations), this device on it.
        navigation.openDeviceManagement(NavigationController.getMainRouter(main), null)
        settle { main.screens().any { it is DeviceManagementFragment && it.isResumed } && main.texts().contains("Android") }
        assertTrue(main.texts().toString(), main.texts().contains("Android"))
        main.onBackPressed()
        settle { main.screens().none { it is DeviceManagementFragment } }

        // Auto-delivery: the title ordered (as the order screen orders it) is listed by the account's Auto-delivery
        // row (get-subscriptions), and its row's tap, confirmed, cancels the order (delete-order).
        AutoDeliverySubscriptionRepository.manageSubscriptions("wmag", false, true, false, service,
            object : AutoDeliverySubscriptionRepository.OnSubscriptionProcessedListener {
                override fun onSubscriptionProcessed() {}
                override fun onError(message: String?) {}
            })
        settle { AutoDeliverySubscriptionRepository.getByCid("wmag", service) != null }
        main.findViewById<View>(R.id.autodelivery_action_view).performClick()
        settle { main.screens().any { it is AutoDeliveryFragment && it.isResumed } && main.texts().contains("WelvaLia Magazin") }
        main.tap("WelvaLia Magazin")
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { !main.texts().contains("WelvaLia Magazin") }
        assertFalse(main.texts().toString(), main.texts().contains("WelvaLia Magazin"))
        assertTrue(AutoDeliverySubscriptionRepository.getByCid("wmag", service) == null)
        main.onBackPressed()
        settle { main.screens().none { it is AutoDeliveryFragment } }

        // Delete the account (DELETE v1/accounts/current), confirmed: the device falls back to a device account, as
        // after a sign-out (the SDK's state outlives the test).
        main.findViewById<View>(R.id.delete_account_block).performClick()
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { services.primaryService?.isDeviceAccount == true }
        assertEquals(listOf("reader@example.org"), accounts.deleted)
        assertTrue(services.primaryService?.isDeviceAccount == true)
    }

    /**
     * From the account's details: its e-mail consent switches are saved (the notification settings PUT), each keeping
     * the other's saved value, and its Devices row lists the account's devices (get-user-activations), where another
     * device is deauthorized (deactivate-device, for the signed-in account) and leaves the account's list.
     */
    @Test
    fun theEmailConsentIsChangedAndAnotherDeviceDeauthorizedFromTheAccountsDetails() {
        val main = openMain()
        val services = ServiceLocator.getInstance().serviceManager
        val profiles = app.epaper.accounts.profiles
        settle { main.texts().contains("WelvaLia") }
        // family@example.org's two devices fill its limit: the refusal's list releases the tablet, then it signs in.
        main.signInFromMore("family@example.org")
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { main.texts().contains("Tablet") }
        main.deauthorize("Tablet")
        settle { !main.texts().contains("Tablet") }
        main.onBackPressed()
        settle { main.screens().none { it is DeviceManagementFragment } }
        main.findViewById<TextView>(R.id.authorization_sign_in).performClick()
        settle { services.primaryService?.isRegisteredUser == true && main.texts().contains("My account") }
        main.tap("My account")
        val offers = { main.findViewById<SettingsCheckboxView>(R.id.offers_and_promotions_switch) }
        settle { main.screens().any { it is AccountDetailsFragment && it.isResumed } && offers()?.description?.isShown == true }

        // The news digest, then the offers (each once its change is saved): the second change keeps the first.
        val saved = AtomicInteger()
        val watch = RxBus.getDefault().observerFor(AccountSettingChanged::class.java).subscribe { saved.incrementAndGet() }
        main.findViewById<SettingsCheckboxView>(R.id.news_digest_switch).checkBox.performClick()
        settle { saved.get() == 1 }
        offers().checkBox.performClick()
        settle { saved.get() == 2 }
        watch.dispose()
        assertEquals("true", profiles["family@example.org"]!!["enablePromotional"])
        assertEquals("true", profiles["family@example.org"]!!["enableNewsDigest"])

        // Devices: the phone and this device; the phone is deauthorized and the account's list, asked again, lacks it.
        main.findViewById<View>(R.id.device_management_action_view).performClick()
        settle { main.screens().any { it is DeviceManagementFragment && it.isResumed } && main.texts().contains("Phone") }
        assertTrue(main.texts().toString(), main.texts().contains("This device"))
        main.deauthorize("Phone")
        settle { !main.texts().contains("Phone") }
        main.onBackPressed()
        settle { main.screens().none { it is DeviceManagementFragment } }
        main.findViewById<View>(R.id.device_management_action_view).performClick()
        settle { main.screens().any { it is DeviceManagementFragment && it.isResumed } && main.texts().contains("This device") }
        assertFalse(main.texts().toString(), main.texts().contains("Phone"))
        main.onBackPressed()

        // Signed out again: the SDK's state outlives the test.
        settle { main.screens().none { it is DeviceManagementFragment } }
        main.findViewById<TextView>(R.id.sign_in_button).performClick()
        settle { services.primaryService?.isDeviceAccount == true }
    }

    /**
     * A linked social profile tapped on the account's details, its subscription's manage action answered with a url
     * and no title: the profile's menu opens with the manage row (under the plain "Manage") and the unlink row; answered
     * with no url, with the unlink row alone.
     */
    @Test
    fun aManageAnswerWithoutATitleOrUrlStillOpensTheSocialProfilesMenu() {
        val main = openMain()
        val services = ServiceLocator.getInstance().serviceManager
        settle { main.texts().contains("WelvaLia") }
        main.signInFromMore("reader@example.org")
        settle { services.primaryService?.isRegisteredUser == true && main.texts().contains("My account") }
        main.tap("My account")
        settle { main.screens().any { it is AccountDetailsFragment && it.isResumed } }
        val answers = ArrayDeque(listOf("""{"actions":[{"name":"manage","params":{"url":"http://127.0.0.1/manage"}}]}""",
            """{"actions":[{"name":"manage","title":"Manage"}]}"""))
        (EpaperServicesServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(app.epaper) as HttpServer)
            .createContext("/subscriptions/behaviourprofiles/") { exchange ->
                val answer = answers.removeFirst().toByteArray()
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
        val profile = LinkedSocialProfile().apply { associatedSubscriptionBehaviourProfileName = "p1" }
        val click = AccountDetailsContract.Action.SocialProfileClickedAction(
            ServiceLocator.getInstance().clientConfigRepository.getNativeProviders().first(), profile)
        val viewModel = ViewModelProvider(main.screens().single { it is AccountDetailsFragment })[AccountDetailsViewModel::class.java]
        viewModel.setAction(click)
        settle { ShadowPopupMenu.getLatestPopupMenu() != null }
        val first = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(2, first?.menu?.size())
        viewModel.setAction(click)
        settle { ShadowPopupMenu.getLatestPopupMenu() !== first }
        assertEquals(1, ShadowPopupMenu.getLatestPopupMenu()?.takeIf { it !== first }?.menu?.size())

        // Signed out again: the SDK's state outlives the test.
        main.findViewById<TextView>(R.id.sign_in_button).performClick()
        settle { services.primaryService?.isDeviceAccount == true }
    }

    /** A photo pick for the avatar cancelled on More (its result RESULT_CANCELED, no data) starts no crop or upload. */
    @Test
    fun aCancelledAvatarPickStartsNothing() {
        val main = openMain()
        main.tap("More")
        settle { main.screens().any { it is MoreFragment && it.isResumed } }
        ShadowToast.reset()
        (main.screens().single { it is MoreFragment } as MoreFragment)
            .onActivityResult(AvatarUploadPresenter.PICK_PHOTO, Activity.RESULT_CANCELED, null)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    /** Taps the deauthorize button of the device list's row of that name. */
    private fun Main.deauthorize(device: String) {
        val devices = screens().filterIsInstance<DeviceManagementFragment>().single().requireView()
        val name = findView(devices) { it is TextView && it.text.toString() == device }!!
        (name.parent as View).findViewById<View>(R.id.deauthorize).performClick()
    }
}
