/*
 * Drives a password-change screen: changePassword picks one of three account-service calls and
 * runs it on the main thread behind a progress dialog. On success it sets wasPasswordChanged and
 * calls view.saved(). On failure it shows a toast. The subscription is kept in the inherited
 * compositeDisposable.
 */
package com.evsanor.pressreader.android.accounts.settings.view.presenter

import android.widget.Toast
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.settings.view.presenter.contracts.ChangePasswordView
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.core.net.exception.JsonException
import com.evsanor.pressreader.android.view.model.UserInfo
import com.evsanor.pressreader.android.view.presenter.SubscribablePresenter
import com.evsanor.pressreader.android.view.rx.RxProgressDialog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ChangePasswordPresenter(
    private val view: ChangePasswordView,
    private val service: Service,
    private val userInfo: UserInfo?)
    : SubscribablePresenter()
{

    /**
     * Only processResult sets this, and nothing resets it, so it stays true once any change has
     * succeeded with this presenter.
     */
    var wasPasswordChanged : Boolean = false
        private set;

    private fun handleError(throwable: Throwable) {
        // A JsonException's message replaces the generic network text, so a JsonException with a
        // null message shows an empty toast.
        var error = ServiceLocator.getInstance().context.getString(R.string.error_network_error)
        if (throwable is JsonException) {
            error = throwable.message ?: ""
        }
        Toast.makeText(view.getContext(), error, Toast.LENGTH_LONG).show()
    }

    private fun processResult(){
        wasPasswordChanged = true
        view.saved()
    }

    fun changePassword(currentPassword: String?, newPassword: String?, email: String?) {
        var errorFunc : Completable
        // A non-empty email always takes the combined email-and-password call. Without an email,
        // the change-versus-set choice below is made only when userInfo is known. A null userInfo
        // falls back to changeUserPassword.
        if(!email.isNullOrEmpty()){
            errorFunc = AccountManagmentService.setEmailAndUserPassword(service, email, currentPassword, newPassword)
        }
        else if(userInfo != null){
            val changeDate = userInfo.lastPasswordChangeDate
            // No recorded password change: set the password instead of changing it
            if(changeDate.isNullOrEmpty()){
                errorFunc = AccountManagmentService.setUserPassword(service, currentPassword, newPassword)
            }
            else {
                errorFunc = AccountManagmentService.changeUserPassword(service, currentPassword, newPassword)
            }
        }
        else{
            errorFunc = AccountManagmentService.changeUserPassword(service, currentPassword, newPassword)
        }
        // observeOn runs both callbacks on the main thread, where the toast and view calls must
        // happen. Adding the subscription to compositeDisposable lets the presenter's disposal
        // cancel a pending request.
        this.compositeDisposable.add(errorFunc
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxProgressDialog<Any>(view.getContext()))
            .subscribe(
                { processResult() },
                { throwable -> handleError(throwable) }
            ))
    }


}
