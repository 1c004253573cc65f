/*
 * Runs a web-based third-party sign-in. showDialog fetches the online token and a request key in
 * parallel, createUrl turns them into an authorization URL, and openDialog shows that URL in an
 * OAuthAuthorizationDialog whose listener turns each outcome into calls on the caller's callback.
 * mLibraryProfileWasLinked is shared state: a tracked "CompleteProfile" hit sets it, and cancel
 * and close read it to report a linked library card instead of an error. The companion method
 * exchanges an already obtained provider token through ExternalSystemsService and reads authKey
 * from the JSON reply.
 */
package com.evsanor.pressreader.android.accounts.thirdparty.providers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.AuthService
import com.evsanor.pressreader.android.core.net.ExternalSystemsService
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.socialSignIn.OAuthAuthorizationDialog
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Subclasses supply only id, titles and primary flag; requestLogin and requestPermission both
 * route through showDialog and differ only in auth type, link flag and command.
 */
abstract class GenericSocialSignIn(override val id: String, override val title: String, override val onboardingTitle: String, override var isPrimary: Boolean) : SocialSingInProvider {

    /**
     * Set true by the dialog's "CompleteProfile" hit; nothing in this class resets it, so once set
     * it stays true for this instance.
     */
    internal var mLibraryProfileWasLinked = false

    /**
     * Appends provider, key, authtype and linkToCurrentAccount to the RequestAuthorization URL and
     * passes key along so the dialog's success can report it. For example linkToAccount true adds
     * linkToCurrentAccount=true, and a null or empty command adds no command parameter.
     */
    open fun createUrl(context: Context, service: Service, token: String?, key: String, authType: ClientConfigRepository.AuthType, linkToAccount: Boolean, command: String?): Single<Pair<Uri, String>> {
        val uri = Uri.parse(ResourceUrl.ONLINE_SERVICES.getServiceUrl(service, token, "ExternalAuth/RequestAuthorization"))
        val builder = uri.buildUpon()
        builder.appendQueryParameter("provider", id)
        builder.appendQueryParameter("key", key)
        builder.appendQueryParameter("authtype", authType.toString())
        builder.appendQueryParameter("linkToCurrentAccount", linkToAccount.toString())
        if (!TextUtils.isEmpty(command)) {
            builder.appendQueryParameter("command", command)
        }
        return Single.just(Pair(builder.build(), key))
    }

    private fun showDialog(activity: Activity, service: Service, linkToAccount: Boolean, authType: ClientConfigRepository.AuthType, command: String?, callback: SocialSingInProvider.SocialSingInProviderCallback): Disposable {
        // fromCallable defers the token lookup until subscription, so it runs on the computation
        // scheduler, not on the caller's thread.
        val onlineToken = Single.fromCallable {
            AuthService.getOnlineToken(service)
        }

        val key = ExternalSystemsService.getRequestKey(service)

        // zip emits only once both token and key arrive; if either fails, the error branch below
        // runs and no dialog opens.
        return Single.zip<String, String, Pair<String, String>>(onlineToken, key, BiFunction { t1, t2 ->
            Pair(
                t1,
                t2
            )
        })
            .flatMap { pair -> createUrl(activity, service, pair.first, pair.second, authType, linkToAccount, command) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { params ->
                    if (!activity.isFinishing) {
                        // The result is delivered on the main thread, and the check avoids showing
                        // a dialog over an activity that is finishing.
                        openDialog(activity, params.first.toString(), params.second, callback)
                    }
                },
                { error ->
                    ServiceLocator.getInstance().crashReportService.sendHandledException(error)
                    // A throwable without a message still yields a non-null error string.
                    callback.onError(error.message ?: "Error is null")
                })
    }

    open fun openDialog(activity: Activity, url: String, key: String, callback: SocialSingInProvider.SocialSingInProviderCallback) {
        val dialog = OAuthAuthorizationDialog(activity, url, object : OAuthAuthorizationDialog.Listener {
            override fun onCancel() {
                // Only the "library" provider turns a cancel after a completed profile into a
                // linked-card result; every other cancel reports an error with an empty message.
                if (id == "library" && callback is SocialSingInProvider.LibraryLinkProviderCallback && mLibraryProfileWasLinked) {
                    val hotzoneState = ServiceLocator.getInstance().hotzoneController
                    hotzoneState.getState(false)
                    callback.onLibraryCardLinked()
                } else {
                    callback.onError("")
                }
            }

            override fun onCloseClicked() {
                // Unlike onCancel this does not check id; if the callback is neither subtype,
                // closing reports nothing.
                if (callback is SocialSingInProvider.LibraryLinkProviderCallback && mLibraryProfileWasLinked) {
                    val hotzoneState = ServiceLocator.getInstance().hotzoneController
                    hotzoneState.getState(false)
                    callback.onLibraryCardLinked()
                } else if (callback is SocialSingInProvider.ExtendedSocialSingInProviderCallback) {
                    callback.onDialogDismissed()
                }
            }

            override fun onError(message: String) {
                callback.onError(message)
            }

            override fun onSuccess(values: Bundle) {
                // A directive of "1" flags that user info should be requested.
                val directive = values.getString("directive", "")
                if (directive == "1") ServiceLocator.getInstance().userSettings.setRequestUserInfo(true)

                // Both key casings are accepted, and the "True" match ignores case; a missing key
                // counts as not new.
                val isNewUser = values.getString("isUserNew", "False").equals("True", true) || values.getString("IsUserNew", "False").equals("True", true)
                callback.onAuthorized(key, isNewUser)
            }
        })
        // Android dialogs keep a single cancel listener, so if the callback implements both
        // subtypes, the listener set below replaces this one.
        if (callback is SocialSingInProvider.LibraryLinkProviderCallback) {
            dialog.setOnCancelListener { _ -> if (id == "library" && mLibraryProfileWasLinked) {
                val hotzoneState = ServiceLocator.getInstance().hotzoneController
                hotzoneState.getState(false)
                callback.onLibraryCardLinked()
            } }
        }
        if (callback is SocialSingInProvider.ExtendedSocialSingInProviderCallback) {
            dialog.setOnCancelListener { _ -> callback.onDialogDismissed() }
        }
        // The hit callback is what makes later cancel or close report onLibraryCardLinked.
        dialog.trackHit("CompleteProfile") { mLibraryProfileWasLinked = true }
        // Keeps a stray outside tap from cancelling the flow.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * No permissions are involved in this web flow, so this does nothing.
     */
    override fun onRequestPermissionsResult() {

    }

    override fun requestLogin(activity: Activity, service: Service, linkToAccount: Boolean, command: String?, callback: SocialSingInProvider.SocialSingInProviderCallback): Disposable {
        // Login uses signup auth type and leaves account linking to the caller.
        return showDialog(activity, service, linkToAccount, ClientConfigRepository.AuthType.signup, command, callback)
    }

    override fun requestPermission(activity: Activity, service: Service, callback: SocialSingInProvider.SocialSingInProviderCallback): Disposable? {
        // Permission requests always link to the current account, use sharing auth type and send
        // no command.
        return showDialog(activity, service, true, ClientConfigRepository.AuthType.sharing, null, callback)
    }

    /**
     * Does nothing; results come through the dialog listener, not through activity results.
     */
    override fun processSocialSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    companion object {
        @JvmStatic
        fun authorizeTokenInServices(service: Service?, provider: String?, token: String?, type: ClientConfigRepository.AuthType, linkToAccount: Boolean, callback: SocialSingInProvider.SocialSingInProviderCallback): Disposable {
            // Only the reply is moved to the main thread; the thread that runs the request is left
            // to authorizeToken.
            return ExternalSystemsService.authorizeToken(service, provider, token, type.name, linkToAccount, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        val jResult = response?.asJsonObject

                        fun getError(): String = "Error is null"

                        // A missing or non-object response body is reported as an error rather
                        // than authorized.
                        if (jResult == null) {
                            callback.onError(getError())
                            return@subscribe
                        }

                        val jObj = jResult

                        val authKey = jObj.get("authKey")
                        // Either key casing counts; the flag is false when neither key is present.
                        val isNewUser = jObj.has("isUserNew") && jObj.get("isUserNew").asBoolean || jObj.has("IsUserNew") && jObj.get("IsUserNew").asBoolean

                        // A JSON null authKey is reported as an error instead of authorizing.
                        if (!authKey.isJsonNull) {
                            val key = authKey.asString

                            callback.onAuthorized(key, isNewUser)
                        } else callback.onError(getError())
                    }, { errorImpl ->
                        Timber.e(errorImpl)
                        // Failures are logged before the callback is notified.
                        callback.onError(errorImpl.message ?: "Error is null")
                    })
        }
    }
}
