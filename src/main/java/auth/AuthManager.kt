/*
 * Runs the app's Auth0 sign-in session. It opens the hosted sign-in page, stores the returned
 * credentials, fetches the user profile and tells registered listeners about login, subscription
 * changes and logout. The settings flag isAuthDeviceCompatible picks which of the two credential
 * stores is used for saving, checking and loading. A device-incompatibility error from the secure
 * store switches that flag off. Each time the process starts, stored credentials are loaded again
 * and sent through the same success path as a fresh login, unless a web sign-in is still running.
 */
package auth

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import subscription2.SubscriptionManager
import app.bookmarks.ClearBookmarksUseCase
import ch.welvalia.StringResourceIds
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.internal.extensions.getUserProfile as loadUserProfile
import ch.welvalia.internal.extensions.saveUserProfile
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.auth0.android.result.UserProfile
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.logWarning
import app.log.requireNonNullText
import app.core.PaywallViewModel
import subscription.SubscriptionResult
import auth2.AuthToken
import usecase.UseCaseSubscriber
import java.util.concurrent.CopyOnWriteArraySet

class AuthManager constructor(
    private val auth0: Lazy<Auth0>,
    private val webAuthBuilder: Lazy<WebAuthProvider.Builder>,
    private val credentialsManager: Lazy<CredentialsManager>,
    private val secureCredentialsManager: Lazy<SecureCredentialsManager>,
    private val settings: AppSettings,
    private var analytics: AnalyticsHub,
    private val context: Context,
    private val paywall: Lazy<PaywallViewModel>,
    private val accessTokenProvider: AuthToken,
    private val clearBookmarksUseCase: ClearBookmarksUseCase,
) : Callback<Credentials, AuthenticationException>, LifecycleObserver, SubscriptionManager.SubscriptionBuyListener {

    /**
     * True from the start of a web sign-in until its result, an error or a cancel arrives. Coming
     * back to the foreground from the browser fires ON_START, and refreshUser checks this flag so
     * it does not load credentials alongside the sign-in.
     */
    private var authInProgress = false

    /**
     * Replaced as a whole on login, logout and profile restore; only its subscriptions are changed
     * in place, by onSubscriptionResult.
     */
    var userState: User2 = User2()
    /**
     * Copy-on-write, so listeners can be added from any thread while a notification loop is
     * running; adding the same listener twice keeps one entry.
     */
    val listeners = CopyOnWriteArraySet<AuthListener>()

    init {
        // Ties refreshUser to the process lifecycle, so it runs each time the app comes to the
        // foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    val userId: String?
        get() = userState.userId

    val userName: String?
        get() = userState.userName

    val accessTokenPair: Pair<String, String>?
        get() = accessTokenProvider.webviewOauthHeader()

    val subscriptionTimestamp: Long?
        get() = userState.subscriptionTimestamp

    val isAuthInProgress: Boolean
        get() = authInProgress

    /**
     * Both parts must hold: the store chosen by the flag has valid credentials, and userState has
     * a non-null subscription timestamp. Valid stored credentials alone are not enough.
     */
    val isLoggedIn: Boolean
        get() = (if (settings.isAuthDeviceCompatible())
            secureCredentialsManager.get().hasValidCredentials()
        else
            credentialsManager.get().hasValidCredentials()) && subscriptionTimestamp != null

    val isSubscribed: Boolean
        get() = userState.isSubscribed

    fun login(activity: Activity) {
        this@AuthManager.launchWebAuth(activity, false)
    }

    fun loginWithSignUp(activity: Activity) {
        this@AuthManager.launchWebAuth(activity, true)
    }

    /**
     * A screen offers the sign-in again after it failed: the sign-in page opens anew.
     */
    fun retry(activity: Activity) = login(activity)

    /**
     * A screen gives up a sign-in that failed: nothing stays in progress, so the next one can start.
     */
    fun handleError(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        authInProgress = false
    }

    /**
     * The reader closed the sign-in: as after an error, nothing stays in progress.
     */
    fun cancel(activity: Activity) = handleError(activity)

    private fun recordError(ex: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(ex)
    }

    /**
     * Configures the shared builder and starts the browser flow with this object as callback, so
     * the result returns through onSuccess or onFailure. The audience is the Auth0 domain URL
     * followed by userinfo with the client id as query. offline_access asks for a refresh token,
     * which refreshUser later relies on.
     */
    private fun launchWebAuth(activity: Activity, withSignUp: Boolean) {
        val authProvider: WebAuthProvider.Builder = webAuthBuilder.get()
        authProvider.withScheme("com.example.app")
        authProvider.withAudience("${auth0.get().getDomainUrl()}userinfo?clientId=${auth0.get().clientId}")
        authProvider.withScope("openid profile email offline_access")
        authProvider.withParameters(mapOf("login_hint" to if (withSignUp) "signUp" else "")).start(activity, this)
        authInProgress = true
    }

    /**
     * Persists the reset user before clearing both credential stores, since either may hold the
     * last session after the flag changed. Bookmarks are cleared in the background, so they may
     * still exist when listeners end their sessions.
     */
    fun logout() {
        requireNonNullText("Auth logout")
        userState = User2()
        settings.saveUserProfile(userState)

        secureCredentialsManager.get().clearCredentials()
        credentialsManager.get().clearCredentials()
        clearBookmarks()
        listeners.forEach {
            it.clearSession()
        }
        accessTokenProvider.token = null
    }

    class ClearBookmarksCallback : UseCaseSubscriber<Any>() {
        /**
         * The result is cast to Boolean, so any other result type throws ClassCastException here.
         */
        override fun onNext(result: Any) {
            onBookmarksCleared(result as Boolean)
        }

        override fun onError(error: Throwable) {
            logWarning("Clear bookmarks error: $error")
        }

        fun onBookmarksCleared(result: Boolean) {
            requireNonNullText("Clear bookmarks success")
        }
    }

    /**
     * Each call launches on a new IO scope that is not tied to any lifecycle, disposing the shared
     * use case before executing it again.
     */
    private fun clearBookmarks() {
        CoroutineScope(Dispatchers.IO).launch {
            clearBookmarksUseCase.dispose()
            clearBookmarksUseCase.execute(Unit, ClearBookmarksCallback())
        }
    }

    override fun onSuccess(credentials: Credentials) {
       onLoginSuccess(credentials)
    }

    override fun onFailure(exception: AuthenticationException) {
        onLoginFailure(exception)
    }

    /**
     * Logs out first so no partly stored session remains. The toast appears only when no browser
     * app could open the sign-in page.
     */
    fun onLoginFailure(exception: AuthenticationException) {
        recordError(exception)
        logWarning("Auth failure with exception: $exception ${exception.getCode()} ${exception.getDescription()}, ${exception.cause}, ${exception.localizedMessage}")
        logout()
        authInProgress = false
        if(exception.isBrowserAppNotAvailable)
            Toast.makeText(context, context.getResources().getString(StringResourceIds.login_cannot_find_browser), Toast.LENGTH_SHORT).show()
    }

    /**
     * Shared by fresh sign-ins and refreshUser. Example: with the flag true, a secure save throws
     * with isDeviceIncompatible true. The flag becomes false, the credentials go to the plain
     * store, and the check below then reads the plain store.
     */
    fun onLoginSuccess(result: Credentials) {
        requireNonNullText("Auth success")
        if (settings.isAuthDeviceCompatible()) {
            requireNonNullText("Save secured credentials")
            try {
                secureCredentialsManager.get().saveCredentials(result)
            } catch (ex: CredentialsManagerException) {
                logWarning("Saving secured credentials exception after login ${ex.localizedMessage} ${ex.isDeviceIncompatible} ${ex.cause} ")
                requireNonNullText("Failed credentials")
                recordError(ex)
                // Any other secure-store error gets one more secure save; if that also fails,
                // saveSecuredCredentials logs out.
                if (!ex.isDeviceIncompatible)
                    saveSecuredCredentials(result)
                else
                {
                    settings.setAuthDeviceCompatible(false)
                    saveCredentials(result)
                }
            }
        }
        else {
            requireNonNullText("Save credentials")
            saveCredentials(result)
        }
        // A failed save has already logged the user out, so the session is not resumed.
        if (!(if (settings.isAuthDeviceCompatible()) secureCredentialsManager.get().hasValidCredentials()
                else credentialsManager.get().hasValidCredentials())) {
            authInProgress = false
            return
        }
        // The token is stored even when empty; only the profile fetch is skipped then.
        accessTokenProvider.token = result.accessToken
        if(result.accessToken.isNotEmpty())
            fetchUserProfile(result.accessToken)
        else
            logWarning("After log in n user credentials access token is null or empty")
        authInProgress = false
    }

    /**
     * There is no further fallback after the plain store, so a failure ends in logout.
     */
    private fun saveCredentials(result: Credentials) {
        try {
            credentialsManager.get().saveCredentials(result)
        } catch (ex: CredentialsManagerException) {
            recordError(ex)
            logWarning("Saving credentials exception after login ${ex.localizedMessage} ${ex.isDeviceIncompatible} ${ex.cause}")
            requireNonNullText("Failed credentials")
            logout()
        }
    }

    private fun saveSecuredCredentials(result: Credentials) {
        try {
            secureCredentialsManager.get().saveCredentials(result)
        } catch (ex: CredentialsManagerException) {
            logWarning("Saving secured credentials exception after login and after exception ${ex.localizedMessage} ${ex.isDeviceIncompatible} ${ex.cause}")
            requireNonNullText("Failed credentials")
            recordError(ex)
            logout()
        }
    }

    /**
     * Both callbacks move to the main thread through the process lifecycle scope before touching
     * userState, settings or listeners. On failure the stored credentials stay, and the profile
     * last saved in settings is restored instead of logging out.
     */
    private fun fetchUserProfile(accessToken: String) {
        AuthenticationAPIClient(auth0.get()).userInfo(accessToken).addHeader("X-OAuth-Client-Id", auth0.get().clientId)
            .start(object : Callback<UserProfile, AuthenticationException> {
                override fun onSuccess(result: UserProfile) {
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
                        requireNonNullText("Auth success UserProfile: $result")
                        userState = User2(result)
                        settings.saveUserProfile(userState)
                        for (listener in listeners) {
                            listener.onUserLoggedIn()
                        }
                    }
                }

                override fun onFailure(error: AuthenticationException) {
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
                        userState = settings.loadUserProfile()
                        logWarning(
                            "Failure get user profile. Authentication error: $error ${error.getCode()} ${error.getDescription()}, ${error.cause}, ${error.localizedMessage} restore user from settings $userState"
                        )
                    }
                }
            })
    }

    /**
     * Getting credentials from the chosen store may renew them with the refresh token. Success
     * goes through onLoginSuccess, which saves them again and reloads the profile; failure logs
     * out.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun refreshUser() {
        requireNonNullText("Auth start refresh user")
        if (authInProgress) {
            return
        }
        val callback: Callback<Credentials, CredentialsManagerException> =
            object : Callback<Credentials, CredentialsManagerException> {
                override fun onFailure(exception: CredentialsManagerException) {
                    logWarning("Refreshing credentials on app start failure: $exception")
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
                        logout()
                    }
                }

                override fun onSuccess(credentials: Credentials) {
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
                        onLoginSuccess(credentials)
                    }
                }
            }
        logWarning("Auth start refresh user")
        if (settings.isAuthDeviceCompatible()) {
            secureCredentialsManager.get().getCredentials(callback)
        }
        else
            credentialsManager.get().getCredentials(callback)
    }

    /**
     * The status is only logged. Subscriptions are read from the paywall view model before
     * analytics identifies the user, and listeners are notified after that.
     */
    override fun onSubscriptionResult(subscriptionStatus: SubscriptionResult, receipt: String?) {
        requireNonNullText("Subscription status: $subscriptionStatus")
        userState.subscriptions = paywall.get().getSubscriptions()
        analytics.identifyUser(userState, receipt)
        listeners.forEach {
            it.onSubscriptionChanged()
        }
    }

}
