/*
 * onViewCreated reads the last service's profile once. From it, the code decides whether the
 * password is being set or changed and whether to ask for an e-mail, and shapes the form to match.
 * The confirm click checks locally that the new password is non-empty and typed the same twice. It
 * then hands the current password, the new one and the e-mail to ChangePasswordPresenter, whose
 * saved callback closes the dialog with RESULT_OK. The presenter lives until onDestroyView, where
 * it is unsubscribed.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.databinding.ChangePasswordBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.settings.view.presenter.ChangePasswordPresenter
import com.evsanor.pressreader.android.accounts.settings.view.presenter.contracts.ChangePasswordView
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment

/**
 * Sets or changes the signed-in account's password through ChangePasswordPresenter: an account that
 * never had one (no last change date) sets it, without the current one; an account without an e-mail
 * gives one with it. The new password is typed twice.
 */
class ChangePasswordFragment : BaseDialogFragment() {

    private var binding: ChangePasswordBinding? = null
    private var presenter: ChangePasswordPresenter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChangePasswordBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // With no last service the form is shown but nothing is wired.
        val service = ServiceLocator.getInstance().serviceManager.lastService ?: return
        val userInfo = service.userInfo
        // A null profile counts as a change, so the current password is asked for. A profile with
        // a null or empty lastPasswordChangeDate gives true, which hides that field.
        val isSet = userInfo != null && userInfo.lastPasswordChangeDate.isNullOrEmpty()
        presenter = ChangePasswordPresenter(object : ChangePasswordView {
            override fun getContext(): Context = requireContext()
            override fun saved() = dismissWithResult(Activity.RESULT_OK, null)
        }, service, userInfo)
        view.findViewById<TextView>(R.id.change_password_title)
            .setText(if (isSet) R.string.set_password_title else R.string.change_password_title)
        binding.currentPassword.isVisible = !isSet
        // Shown only for a loaded profile with no e-mail; a null profile hides it.
        binding.newEmail.isVisible = userInfo != null && userInfo.email.isNullOrEmpty()
        binding.confirmButton.setOnClickListener {
            // editText can be null, and each read then falls back to an empty string.
            val current = binding.currentPassword.editText?.text?.toString().orEmpty()
            val newPassword = binding.newPassword.editText?.text?.toString().orEmpty()
            val confirm = binding.confirmPassword.editText?.text?.toString().orEmpty()
            // Cleared first so an earlier mismatch message goes away on a valid retry.
            binding.confirmPassword.error = null
            // Passwords are not trimmed, so "abc" and "abc " count as a mismatch, and so does an
            // empty new password.
            if (newPassword.isEmpty() || newPassword != confirm) {
                binding.confirmPassword.error = getString(R.string.change_password_mismatch)
                return@setOnClickListener
            }
            // The current password is null when one is being set, and the e-mail is null while its
            // field is hidden, so only shown fields send values.
            presenter?.changePassword(
                current.takeUnless { isSet },
                newPassword,
                binding.newEmail.editText?.text?.toString()?.trim()?.takeIf { binding.newEmail.isVisible }
            )
        }
    }

    override fun onDestroyView() {
        presenter?.unsubscribe()
        presenter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChangePasswordFragment = ChangePasswordFragment()
    }
}
