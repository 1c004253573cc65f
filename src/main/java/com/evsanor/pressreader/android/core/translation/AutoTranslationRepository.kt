/*
 * Keeps the rules for offering and applying automatic translation in text and article views. The
 * per-type switches live in an in-memory map. The map starts all off and is filled only by
 * updateAutoTranslationEnabled from a bit mask in the app configuration. The user's on/off
 * setting, the offer flag and the saved source-to-target language pairs are read from and written
 * to UserSettings on each call. Queries such as canOfferAutoTranslation, getAutoTranslation and
 * isAutoTranslationEnabled check both layers, so until updateAutoTranslationEnabled(true) runs
 * they give false or null for every type.
 */
package com.evsanor.pressreader.android.core.translation

import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.resources.TranslationLanguages.Translation

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AutoTranslationRepository @Inject constructor(
    private val appConfiguration: AppConfiguration,
    private val userSettings: UserSettings,
    private val analyticsService: AnalyticsService
) {

    /**
     * Held in memory only, so both types read as off until updateAutoTranslationEnabled sets them
     * from configuration.
     */
    private val isAutoTranslationEnabled = mutableMapOf(
        AutoTranslationType.ARTICLE_DETAILS to false,
        AutoTranslationType.TEXT_VIEW to false
    )

    /**
     * Checks run in order and stop at the first match that gives false: a missing or identical
     * language, a pair already saved for exactly this source and target, the user setting being
     * off, the offer flag being cleared, and finally the type's feature flag. For example, French
     * to English with fr→en already stored gives false, since there is nothing new to offer.
     */
    fun canOfferAutoTranslation(
        original: Translation?,
        translation: Translation?,
        type: AutoTranslationType
    ) = when {
        original == null || translation == null -> false
        original == translation -> false
        userSettings.autoTranslationLanguagePair.any { it.from == original.name2ISO && it.to == translation.name2ISO } -> false
        !isAutoTranslationEnabledInSettings() -> false
        !canOfferAutoTranslation() -> false
        isAutoTranslationEnabled[type] != true -> false
        else -> true
    }

    fun isAutoTranslationFeatureEnabled(type: AutoTranslationType) = isAutoTranslationEnabled[type] == true
    fun isAutoTranslationFeatureEnabled() = isAutoTranslationEnabled.any { it.value }
    fun canOfferAutoTranslation() = userSettings.canOfferAutoTranslation()

    private fun getAutoTranslationPairLimit() = appConfiguration.features.autoTranslationLimit

    /**
     * Records the choice in analytics before storing it as the flag that canOfferAutoTranslation()
     * reads.
     */
    fun canOfferAutoTranslationAgain(canOffer: Boolean) {
        analyticsService.PR_Auto_Translated_On(canOffer)
        userSettings.setCanOfferAutoTranslation(canOffer)
    }

    fun enableAutoTranslationInSetting(enabled: Boolean) {
        userSettings.enableAutoTranslationInSettings(enabled)
    }

    /**
     * Finds the first saved pair whose source equals iso and builds the target Translation from
     * it. Its display name comes from Locale for the target code, in the device's default display
     * locale. When no pair matches, the result is null.
     */
    fun getAutoTranslation(iso: String?, type: AutoTranslationType) =
        when {
            iso.isNullOrEmpty() -> null
            !isAutoTranslationEnabledInSettings() -> null
            isAutoTranslationEnabled[type] == false -> null
            else -> userSettings.autoTranslationLanguagePair.find { it.from == iso }?.let {
                Translation(it.to, Locale(it.to).displayName, null)
            }
        }

    fun getAutoTranslationLanguagePairs() = userSettings.autoTranslationLanguagePair

    /**
     * Unlike canOfferAutoTranslation, this is true only when both settings layers are on and this
     * exact source-to-target pair is already saved.
     */
    fun isAutoTranslationEnabled(
        source: Translation,
        translate: Translation?,
        type: AutoTranslationType
    ) =
        when {
            !isAutoTranslationEnabledInSettings() -> false
            !isAutoTranslationFeatureEnabled(type) -> false
            else -> userSettings.autoTranslationLanguagePair.any { it.from == source.name2ISO && it.to == translate?.name2ISO }
        }

    fun isAutoTranslationEnabledInSettings() = userSettings.isAutoTranslationEnabledInSettings()

    /**
     * True when the pair list is full and this source has no pair yet. A source that already has a
     * pair can be re-targeted, because setAutoTranslatePair replaces it. For example, with a limit
     * of 3 and en, fr and de saved, es gives true and fr gives false.
     */
    fun reachAutoTranslateLimit(original: Translation) = userSettings.autoTranslationLanguagePair.size >= getAutoTranslationPairLimit() &&
          userSettings.autoTranslationLanguagePair.any { it.from == original.name2ISO }.not()


    fun removeAutoTranslatePair(autoTranslationLanguagePair: AutoTranslationLanguagePair) {
        userSettings.removeAutoTranslationLanguagePair(autoTranslationLanguagePair)
    }

    /**
     * Removes every saved pair with this source first, so the new pair replaces the old target
     * instead of adding a second one. It also turns the user setting on so the saved pair takes
     * effect, and passes the limit on to UserSettings when adding.
     */
    fun setAutoTranslatePair(original: Translation, translation: Translation) {
        userSettings.autoTranslationLanguagePair.forEach {
            if (it.from == original.name2ISO) {
                userSettings.removeAutoTranslationLanguagePair(it)
            }
        }
        enableAutoTranslationInSetting(true)
        val pair = AutoTranslationLanguagePair(original.name2ISO,translation.name2ISO)
        userSettings.addAutoTranslationLanguagePair(pair, getAutoTranslationPairLimit())
    }

    /**
     * Bit 1 of autoTranslationFlows enables TEXT_VIEW and bit 2 enables ARTICLE_DETAILS; for
     * example, 2 enables only article details and 3 enables both. Passing false clears both
     * whatever the configuration says.
     */
    fun updateAutoTranslationEnabled(translationEnabled: Boolean) {
        if (translationEnabled) {
            val translationFlowFlag = appConfiguration.features.autoTranslationFlows

            val autoTranslationTextViewEnable = (translationFlowFlag and 1) == 1
            val autoTranslationArticleDetailsEnable = (translationFlowFlag and 2) == 2
            isAutoTranslationEnabled[AutoTranslationType.ARTICLE_DETAILS] = autoTranslationArticleDetailsEnable
            isAutoTranslationEnabled[AutoTranslationType.TEXT_VIEW] = autoTranslationTextViewEnable
        } else {
            isAutoTranslationEnabled[AutoTranslationType.ARTICLE_DETAILS] = false
            isAutoTranslationEnabled[AutoTranslationType.TEXT_VIEW] = false
        }
    }
}
