/*
 * Builds an article's audio URL as the base, the article id, a language suffix and ".mp3".
 */
package com.evsanor.pressreader.android.core

import java.util.Locale

object AudioUrl {

  fun create(baseAudioUrl: String, articleId: String, languageISO: String, original: String): String {
    val l = if (!languageISO.equals(original, ignoreCase = true)) {
        val country = Locale.getDefault().country
        val presentLocale = Locale.getAvailableLocales()
                .firstOrNull { it.toString() == "${languageISO}_$country" }
        // Example: language fr, original en, device country CA gives "_fr-CA" if an fr_CA locale
        // is available, otherwise "_fr_fr".
        if (presentLocale != null) "_${languageISO}-$country" else "_${languageISO}_$languageISO"
    } else {
        "_${languageISO}"
    }

    return "$baseAudioUrl$articleId" + l + ".mp3"
  }
}
