/*
 * Loads and saves the signed-in user's profile for a settings view. requestUserInfo either replays
 * the cached profile or fetches it, stores the result in originalUserInfo and gives the view a new
 * UserInfo built from it. saveUserInfo sends that stored original together with the edited profile
 * to the service. Both paths that show the progress dialog dismiss it in their success and failure
 * callbacks. handleSaveError is the hook subclasses override.
 */
package com.evsanor.pressreader.android.accounts.settings.view.presenter

import android.widget.Toast
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.settings.view.presenter.contracts.UserInfoView
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.view.model.UserInfo
import com.evsanor.pressreader.android.view.presenter.SubscribablePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import timber.log.Timber

internal open class UserInfoPresenter(private val service: Service?, protected var view: UserInfoView, private var originalUserInfo: UserInfo? = null) : SubscribablePresenter() {

    /**
     * One observer serves both the cached and the network path, so both reach the same success and
     * error handlers.
     */
    private fun createGetUserInfoSubscriber(): ConsumerSingleObserver<UserInfo> {
        val success = Consumer<UserInfo> { userInfo -> processUserInfoSubscriber(userInfo) }
        val error = Consumer<Throwable> { this.handleErrorUserInfoSubscriber(it) }

        return ConsumerSingleObserver(success, error)
    }

    private fun handleErrorSaveUserInfo(throwable: Throwable) {
        view.dismissProgressDialog()
        handleSaveError(throwable)
    }

    private fun handleErrorUserInfoSubscriber(throwable: Throwable) {
        Timber.e(throwable)
        view.dismissProgressDialog()
        Toast.makeText(view.getContext(), ServiceLocator.getInstance().context.getString(R.string.error_network_error), Toast.LENGTH_LONG).show()
    }

    private fun processSaveUserInfo() {
        view.dismissProgressDialog()
        view.saved()
    }

    private fun processUserInfoSubscriber(userInfo: UserInfo) {
        // The stored instance stays with the presenter as the baseline for saveCurrentProfile,
        // while the view receives a separately constructed UserInfo.
        originalUserInfo = userInfo
        view.dismissProgressDialog()
        view.provideInfo(UserInfo(userInfo))
    }

    protected open fun handleSaveError(throwable: Throwable) {
        // The default reports a failed save as a toast with the raw exception message.
        Toast.makeText(view.getContext(), throwable.message, Toast.LENGTH_LONG).show()
    }

    fun requestUserInfo(force: Boolean) {
        val subscriber = createGetUserInfoSubscriber()

        // Reuse the cached profile unless a reload is forced
        if (originalUserInfo != null && !force) {
            // The cached value goes through the same observer, so the view gets the same
            // dismiss-then-provideInfo calls as after a fetch, but without a progress dialog
            // first.
            Single.just(originalUserInfo!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        } else {
            view.showProgressDialog()
            AccountManagmentService.getCurrentProfile(service)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        }
        // The observer is itself the disposable, so disposing the composite also cancels an
        // in-flight profile fetch.
        this.compositeDisposable.add(subscriber)
    }

    fun saveUserInfo(userInfo: UserInfo?) {
        view.showProgressDialog()
        // originalUserInfo is passed as is and may still be null if no profile request has
        // completed.
        this.compositeDisposable.add(AccountManagmentService.saveCurrentProfile(service, originalUserInfo, userInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { this.processSaveUserInfo() },
                        { throwable -> this.handleErrorSaveUserInfo(throwable) })
        )
    }

}
