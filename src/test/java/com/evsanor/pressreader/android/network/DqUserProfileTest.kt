/*
 * Sends DQ requests through a real DqRequestHelper to a local EpaperServicesServer. setUp starts
 * the server, gives the shadowed active network Wi-Fi capabilities, and builds the helper with a
 * resolver that fails if consulted. Each request's DqActivation carries the server URL itself.
 * profileOf sends get-user-profile and returns the reply's XML, and the tests check its error-code
 * and user-profile elements. tearDown stops the server so the fixed port is free for the next
 * test's start.
 */
package com.evsanor.pressreader.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.network.config.GeneralAppInfo
import com.evsanor.pressreader.android.network.config.HostResolver
import com.evsanor.pressreader.android.network.request.DqActivation
import com.evsanor.pressreader.android.network.request.DqRequest
import com.evsanor.pressreader.android.network.request.Success
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper
import com.evsanor.pressreader.android.network.requesthelper.ServiceMapper
import epaperservices.EpaperServicesServer
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Locale

/**
 * The user profile over the DQ protocol, through the SDK's DQ transport (DqRequestHelper and its
 * envelope) against the services' stand-in, at the address the SDK's settings give.
 */
@RunWith(RobolectricTestRunner::class)
class DqUserProfileTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = EpaperServicesServer()
    private lateinit var helper: DqRequestHelper
    private lateinit var serverUrl: String

    @Before
    fun setUp() {
        server.start(EpaperServicesServer.DEFAULT_PORT)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)

        val path = context.getString(R.string.server_path)
        // Trailing slashes are trimmed first, so a base ending in "/" plus path p gives
        // base/p/DeliveryQueue.ashx with no doubled slash.
        serverUrl = context.getString(R.string.online_services).trimEnd('/') + "/$path/DeliveryQueue.ashx"
        val noResolver = object : HostResolver {
            // Any call here throws, which fails the test if the helper looks up an address instead
            // of using the activation's URL.
            override fun getServerUrl(path: String) = error("the activation's own server address is used")
            override fun tryToSwitch() = false
            override fun isRunning() = false
        }
        helper = DqRequestHelper(
            context, noResolver, NetworkManager(cm),
            ServiceMapper.getInstance(path, context.getSharedPreferences("services", Context.MODE_PRIVATE)),
            GeneralAppInfo("1", "1.0", "robolectric", "robolectric", "", "services", null, "", 7),
            "", Locale.US, context.packageName, HttpLoggingInterceptor.Logger { }
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The cast throws unless the response is Success, so a transport failure fails the test here,
     * before any assertion.
     */
    private fun profileOf(userName: String) =
        (helper.sendRequest(DqRequest(DqActivation("services", userName, "1234-5678", serverUrl, true), "get-user-profile"))
            .response as Success).xml

    @Test
    fun signedInUserGetsTheirProfile() {
        val response = profileOf("reader@example.org")
        assertEquals("0", response.getChild("error-code").value)
        assertEquals("Reader", response.getChild("user-profile").getAttribute("display-name"))
    }

    @Test
    fun unknownUserIsRefused() {
        val response = profileOf("nobody@example.org")
        // The refusal comes back as error code 401 inside a Success response, so it is a protocol
        // answer rather than a transport failure.
        assertEquals("401", response.getChild("error-code").value)
        assertEquals(false, response.hasChild("user-profile"))
    }
}
