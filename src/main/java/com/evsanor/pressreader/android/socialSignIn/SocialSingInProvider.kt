/*
 * Defines the contract for a social sign-in provider. It pairs display data (id, titles, drawable
 * and color resource IDs) with login and permission requests whose outcomes are reported through
 * callbacks. The sub-interfaces of the base callback add hooks for a dismissed dialog and a linked
 * library card. A caller that needs those events must pass the matching subtype.
 */
package com.evsanor.pressreader.android.socialSignIn

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.evsanor.pressreader.android.core.Service
import io.reactivex.disposables.Disposable

interface SocialSingInProvider {
    interface SocialSingInProviderCallback {
        fun onAuthorized(authKey: String, isUserNew: Boolean)
        fun onError(message: String)
    }

    interface ExtendedSocialSingInProviderCallback : SocialSingInProviderCallback {
        fun onDialogDismissed()
    }

    interface LibraryLinkProviderCallback : SocialSingInProviderCallback {
        fun onLibraryCardLinked()
    }

    val id: String
    val title: String
    /**
     * isPrimary is the only mutable property, so which provider counts as primary can change after
     * creation.
     */
    var isPrimary: Boolean
    fun getContentDescription(context: Context): String

    @get:DrawableRes
    val iconResource: Int

    @get:DrawableRes
    val onboardingIconResource: Int

    @get:ColorRes
    val colorResource: Int

    @get:ColorRes
    val onboardingColorResource: Int

    @get:ColorRes
    val borderColorResource: Int

    @get:ColorRes
    val textColorResource: Int

    val onboardingTitle: String

    /**
     * The return value is only a nullable Disposable for cancelling work. The authorization key or
     * error message arrives through the callback.
     */
    fun requestLogin(
        activity: Activity,
        service: Service,
        linkToAccount: Boolean,
        command: String?,
        callback: SocialSingInProviderCallback
    ): Disposable?

    fun requestPermission(
        activity: Activity,
        service: Service,
        callback: SocialSingInProviderCallback
    ): Disposable?

    fun processSocialSignInResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onRequestPermissionsResult()
}
