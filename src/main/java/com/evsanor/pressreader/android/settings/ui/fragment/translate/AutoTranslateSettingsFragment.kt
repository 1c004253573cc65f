/*
 * Builds the whole page in onCreateView: the two checkboxes take their start state from
 * AutoTranslateSettingsViewModel and write each change back through it, while the pair rows are
 * rebuilt from the pairs LiveData. A delete tap asks the view model to remove that pair, which
 * emits a new list and so redraws the rows. No binding is kept in a field; the listeners and the
 * observer hold it for the view's lifetime.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.translate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.settings.databinding.FragmentAutoTranslateSettingsBinding
import com.evsanor.pressreader.android.settings.databinding.ViewAutoTranslationPairSettingsBinding
import com.evsanor.pressreader.android.settings.di.SettingsComponent
import java.util.Locale
import javax.inject.Inject

/**
 * Auto-translate settings: on or off, whether to be offered auto-translation, and the language
 * pairs saved so far (view_auto_translation_pair_settings; its delete removes one).
 */
class AutoTranslateSettingsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: AutoTranslateSettingsViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SettingsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAutoTranslateSettingsBinding.inflate(inflater, container, false)
        with(binding) {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            // Each start state is set before its listener is attached, so the initial value is not
            // written back as a change.
            autoTranslateCheckBox.isChecked = viewModel.isAutoTranslateEnabled
            autoTranslateCheckBox.setOnCheckedChangeListener { _, checked -> viewModel.setAutoTranslateEnabled(checked) }
            autoTranslatePromptCheckBox.isChecked = viewModel.canOfferAutoTranslation
            autoTranslatePromptCheckBox.setOnCheckedChangeListener { _, checked -> viewModel.setCanOfferAutoTranslation(checked) }
            // Each emission clears the container and inflates one row per pair, so rows never pile
            // up; an empty list leaves the container empty.
            viewModel.pairs.observe(viewLifecycleOwner) { pairs ->
                optionsContainer.removeAllViews()
                pairs.forEach { pair ->
                    val row = ViewAutoTranslationPairSettingsBinding.inflate(inflater, optionsContainer, true)
                    // Each language code becomes its display name in the current locale, joined by
                    // an arrow.
                    row.pairTextView.text = "${Locale(pair.from).displayName} \u2192 ${Locale(pair.to).displayName}"
                    // The row's delete captures its own pair, so removal targets exactly the pair
                    // shown.
                    row.deleteImageView.setOnClickListener { viewModel.removePair(pair) }
                }
            }
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): AutoTranslateSettingsFragment = AutoTranslateSettingsFragment().apply { arguments = args }
    }
}
