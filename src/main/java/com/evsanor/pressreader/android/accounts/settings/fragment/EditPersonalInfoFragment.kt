package com.evsanor.pressreader.android.accounts.settings.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.view.model.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Edits the account's personal info (display name, nickname, e-mail) and saves what changed.
 */
open class EditPersonalInfoFragment : BaseDialogFragment() {

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    protected val disposables = CompositeDisposable()
    private var userInfo: UserInfo? = null

    protected open val service: Service?
        get() = ServiceLocator.getInstance().serviceManager.run {
            arguments?.getLong("preferred_service")?.let { getById(it) } ?: lastService
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    protected open fun inject() {
        AccountsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_personal_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val service = service ?: return
        val displayName = view.findViewById<EditText>(R.id.personal_info_display_name)
        val nickname = view.findViewById<EditText>(R.id.personal_info_nickname)
        val email = view.findViewById<EditText>(R.id.personal_info_email)
        val message = view.findViewById<TextView>(R.id.personal_info_message)
        disposables.add(
            AccountManagmentService.getCurrentProfile(service)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    (info as? UserInfo)?.let {
                        userInfo = it
                        displayName.setText(it.displayName)
                        nickname.setText(it.nickname)
                        email.setText(it.email)
                    }
                }, { message.text = it.message })
        )
        view.findViewById<View>(R.id.personal_info_save).setOnClickListener {
            val changed = UserInfo().apply {
                this.displayName = displayName.text.toString().trim()
                this.nickname = nickname.text.toString().trim()
                this.email = email.text.toString().trim()
                isEnableNewsDigest = userInfo?.isEnableNewsDigest ?: false
                isEnablePromotional = userInfo?.isEnablePromotional ?: false
            }
            showProgressDialog(null)
            disposables.add(
                AccountManagmentService.saveCurrentProfile(service, userInfo, changed)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hideProgressDialog()
                        dismissWithResult(Activity.RESULT_OK, null)
                    }, {
                        hideProgressDialog()
                        message.text = it.message
                    })
            )
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): EditPersonalInfoFragment = EditPersonalInfoFragment().apply { arguments = args }
    }
}
