/*
 * Extension helpers that start activities from typed intents, swap fragments in a container with
 * preset animations, and show or hide the soft keyboard, dialogs and the app settings screen.
 * newIntent builds the intent for each launch helper, and the caller's init lambda then edits that
 * intent before it is started. The FragmentTransaction animation helpers return the same
 * transaction so they can be chained before add or replace, and fullscreen picks one of two of
 * them by device type.
 */
package com.evsanor.pressreader.android.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration

/**
 * A requestCode of -1, the default, starts the activity without expecting a result, and any other
 * value goes through startActivityForResult. init runs after the intent is built, so any extras or
 * flags it sets are sent.
 */
internal inline fun <reified T : Any> Activity.launchActivity(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    intent.init()
    if (requestCode != -1) {
        startActivityForResult(intent, requestCode, options)
    } else {
        startActivity(intent, options)
    }
}

/**
 * Context variant: a plain Context cannot receive results, so only startActivity is used and there
 * is no requestCode.
 */
internal inline fun <reified T : Any> Context.launchActivity(
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    newIntent<T>(this).also { intent ->
        intent.init()
        startActivity(intent, options)
    }
}

/**
 * commit schedules the add asynchronously, and like any commit it throws IllegalStateException if
 * the activity state has already been saved.
 */
fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int = R.id.container) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.add(frameId, fragment)
    transaction.commit()
}

/**
 * setCustomAnimations applies only to operations added after it on this transaction, so call these
 * helpers before add or replace.
 */
fun FragmentTransaction.fade(): FragmentTransaction {
    return setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
}

fun FragmentTransaction.verticalSlide(): FragmentTransaction {
    return setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out)
}

fun FragmentTransaction.scaleFade(): FragmentTransaction {
    return setCustomAnimations(R.anim.scale_fade_in, R.anim.scale_fade_out)
}

fun FragmentTransaction.scaleFadeInFadeOut(): FragmentTransaction {
    return setCustomAnimations(R.anim.scale_fade_in, R.anim.fade_out)
}

fun FragmentTransaction.fullscreen(): FragmentTransaction = if (GlobalConfiguration.isTablet()) {
    scaleFade()
} else {
    verticalSlide()
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view, a fresh View stands in so the call never dereferences a null focus.
    val view = currentFocus ?: View(this)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

inline fun <reified T : Any> Activity.launchActivityNoAnimation(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    intent.init()
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    if (requestCode != -1) {
        startActivityForResult(intent, requestCode, options)
    } else {
        startActivity(intent, options)
    }
    // The intent flag suppresses the new activity's opening transition, and
    // overridePendingTransition(0, 0), which has to follow the start call, clears the pending
    // transition on this side.
    overridePendingTransition(0, 0)
}

inline fun <reified T : Any> newIntent(context: Context, extras: Bundle? = null): Intent {
    val intent = Intent(context, T::class.java)
    extras?.let {
        intent.putExtras(it)
    }
    return intent
}

fun Activity.openAppSettings(requestCode: Int? = null) {
    val appName = packageName
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a URI of the form package:<packageName>, which the details settings screen uses
        // to pick this app.
        data = Uri.fromParts("package", appName, null)
    }
    // A null requestCode starts settings without awaiting a result.
    requestCode
        ?.let { startActivityForResult(intent, it) }
        ?: startActivity(intent)
}

fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    frameId: Int = R.id.container,
    addToBackStack: Boolean = false
) {
    if (!addToBackStack) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(frameId, fragment)
        transaction.commit()
    } else {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(frameId, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }
}

/**
 * Both buttons are always shown, and each dismisses the dialog before calling its optional
 * listener. A null title or message is simply not set.
 */
fun Activity.showDialog(
    title: String? = null,
    message: String? = null,
    okButtonText: String = getString(android.R.string.ok),
    okButtonLsn: (() -> Unit)? = null,
    cancelButtonText: String = getString(android.R.string.cancel),
    cancelButtonLsn: (() -> Unit)? = null
) {
    val alertDialog: AlertDialog =
        AlertDialog.Builder(this@showDialog).let { dialogBuilder ->
            if (title != null)
                dialogBuilder.setTitle(title)
            if (message != null)
                dialogBuilder.setMessage(message)
            dialogBuilder.setPositiveButton(okButtonText) { dialog, _ ->
                dialog.dismiss()
                okButtonLsn?.invoke()
            }
            dialogBuilder.setNegativeButton(cancelButtonText) { dialog, _ ->
                dialog.dismiss()
                cancelButtonLsn?.invoke()
            }
            dialogBuilder.create()
        }
    alertDialog.show()
}

fun Activity.showKeyboard(view: View): Unit =
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

fun Activity.statusBarColor(@ColorRes colorResId: Int) {
    window?.run {
        statusBarColor = ContextCompat.getColor(context, colorResId)
    }
}
