package com.evsanor.pressreader.android.accounts.settings.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsanor.pressreader.android.accounts.databinding.ChangePasswordBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Changes the signed-in account's password: the current one, the new one twice.
 */
class ChangePasswordFragment : BaseDialogFragment() {

    private var binding: ChangePasswordBinding? = null
    private val disposables = CompositeDisposable()

    private val service: Service?
        get() = ServiceLocator.getInstance().serviceManager.lastService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChangePasswordBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.newEmail.visibility = View.GONE
        binding.confirmButton.setOnClickListener {
            val current = binding.currentPassword.editText?.text?.toString().orEmpty()
            val newPassword = binding.newPassword.editText?.text?.toString().orEmpty()
            val confirm = binding.confirmPassword.editText?.text?.toString().orEmpty()
            binding.confirmPassword.error = null
            if (newPassword.isEmpty() || newPassword != confirm) {
                binding.confirmPassword.error = getString(com.evsanor.pressreader.android.accounts.R.string.change_password_mismatch)
                return@setOnClickListener
            }
            showProgressDialog(null)
            disposables.add(
                AccountManagmentService.changeUserPassword(service, current, newPassword)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            hideProgressDialog()
                            dismissWithResult(Activity.RESULT_OK, null)
                        },
                        {
                            hideProgressDialog()
                            binding.currentPassword.error = it.message
                        }
                    )
            )
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChangePasswordFragment = ChangePasswordFragment()
    }
}
