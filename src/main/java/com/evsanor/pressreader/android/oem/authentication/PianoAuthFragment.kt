/*
 * Runs a third-party sign-in flow inside a dialog fragment and then authorizes the device with the
 * result. onCreateView launches the sign-in activity, and onViewCreated prepares the authorization
 * checker and a progress dialog. When onActivityResult receives the sign-in result, it closes the
 * fragment at once. On success, it fetches a request key and exchanges the token for an auth key.
 * It then passes that key to the checker while the progress dialog is shown.
 */
package com.evsanor.pressreader.android.oem.authentication

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.tormeren.TormeRenLoginContract
import app.tormeren.TormeRenSdk
import app.dalbetec.ExceptionFailure
import app.dalbetec.TormeRenLoginSuccess
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.net.ExternalSystemsService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import timber.log.Timber
import annotations.BridgeMarker

class PianoAuthFragment : BaseDialogFragment() {

    companion object {
        /**
         * Request code for the sign-in launch; onActivityResult ignores results with any other
         * code.
         */
        const val PIANO_ID_RESULT_CODE = 1

        /**
         * The bundle may carry "requestForResult" and "back_command", which onActivityResult
         * reads.
         */
        fun newInstance(args: Bundle?): PianoAuthFragment {
            val fragment = PianoAuthFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var progressDialog: AlertDialog
    private var generalInfo: GeneralInfo = ServiceLocator.getInstance().generalInfo

    private lateinit var checker: DeviceAuthorizationChecker

    /**
     * Builds the launch intent in onCreateView and turns the returned result code and data into a
     * success, a failure or null.
     */
    private val pianoAuthResult = TormeRenLoginContract()

    @BridgeMarker
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PIANO_ID_RESULT_CODE) {

            // Return the back command to the caller unless no result was requested
            val result: Intent? = if (getArguments()?.getInt("requestForResult") != 0) {
                // A missing key reads as -1 and yields no intent. For example, back_command 3
                // gives an Intent carrying 3.
                val backCommand: Int? = getArguments()?.getInt("back_command", -1)
                if (backCommand != -1) {
                    Intent().apply {
                        putExtra("back_command", backCommand)
                    }
                } else {
                    null
                }
            } else {
                null
            }

            // The fragment closes with RESULT_OK before the result is parsed, so it closes the
            // same way on success, failure or cancel.
            dismissWithResult(Activity.RESULT_OK, result)

            // A null from parseResult ends the handling, and only the two result types below are
            // acted on.
            pianoAuthResult.parseResult(resultCode, data)?.let { authClosure ->
                when (authClosure) {
                    is ExceptionFailure -> {
                        Timber.tag("Piano").e(authClosure.exception)
                    }
                    is TormeRenLoginSuccess -> {
                        val userToken = authClosure.token
                        // The dialog stays up until the whole chain below has finished, whether it
                        // succeeded or failed.
                        progressDialog.show()
                        val pressReaderApiService = ServiceLocator.getInstance().serviceManager.primaryService
                        // A request key must be fetched first, because authorizeExtAuth needs it
                        // along with the token and the "TORMEREN" system name.
                        ExternalSystemsService.getRequestKey(pressReaderApiService)
                            .flatMap {
                                ExternalSystemsService.authorizeExtAuth(
                                    pressReaderApiService,
                                    userToken?.accessToken,
                                    "TORMEREN",
                                    it
                                )
                            }
                            .subscribe({
                                // The value from authorizeExtAuth is used as the auth key. Both
                                // outcomes only dismiss the dialog, and errors here are not
                                // logged.
                                checker.authorizeByAuthKeySingle(
                                    it,
                                    generalInfo.systemModel
                                ).subscribe(
                                    {
                                        progressDialog.dismiss()
                                    },
                                    {
                                        progressDialog.dismiss()
                                    }
                                )
                            }, {
                                // Errors from either getRequestKey or authorizeExtAuth end up
                                // here.
                                Timber.tag("Piano").e(it)
                                progressDialog.dismiss()
                            })
                    }
                }
            }
        }
    }

    /**
     * Sign-in starts as soon as the view is requested; the empty FrameLayout gives the fragment no
     * visible content of its own.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedViewState: Bundle?): View {
        val activity = requireActivity()
        startActivityForResult(pianoAuthResult.createIntent(activity, TormeRenSdk.signIn()), PIANO_ID_RESULT_CODE)
        return FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The checker is tied to the hosting activity and is used only in the success branch of
        // onActivityResult.
        checker =
            ServiceLocator.getInstance().navigationController.buildDeviceAuthorizationChecker(requireActivity())

        val progressDialogBuilder = AlertDialog.Builder(requireActivity())

        // The spinner gets the same padding, from getDimensionSize(16), on all four sides.
        val progressBar = ProgressBar(requireActivity()).apply {
            val s = GlobalConfiguration.getDimensionSize(16)
            setPadding(s, s, s, s)
        }

        // The dialog is only created here; it is shown only when sign-in succeeds.
        progressDialog = progressDialogBuilder
            .setView(progressBar)
            .create()
    }
}
