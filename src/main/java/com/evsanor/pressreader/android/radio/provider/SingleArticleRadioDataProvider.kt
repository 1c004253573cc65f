/*
 * Feeds the radio exactly one article. The given Article is wrapped in a RadioArticle with the
 * configured audio address, and its data is marked as loaded at construction. The index and
 * section are fixed at 0, there are no sections, and the article is both first and last, so the
 * step and section methods do nothing. playCurrentArticle emits the article with reason Unknown,
 * and playNextArticleIfExists emits it again with NothingToPlay, which is how the end of playback
 * is signalled. The TTS choice comes from user settings, and the languages and enriches come from
 * the article.
 */
package com.evsanor.pressreader.android.radio.provider

import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.radio.events.ArticleChangedEvent
import com.evsanor.pressreader.android.radio.events.NothingToPlay
import com.evsanor.pressreader.android.radio.events.Unknown
import com.evsanor.pressreader.android.radio.model.RadioArticle
import com.evsanor.pressreader.android.radio.model.RadioData
import com.evsanor.pressreader.android.radio.model.RadioSection
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig

/**
 * Plays one article, the one an article's listen was given: no sections, nothing before or after
 * it, so its end is the end of what there is to play.
 */
class SingleArticleRadioDataProvider(article: Article) : RadioDataProvider() {

    /**
     * The audio address is null when the SmartFlowConfig has no value.
     */
    private val radioArticle = RadioArticle(SmartFlowConfig.getInstance().value?.radioAudioUrl, article)

    init {
        // The one article is at hand: its data is loaded from the start.
        mSubject.onNext(object : RadioData {})
    }

    override fun getCurrentArticle(): RadioArticle = radioArticle

    override fun getCurrentArticleKey(): String = radioArticle.key

    override fun getCurrentArticleIndex(): Int = 0

    override fun getCurrentSection(): Int = 0

    /**
     * Null, rather than an empty list, means there are no sections.
     */
    override fun getSections(): List<RadioSection>? = null

    override fun getSectionArticles(section: Int): List<RadioArticle>? = null

    override fun gotoSection(index: Int) {}

    override fun playCurrentArticle() {
        changeArticle(ArticleChangedEvent(radioArticle, Unknown))
    }

    override fun playNextArticleIfExists() {
        // Emits the same article again, this time with NothingToPlay as the reason, so listeners
        // learn that playback has ended rather than that a new article has started.
        changeArticle(ArticleChangedEvent(radioArticle, NothingToPlay))
    }

    override fun playNextArticle(mAutoPlay: Boolean?) {}

    override fun playPrevArticle() {}

    override fun playNextSection() {}

    override fun playPrevSection() {}

    override fun isFirstArticle(): Boolean = true

    override fun isLastArticle(): Boolean = true

    override fun isLimitedAccess(sectionPosition: Int, articleId: String?): Boolean = false

    override fun isUseTts(): Boolean = ServiceLocator.getInstance().userSettings.isLocalTTsEngine

    /**
     * An empty string when the article or its language code is missing.
     */
    override fun getLanguage(): String = radioArticle.article?.languageIso.orEmpty()

    override fun getOriginalLanguage(): String = radioArticle.article?.originalLanguageIso.orEmpty()

    override fun getEnriches(): JsonElement? = radioArticle.article?.enriches

    override fun saveState() {}
}
