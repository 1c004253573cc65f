/*
 * The form's fields are looked up by id in the inflated view. onViewCreated creates a
 * UserInfoPresenter for the chosen service, asks it for the profile and sends the edited copy on
 * save. infoView, handed to the presenter as its view, fills the form, keeps the loaded profile in
 * userInfo and closes the dialog with RESULT_OK on saved. The class and its service property are
 * open, so a subclass can choose another service. Without a service, the form is left unwired. The
 * presenter is unsubscribed in onDestroyView.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.databinding.EditAccountBinding
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.settings.view.presenter.UserInfoPresenter
import com.evsanor.pressreader.android.accounts.settings.view.presenter.contracts.UserInfoView
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.view.model.UserInfo
import javax.inject.Inject

/**
 * Edits the account's personal info (edit_account) through UserInfoPresenter: it loads the profile,
 * and saves what changed (profile, e-mail, e-mail settings).
 */
open class EditPersonalInfoFragment : BaseDialogFragment() {

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private var binding: EditAccountBinding? = null
    private var presenter: UserInfoPresenter? = null
    private var userInfo: UserInfo? = null

    protected open val service: Service?
        get() = ServiceLocator.getInstance().serviceManager.run {
            // A service found through the argument's id wins. A null lookup, or no arguments at
            // all, falls back to lastService.
            arguments?.getLong("preferred_service")?.let { getById(it) } ?: lastService
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditAccountBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // service is read once here. A null service returns before the save click is wired.
        val presenter = UserInfoPresenter(service ?: return, infoView).also { presenter = it }
        view.findViewById<View>(R.id.edit_save).setOnClickListener {
            // Based on the last loaded profile, or a blank one before it arrives. The form's
            // values then replace its fields, and an empty text field becomes null.
            val edited = UserInfo(userInfo ?: UserInfo()).apply {
                firstName = text(R.id.edit_first_name)
                lastName = text(R.id.edit_last_name)
                nickname = text(R.id.edit_nickname)
                email = text(R.id.edit_email)
                // The view passed in is the binding's root returned by onCreateView, so these
                // lookups and those in text() search the same tree.
                isEnableNewsDigest = view.findViewById<CheckBox>(R.id.edit_news_digest).isChecked
                isEnablePromotional = view.findViewById<CheckBox>(R.id.edit_promo).isChecked
            }
            presenter.saveUserInfo(edited)
        }
        presenter.requestUserInfo(true)
    }

    /** A field's text, or null when it is empty (the profile leaves it unset). */
    private fun text(id: Int): String? =
        binding?.root?.findViewById<EditText>(id)?.text?.toString()?.trim()?.ifEmpty { null }

    /** The presenter's view: the form, the progress and the end. */
    private val infoView = object : UserInfoView {
        override fun provideInfo(userInfo: UserInfo) {
            // Stored even when the view is gone, so a later save starts from it.
            this@EditPersonalInfoFragment.userInfo = userInfo
            // Without a view there is nothing to fill.
            val root = binding?.root ?: return
            root.findViewById<EditText>(R.id.edit_first_name).setText(userInfo.firstName)
            root.findViewById<EditText>(R.id.edit_last_name).setText(userInfo.lastName)
            root.findViewById<EditText>(R.id.edit_nickname).setText(userInfo.nickname)
            root.findViewById<EditText>(R.id.edit_email).setText(userInfo.email)
            root.findViewById<CheckBox>(R.id.edit_news_digest).isChecked = userInfo.isEnableNewsDigest
            root.findViewById<CheckBox>(R.id.edit_promo).isChecked = userInfo.isEnablePromotional
        }

        override fun getContext(): Context = requireContext()

        // Closes with RESULT_OK for whoever waits on this dialog's result.
        override fun saved() = dismissWithResult(Activity.RESULT_OK, null)

        override fun dismissProgressDialog() = this@EditPersonalInfoFragment.hideProgressDialog()

        override fun showProgressDialog() = this@EditPersonalInfoFragment.showProgressDialog(null)
    }

    override fun onDestroyView() {
        // Unsubscribed and dropped, with the binding, before the base class tears down the view.
        presenter?.unsubscribe()
        presenter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): EditPersonalInfoFragment = EditPersonalInfoFragment().apply { arguments = args }
    }
}
