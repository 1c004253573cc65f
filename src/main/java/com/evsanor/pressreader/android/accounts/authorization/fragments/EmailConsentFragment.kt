/*
 * Shows two switches, the news digest and promotions; each tap sends the switch's new checked
 * state to the view model, and the done button closes the dialog. The fragment also collects the
 * view model's flow of option-and-value pairs and sets the matching switch from each pair.
 * Injection in onAttach must precede the first read of viewModel, whose factory is injected.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentViewModel.ConsentOption
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Asks the signed-in user which e-mails they agree to: the news digest and offers and promotions.
 */
class EmailConsentFragment : BaseDialogFragment() {

    /**
     * Factory for viewModel; it is set only in onAttach.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var appConfiguration: AppConfiguration

    private val viewModel: EmailConsentViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read in onViewCreated.
        AccountsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_consent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val news = view.findViewById<SwitchCompat>(R.id.email_consent_news)
        val promo = view.findViewById<SwitchCompat>(R.id.email_consent_promo)
        // A click listener, not a checked-change one, so setting isChecked from the flow below
        // does not report a tap back to the view model.
        news.setOnClickListener { viewModel.onOptionSelected(ConsentOption.NEWS, news.isChecked) }
        promo.setOnClickListener { viewModel.onOptionSelected(ConsentOption.PROMO, promo.isChecked) }
        // Nothing is saved on done; each switch was already sent when it was tapped.
        view.findViewById<Button>(R.id.email_consent_done).setOnClickListener { finish() }
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed save sends the option back with its previous state.
            viewModel.viewStateFlow.collect { (option, checked) ->
                when (option) {
                    ConsentOption.NEWS -> news.isChecked = checked
                    ConsentOption.PROMO -> promo.isChecked = checked
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): EmailConsentFragment = EmailConsentFragment()
    }
}
