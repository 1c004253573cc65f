/*
 * Gates opening a library issue on its download license and detects a device clock that was set
 * back. checkDownloadLicense grants access at once when the check is off or the license is still
 * valid. Otherwise it renews the license off the main thread and, if the license is still expired,
 * starts an order whose success grants access. A last-used time in private preferences only moves
 * forward, and a current time behind it counts as expiry.
 */
package com.evsanor.pressreader.android.core

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.net.DownloadLicenseService
import com.evsanor.pressreader.android.core.net.exception.ResponseException
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.view.rx.RxProgressDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Calendar
import kotlin.math.max

object CheckLicenseHelper {
  private const val LASTTIME = "lasttime"
  private const val LAST_TIME_KEY = "_"

  @JvmStatic
  fun checkDownloadLicense(activity: Activity, subscription: CompositeDisposable?, newspaper: NewspaperIssueDescription, onPermissionGranted: () -> Unit) {
    val f: NewspaperIssueDescription = newspaper
    // Only library items are checked; any other description returns without calling
    // onPermissionGranted.
    if (f is MyLibraryItem) {
      if (ServiceLocator.getInstance().appConfiguration.oemParams.checkDownloadLicense && isExpired(f, activity)) {
        // When offline with an expired license, the user sees the read-expired-offline notice and
        // access is not granted.
        if (NetworkConnectionManager.isNetworkAvailable()) {
          // Renewal runs on the computation scheduler behind a progress dialog, and results are
          // delivered on the main thread for the dialogs and callback.
          val c = Single.fromCallable { DownloadLicenseService.renewDownloadLicense(f) }
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(RxProgressDialog(activity))
              .doOnError { e: Throwable -> Timber.tag("checkAccessPermission").e(e) }
              .subscribe { item: MyLibraryItem?, e: Throwable? ->
                if (item != null) {
                  // A renewed item can still be expired, or the clock compromised, so access then
                  // requires ordering the issue; the cast requires a BaseActivity.
                  if (isExpired(item, activity)) {
                    ServiceLocator.getInstance().getOrderService(activity as BaseActivity)
                        .setCid(newspaper.cid)
                        .setDate(newspaper.issueDate)
                        .setService(ServiceLocator.getInstance().serviceManager.getByName(item.serviceName))
                        .setOnOrderCompleteListener { success: Boolean ->
                          if (success) {
                            onPermissionGranted()
                          }
                        }
                        .orderNewspaper()
                  } else {
                    onPermissionGranted()
                  }
                }
                // Only a ResponseException with a non-empty message is shown to the user; every
                // error is logged.
                if (e != null) {
                  Timber.tag("checkAccessPermission").e(e)
                  if (e is ResponseException) {
                    if (!e.message.isNullOrEmpty()) {
                      AlertDialog.Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                          .setMessage(e.message)
                          .setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }
                          .show()
                    }
                  }
                }
              }
          // Adding to the caller's CompositeDisposable lets it cancel the renewal; a null
          // container leaves it untracked.
          subscription?.add(c)
        } else {
          AlertDialog.Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
              .setTitle(R.string.read_expired_offline)
              .setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }
              .show()
        }
      } else {
        onPermissionGranted()
      }
    }
  }

  @JvmStatic
  fun snapshotlastTimeUsed(context: Context) {
    val sharedPreferences = context.getSharedPreferences(LASTTIME, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    // max keeps the stored time from going backwards: stored 1000 and now 900 keeps 1000.
    editor.putLong(LAST_TIME_KEY, max(lastTimeUsed(context), System.currentTimeMillis()))
    editor.apply()
  }

  @JvmStatic
  fun isClockCompromised(context: Context): Boolean {
    return lastTimeUsed(context) > System.currentTimeMillis()
  }

  private fun lastTimeUsed(context: Context): Long {
    val sharedPreferences = context.getSharedPreferences(LASTTIME, Context.MODE_PRIVATE)
    // A missing entry defaults to now, so a fresh install is not reported as compromised.
    return sharedPreferences.getLong(LAST_TIME_KEY, System.currentTimeMillis())
  }

  private fun isExpired(item: MyLibraryItem, context: Context): Boolean {
    // && binds tighter than ||, so a compromised clock counts as expired even when there is no
    // expiration date.
    return item.getExpirationDate() != null && item.getExpirationDate()!!.before(Calendar.getInstance().time) || isClockCompromised(context)
  }
}
