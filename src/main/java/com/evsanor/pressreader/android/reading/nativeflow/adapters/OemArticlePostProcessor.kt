/*
 * Adjusts each article after it loads. If the force_tts_language string resource is non-empty, an
 * article with a null or empty language gets it as both its language and its original language.
 * When areBookmarks is set and the configuration hides the bookmark section, the article's
 * collection names are cleared.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import android.content.Context
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator

class OemArticlePostProcessor(val context: Context) : ArticlePostProcessor {

    private fun appConfiguration(): AppConfiguration = ServiceLocator.getInstance()
            .appConfiguration

    private val defaultArticleLanguage = context.resources
            .getString(R.string.force_tts_language)
    /**
     * Read once at construction, so later configuration changes are not seen.
     */
    private val showBookmarkSection = appConfiguration().readingSettings.showBookmarkSection

    var areBookmarks = false

    override fun process(article: Article) {
        if (defaultArticleLanguage.isNotEmpty()) {
            val languageIso = article.languageIso
            if (languageIso.isNullOrEmpty()) {
                article.languageIso = defaultArticleLanguage
                article.originalLanguageIso = defaultArticleLanguage
            }
        }
        if (areBookmarks && !showBookmarkSection) {
            article.mCollectionNames?.clear()
        }
    }
}
