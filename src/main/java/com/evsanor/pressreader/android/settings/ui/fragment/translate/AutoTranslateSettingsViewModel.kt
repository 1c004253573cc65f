/*
 * Bridges the auto-translate page and AutoTranslationRepository: both flags are read live from the
 * repository on each access and written straight through it, while the pair list sits in LiveData,
 * loaded once when the view model is created and reloaded after each removal.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.translate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.translation.AutoTranslationLanguagePair
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository
import javax.inject.Inject

/**
 * Auto-translate settings: the switch, whether to offer auto-translation, and the saved language
 * pairs (each removable).
 */
class AutoTranslateSettingsViewModel @Inject constructor(
    private val autoTranslationRepository: AutoTranslationRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    /**
     * Copied into a List, so observers get a snapshot rather than the repository's own collection.
     */
    private val _pairs = MutableLiveData<List<AutoTranslationLanguagePair>>(autoTranslationRepository.getAutoTranslationLanguagePairs().toList())
    val pairs: LiveData<List<AutoTranslationLanguagePair>> = _pairs

    val isAutoTranslateEnabled: Boolean
        get() = autoTranslationRepository.isAutoTranslationEnabledInSettings()

    val canOfferAutoTranslation: Boolean
        get() = autoTranslationRepository.canOfferAutoTranslation()

    fun setAutoTranslateEnabled(enabled: Boolean) {
        autoTranslationRepository.enableAutoTranslationInSetting(enabled)
    }

    fun setCanOfferAutoTranslation(canOffer: Boolean) {
        autoTranslationRepository.canOfferAutoTranslationAgain(canOffer)
    }

    fun removePair(pair: AutoTranslationLanguagePair) {
        autoTranslationRepository.removeAutoTranslatePair(pair)
        // Reloaded from the repository rather than edited locally, so the list matches what was
        // saved; setting value requires the main thread.
        _pairs.value = autoTranslationRepository.getAutoTranslationLanguagePairs().toList()
    }
}
