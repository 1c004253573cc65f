package com.evsanor.pressreader.android.settings

import android.Manifest
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the e-paper tab: the SDK's home asks the reader once to let it post notifications (the home's
 * RequestNotificationPermission, from API 33, while the reader has not granted it).
 */
class PushPromptTest : EpaperAppTest() {

    @Before
    fun notYetAllowed() = shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)

    @Test
    fun theHomeAsksToPostNotifications() {
        val main = openMain()
        settle { shadowOf(main).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(main).lastRequestedPermission?.requestedPermissions?.toList())
    }
}
