package com.evsanor.pressreader.android.settings

import android.widget.CheckBox
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.resources.TranslationLanguages.Translation
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment
import com.evsanor.pressreader.android.settings.ui.fragment.translate.AutoTranslateSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The auto-translate pairs: with translation on (a subscription to every paid title, the test's own
 * call), a pair saved as the translated popup's "Always translate" saves it (AutoTranslationRepository.setAutoTranslatePair)
 * shows on More -> Settings -> Automatic translation (AutoTranslateSettingsFragment); its checkbox turns automatic
 * translation off and on, and Remove deletes the pair.
 */
class AutoTranslateSettingsTest : EpaperAppTest() {

    @Test
    fun aSavedPairShowsAndIsRemoved() {
        listOf("welv", "wsun").forEach { app.epaper.subscribe("reader@example.org", it) }
        val main = openMain()
        val userSettings = ServiceLocator.getInstance().userSettings
        val translation = ServiceLocator.getInstance().translationController
        settle { main.texts().contains("WelvaLia") }
        main.signInFromMore("reader@example.org")
        settle { main.texts().contains("Sign out") && translation.isTranslationEnabled.value == true }
        translation.autoTranslationRepository.setAutoTranslatePair(Translation("de", "German", null), Translation("en", "English", null))

        main.tap("Settings")
        settle { main.screens().any { it is SettingsAllFragment && it.isResumed } }
        main.tap("Automatic translation")
        settle { main.screens().any { it is AutoTranslateSettingsFragment && it.isResumed } }
        assertTrue(main.texts().toString(), main.texts().contains("German \u2192 English"))

        // The checkbox: automatic translation off, and on again.
        val enabled = main.findViewById<CheckBox>(R.id.auto_translate_check_box)
        assertTrue(enabled.isChecked)
        enabled.performClick()
        assertFalse(userSettings.isAutoTranslationEnabledInSettings)
        enabled.performClick()
        assertTrue(userSettings.isAutoTranslationEnabledInSettings)

        // Remove: the pair is gone from the settings and from the list.
        main.tapDescribed("Remove")
        settle { true }
        assertEquals(emptySet<Any>(), userSettings.autoTranslationLanguagePair)
        assertFalse(main.texts().contains("German \u2192 English"))
    }
}
