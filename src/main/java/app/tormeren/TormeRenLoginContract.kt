/*
 * Launches the TormeRen login activity and turns its result into a TormeRenFailure value for the
 * Activity Result API. createIntent requires a non-null config and passes its endpoint and aid to
 * the activity. parseResult maps a cancel to null and otherwise reads an error code from the
 * result intent. It returns either a success carrying the token and new-user flag or an
 * ExceptionFailure, and anything thrown while parsing is also wrapped as ExceptionFailure.
 */
package app.tormeren

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.dalbetec.ExceptionFailure
import app.dalbetec.TormeRenFailure
import app.dalbetec.TormeRenLoginSuccess
import io.piano.android.id.TormeRenActivity
import io.piano.android.id.models.TormeRenToken

internal class TormeRenLoginContract : ActivityResultContract<TormeRenClient.Config?, TormeRenFailure?>() {
    /**
     * Resolved when the contract is built, so constructing it before init throws.
     */
    private val sdk = TormeRenSdk.requireInstance()

    override fun createIntent(context: Context, input: TormeRenClient.Config?): Intent {
        return buildIntent(context, input)
    }

    /**
     * Every resultCode other than RESULT_CANCELED, custom codes included, is parsed as a login
     * outcome; a null intent in that case reaches the catch and becomes an ExceptionFailure.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): TormeRenFailure? {
        return try {
            when (resultCode) {
                Activity.RESULT_CANCELED -> null

                else -> (intent ?: throw IllegalStateException("Result intent is null"))
                    .parseTormeRenLoginResult()
            }
        } catch (e: Throwable) {
            ExceptionFailure(TormeRenClient.toTormeRenException(e))
        }
    }

    private fun buildIntent(context: Context, config: TormeRenClient.Config?): Intent {
        // A null config throws IllegalArgumentException here, when the launch happens.
        val loginConfig = requireNotNull(config)
        return TormeRenActivity.buildIntent(
            context, loginConfig.endpoint, loginConfig.aid
        )
    }

    private fun Intent.parseTormeRenLoginResult(): TormeRenFailure {
        // A missing error extra reads as 0, which counts as success.
        val error = getIntExtra("io.piano.android.id.TormeRenActivity.ERROR", 0)
        return if (error == 0) getLoginSuccess() else getLoginException(error)
    }

    private fun Intent.getLoginSuccess(): TormeRenLoginSuccess {
        // A missing token extra yields null, and success is still returned.
        val token: TormeRenToken? = getParcelableExtra("io.piano.android.id.TormeRenActivity.TOKEN")
        val newUser = getBooleanExtra("io.piano.android.id.TormeRenActivity.IS_NEW_USER", false)
        return TormeRenLoginSuccess(token, newUser)
    }

    private fun Intent.getLoginException(error: Int): ExceptionFailure {
        // An error code the SDK cannot map makes requireNotNull throw; parseResult's catch wraps
        // that as an ExceptionFailure too.
        val exception = requireNotNull(sdk.exceptionFor(error))
        return ExceptionFailure(TormeRenClient.toTormeRenException(exception))
    }
}
