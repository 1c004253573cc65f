/*
 * Starts the Auth0 web sign-in as soon as its empty dialog view exists, then turns the returned
 * token into a device authorization. The client id, domain, optional scope and audience come from
 * the app configuration's OEM params, and the callback uses the app's scheme. On success,
 * authorize chains a request-key call, the "AUTH0" external-auth exchange and the device
 * authorization. Every outcome, success or failure, closes the dialog.
 */
package com.evsanor.pressreader.android.oem.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.core.net.ExternalSystemsService
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Sign-in through the Auth0 login page: the token it returns is exchanged for an auth key
 * ("AUTH0" external system), which then authorizes this device.
 */
class Auth0Fragment : BaseDialogFragment() {

    /**
     * Built in onViewCreated before the login starts, so it is ready when the success callback
     * calls authorize.
     */
    private lateinit var checker: DeviceAuthorizationChecker

    /**
     * An empty view: the sign-in itself happens in the browser that WebAuthProvider opens.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val locator = ServiceLocator.getInstance()
        checker = locator.navigationController.buildDeviceAuthorizationChecker(requireActivity())
        val params = locator.appConfiguration.oemParams
        val account = Auth0(params.auth0ClientId, params.auth0Domain)
        var login = WebAuthProvider.login(account).withScheme(getString(R.string.scheme))
        // An empty scope or audience is left out, so the library's defaults apply.
        if (params.auth0Scope.isNotEmpty()) login = login.withScope(params.auth0Scope)
        if (params.auth0Audience.isNotEmpty()) login = login.withAudience(params.auth0Audience)
        login.start(requireActivity(), object : Callback<Credentials, AuthenticationException> {
            override fun onFailure(error: AuthenticationException) {
                Timber.e(error)
                finish()
            }

            override fun onSuccess(result: Credentials) {
                // The configuration flag decides which token is exchanged: the ID token or the
                // access token.
                val token = if (params.useAuth0SessionAndIdToken) result.idToken else result.accessToken
                authorize(token)
            }
        })
    }

    private fun authorize(token: String) {
        val locator = ServiceLocator.getInstance()
        val service = locator.serviceManager.primaryService
        // The progress dialog covers all three requests and is hidden on both outcomes before the
        // dialog closes.
        showProgressDialog(null)
        subscription.add(
            ExternalSystemsService.getRequestKey(service)
                .flatMap { ExternalSystemsService.authorizeExtAuth(service, token, "AUTH0", it) }
                .flatMap { checker.authorizeByAuthKeySingle(it, locator.generalInfo.systemModel) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    finish()
                }, {
                    // A failure at any step is logged, and the dialog closes the same way as on
                    // success.
                    Timber.e(it)
                    hideProgressDialog()
                    finish()
                })
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): Auth0Fragment = Auth0Fragment().apply { arguments = args }
    }
}
