/*
 * onViewCreated builds a RequestUserInfoPresenter for the last service, wires the form and asks
 * for the profile. infoView is the view handed to the presenter: it fills the form, keeps the
 * loaded profile in userInfo, shows and hides progress, and handles saved. In saved, a typed
 * password is sent through AccountManagmentService before the dialog closes with RESULT_OK. With
 * no password, the dialog closes at once. The binding and presenter live until onDestroyView,
 * where the presenter is unsubscribed.
 */
package com.evsanor.pressreader.android.accounts.registration.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.evsanor.pressreader.android.accounts.databinding.RequestUserInfoBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.settings.view.presenter.RequestUserInfoPresenter
import com.evsanor.pressreader.android.accounts.settings.view.presenter.contracts.UserInfoView
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.view.model.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Asks a signed-in user whose account lacks personal details (after a social sign-in) to fill them in
 * (request_user_info) through RequestUserInfoPresenter, which shows a save error in a dialog (an
 * e-mail in use offers the password's recovery). A password typed here is set on the account.
 */
class RequestAccountInfoFragment : BaseDialogFragment() {

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    private var binding: RequestUserInfoBinding? = null
    private var presenter: RequestUserInfoPresenter? = null
    private var userInfo: UserInfo? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RequestUserInfoBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // With no last service nothing is wired and the form does nothing.
        val service = ServiceLocator.getInstance().serviceManager.lastService ?: return
        val presenter = RequestUserInfoPresenter(service, infoView).also { presenter = it }
        // E-mails from us: the box opens the choice of the news digest and the offers.
        binding.userEmailCommunication.setOnCheckedChangeListener { _, checked ->
            binding.emailPromoContainer.isVisible = checked
            // The arrow turns 180 degrees while the options are open and returns to 0 when closed.
            binding.userEmailCommunicationArrow.rotation = if (checked) 180f else 0f
            // Closing the section clears both options, and reopening it does not bring them back.
            if (!checked) {
                binding.userEmailNewsdigest.isChecked = false
                binding.userEmailPromo.isChecked = false
            }
        }
        binding.editUserInfoConfirmButton.setOnClickListener {
            // Built from the loaded profile, or from a blank one if none has arrived yet. The
            // form's values are then set on it.
            presenter.saveUserInfo(UserInfo(userInfo ?: UserInfo()).apply {
                // Trimmed, and an empty result becomes null, so a blank field sends no value
                // rather than an empty string.
                firstName = binding.firstName.text.toString().trim().ifEmpty { null }
                lastName = binding.lastName.text.toString().trim().ifEmpty { null }
                nickname = binding.nickname.text.toString().trim().ifEmpty { null }
                email = binding.email.text.toString().trim().ifEmpty { null }
                isEnableNewsDigest = binding.userEmailNewsdigest.isChecked
                isEnablePromotional = binding.userEmailPromo.isChecked
            })
        }
        presenter.requestUserInfo(true)
    }

    private val infoView = object : UserInfoView {
        override fun provideInfo(userInfo: UserInfo) {
            // Stored even when the view is gone, so a later save still starts from it.
            this@RequestAccountInfoFragment.userInfo = userInfo
            val binding = binding ?: return
            binding.firstName.setText(userInfo.firstName)
            binding.lastName.setText(userInfo.lastName)
            binding.nickname.setText(userInfo.nickname)
            binding.email.setText(userInfo.email)
            // Set before the two options because its listener clears them when unchecked. The
            // options are then set from the profile, so, for example, digest on and promo off
            // leaves the section open with only digest checked.
            binding.userEmailCommunication.isChecked = userInfo.isEnableNewsDigest || userInfo.isEnablePromotional
            binding.userEmailNewsdigest.isChecked = userInfo.isEnableNewsDigest
            binding.userEmailPromo.isChecked = userInfo.isEnablePromotional
        }

        // requireContext throws if the fragment is no longer attached.
        override fun getContext(): Context = requireContext()

        override fun saved() {
            // A missing view and an empty field both give an empty password.
            val password = binding?.password?.text?.toString().orEmpty()
            val service = ServiceLocator.getInstance().serviceManager.lastService
            // With nothing to set, or no service to set it on, the profile save alone closes the
            // dialog.
            if (password.isEmpty() || service == null) {
                dismissWithResult(Activity.RESULT_OK, null)
                return
            }
            this@RequestAccountInfoFragment.showProgressDialog(null)
            // The second argument is passed as null. The result is observed on the main thread,
            // and the call is kept in subscription.
            subscription.add(AccountManagmentService.setUserPassword(service, null, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    dismissWithResult(Activity.RESULT_OK, null)
                }, {
                    hideProgressDialog()
                    // On failure the dialog stays open with the message on the password field, so
                    // a new save can retry.
                    binding?.password?.error = it.message
                }))
        }

        override fun dismissProgressDialog() = this@RequestAccountInfoFragment.hideProgressDialog()

        override fun showProgressDialog() = this@RequestAccountInfoFragment.showProgressDialog(null)
    }

    override fun onDestroyView() {
        // Unsubscribed and dropped, together with the binding, before the base class tears down
        // the view.
        presenter?.unsubscribe()
        presenter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): RequestAccountInfoFragment = RequestAccountInfoFragment().apply { arguments = args }
    }
}
