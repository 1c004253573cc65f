/*
 * Runs a social sign-in with the first configured provider inside a dialog and closes the dialog
 * once the outcome is known. onAttach injects dependencies and builds the device authorization
 * checker, so both exist before onViewCreated requests login. When the provider authorizes, the
 * auth key goes to the checker, and its result closes the dialog. Provider errors and linked
 * library cards also close the dialog. The request's returned subscription is added to
 * subscription.
 */
package com.evsanor.pressreader.android.oem.authentication.socialsignin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider
import javax.inject.Inject

class SocialSignInFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var navigationController: NavigationController

    private val viewModel: SocialSignInViewModel by viewModels { viewModelProvider }

    private lateinit var checker: DeviceAuthorizationChecker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run first because the next line reads the injected navigationController.
        DependencyLocator.component?.inject(this)
        checker = navigationController.buildDeviceAuthorizationChecker(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No layout is inflated: an empty FrameLayout is the view, since all the work happens in
        // callbacks.
        return FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a primary service, no login is requested and the dialog stays open.
        val service = viewModel.service ?: return

        // If no sign-in option is configured, run is skipped and no login starts; the third
        // argument is true only when the service is not a device account.
        viewModel.primarySignInOption?.run {
            requestLogin(requireActivity(), service, !service.isDeviceAccount(), null, object :
                SocialSingInProvider.LibraryLinkProviderCallback,
                SocialSingInProvider.SocialSingInProviderCallback {

                override fun onAuthorized(authKey: String, isUserNew: Boolean) {
                    // The listeners are attached before authorizeByAuthKey is called, so they are
                    // in place when it reports back.
                    checker.setProgressListener(object : DeviceAuthorizationChecker.ProgressDialogPresenter {
                        override fun show() {
                            showProgressDialog(null)
                        }

                        override fun hide() {
                            hideProgressDialog()
                        }
                    })
                        .setAuthorization { loadLibrariesOnFirstStart, service ->
                            viewModel.loginFinished()
                            // Login is recorded through the view model before the dialog closes.
                            hideProgressDialog()
                            finish()
                        }
                        .setNegativeResult {
                            hideProgressDialog()
                            finish()
                        }
                    // The model name from the view model's GeneralInfo goes along with the key.
                    checker.authorizeByAuthKey(authKey, viewModel.generalInfo.systemModel)
                }

                override fun onError(message: String) {
                    // The error message is not shown; the dialog just closes.
                    hideProgressDialog()
                    finish()
                }

                override fun onLibraryCardLinked() {
                    hideProgressDialog()
                    finish()
                }
            })?.let { subscription.add(it) }
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): SocialSignInFragment {
            return SocialSignInFragment().apply {
                // The bundle becomes the arguments as given, and a null bundle leaves no
                // arguments.
                arguments = bundle
            }
        }
    }
}
