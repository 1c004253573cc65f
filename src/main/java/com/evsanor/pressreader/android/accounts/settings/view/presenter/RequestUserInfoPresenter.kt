/*
 * Replaces the inherited toast for failed profile saves with an alert dialog. The dialog has an OK
 * button, the generic error title and the exception's own message. When a JsonException's errorKey
 * reports the e-mail as already registered, it shows e-mail-in-use texts instead. In that case a
 * second button opens the authorization screen.
 */
package com.evsanor.pressreader.android.accounts.settings.view.presenter

import androidx.appcompat.app.AlertDialog
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.settings.view.presenter.contracts.UserInfoView
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.exception.JsonException

internal class RequestUserInfoPresenter(service: Service?, infoView: UserInfoView) : UserInfoPresenter(service, infoView) {

    override fun handleSaveError(throwable: Throwable) {
        var title = ServiceLocator.getInstance().context.getString(R.string.error_dialog_title)
        var message = throwable.message

        // The builder is created before the exception is inspected so the forgot-password button
        // can be added only in the e-mail branch. Title and message are applied at the end, so
        // they carry whichever values that branch chose.
        val builder = AlertDialog.Builder(view.getContext())
                .setPositiveButton(R.string.btn_ok) { dialogInterface, i -> dialogInterface.dismiss() }


        if (throwable is JsonException) {
            val error = throwable

            // The e-mail is already registered: offer to sign in and restore the password
            if (error.errorKey == "Accounting.Validators.LogonEmailUniqueValidator.ErrorMessage") {
                message = ServiceLocator.getInstance().context.getString(R.string.error_email_exists_restore_password)
                title = ServiceLocator.getInstance().context.getString(R.string.error_email_in_use)
                builder.setNegativeButton(R.string.forgot_password) {
                    dialog, id -> ServiceLocator.getInstance().navigationController.openAuthorization(view.getContext())
                }
            }
        }

        builder
                .setTitle(title)
                .setMessage(message)
                .show()
    }

}
