package com.evsanor.pressreader.android.reading.nativeflow

import com.evsanor.pressreader.android.core.resources.TranslationLanguages

/**
 * Implement this interface by any view with text data that can be translated.
 * */
interface TranslatableView {

    /**
     * Applies the given translation to the view.
     * */
    fun translate(translation: TranslationLanguages.Translation)

    /**
     * Returns an iso code of the language the view is translated to.
     * */
    fun getTranslatedLanguageIso(): String?

}
