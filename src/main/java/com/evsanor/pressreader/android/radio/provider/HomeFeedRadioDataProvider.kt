/*
 * Builds a flat playlist of radio articles from the cards a feed data provider has already loaded,
 * and serves it to the radio player through the RadioDataProvider contract. The init block loads
 * in the background, drops articles without a language, picks the start position that matches
 * articleId, and reports readiness or emptiness on mSubject. Next and previous navigation moves
 * currentPosition and emits an ArticleChangedEvent. Near either end of the list it pages more
 * cards from the provider, appending or prepending them. Sections are not supported.
 */
package com.evsanor.pressreader.android.radio.provider

import android.text.TextUtils
import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.radio.events.ArticleChangedEvent
import com.evsanor.pressreader.android.radio.events.NextArticle
import com.evsanor.pressreader.android.radio.events.NothingToPlay
import com.evsanor.pressreader.android.radio.events.PrevArticle
import com.evsanor.pressreader.android.radio.events.Unknown
import com.evsanor.pressreader.android.radio.model.HomeFeedRadioItem
import com.evsanor.pressreader.android.radio.model.RadioArticle
import com.evsanor.pressreader.android.radio.model.RadioSection
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.adapters.TwoWayDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import io.reactivex.Single

class HomeFeedRadioDataProvider(
    private val articleId: String?,
    private val provider: DataProvider,
    private val baseAudioUrl: String?
) : RadioDataProvider() {

    /**
     * Index into articles of the article being played; prepending in playPrevArticle shifts it by
     * the inserted count so it keeps pointing at the same article.
     */
    private var currentPosition: Int = 0
    private val articles: MutableList<RadioArticle> = ArrayList()

    init {
        Single
            .fromCallable {
                // Each ArticleCardView contributes its own article followed by its related
                // articles, in feed order; other flow objects are skipped.
                provider.loadedData
                    .asSequence()
                    .mapNotNull { it as? ArticleCardView }
                    .mapNotNull {
                        val relatedArticles: MutableList<Article> =
                            mutableListOf(it.article)
                        it.article.mRelatedArticles?.let { articles ->
                            relatedArticles += articles
                        }
                        relatedArticles
                    }
                    .flatten()
                    .map { article ->
                        RadioArticle(
                            baseAudioUrl,
                            article
                        )
                    }
                    .toList()
            }
            // Keep only articles with a known language
            .map { radioArticles ->
                radioArticles.filter { radioArticle -> !TextUtils.isEmpty(radioArticle.article?.languageIso) }
            }
            .subscribe { radioArticles ->
                currentPosition = radioArticles.indexOfFirst {
                    // Start at the first article whose radioBaseRegionId equals articleId (a null
                    // articleId matches a null id); with no match, indexOfFirst gives -1 and the
                    // position falls back to 0.
                    it.article?.radioBaseRegionId == articleId
                }.takeIf { it != -1 } ?: 0
                this@HomeFeedRadioDataProvider.articles.addAll(radioArticles)
                // If nothing survived the language filter, an error is pushed to mSubject.
                if (this@HomeFeedRadioDataProvider.articles.isEmpty()) {
                    mSubject.onError(RuntimeException("Empty provider!"))
                }
                // Tells subscribers the playlist has been populated.
                mSubject.onNext(HomeFeedRadioItem())
            }
            .also { mDisposable.add(it) }
    }

    /**
     * Indexes directly, so it throws IndexOutOfBoundsException while articles is still empty, for
     * example before the init load has finished.
     */
    override fun getCurrentArticle(): RadioArticle = articles[currentPosition]

    override fun getCurrentArticleKey(): String = currentArticle.key

    override fun getCurrentArticleIndex(): Int = currentPosition

    override fun getSections(): List<RadioSection>? = null

    override fun getCurrentSection(): Int = 0

    override fun gotoSection(sectionID: Int) {}

    override fun playCurrentArticle() {
        // Replays the article at the current position without moving, tagged with the Unknown
        // direction.
        changeArticle(ArticleChangedEvent(articles[currentPosition], Unknown))
    }

    override fun playNextSection() {}

    override fun playPrevSection() {}

    override fun getSectionArticles(sectionIndex: Int): List<RadioArticle>? = null

    override fun isLimitedAccess(currentFrameDuration: Int, currentArticleId: String?) = false

    override fun playNextArticleIfExists() {
        // At the end of the feed, NothingToPlay is emitted instead of advancing.
        if (isLastArticle) {
            changeArticle(ArticleChangedEvent(articles[currentPosition], NothingToPlay))
        } else {
            playNextArticle(false)
        }
    }

    override fun playNextArticle(manual: Boolean) {
        // Automatic advances (manual false) ask beforeNextArticleListener first, and it can veto
        // them; manual skips bypass the check.
        if (!manual && !beforeNextArticleListener.shouldPlayNextArticle(articles[currentPosition])) {
            return
        }

        // Already at the last article: the position stays and no event is sent.
        if (currentPosition >= articles.size - 1) return

        changeArticle(
            ArticleChangedEvent(
                articles[++currentPosition],
                NextArticle
            )
        )
        // Prefetch only once at most one article remains after the new position: with 10 articles,
        // landing on index 7 returns (7 < 8), while index 8 or 9 triggers a load.
        if (currentPosition < articles.size - 2) return

        // The next page is flattened the same way and appended to the end; load errors are
        // swallowed.
        mDisposable.add(
            provider.getDataNext()
                .map { flowObjects ->
                    flowObjects.asSequence()
                        .mapNotNull { it as? ArticleCardView }
                        .mapNotNull {
                            val relatedArticles: MutableList<Article> =
                                mutableListOf(it.article)
                            it.article.mRelatedArticles?.let { articles ->
                                relatedArticles += articles
                            }
                            relatedArticles
                        }
                        .flatten()
                        .map { article ->
                            RadioArticle(
                                baseAudioUrl,
                                article
                            )
                        }
                        .toList()
                }
                .subscribe({ list -> articles.addAll(list) }, { })
        )
    }

    override fun playPrevArticle() {
        // At the first article nothing happens, and no earlier page is requested.
        if (currentPosition == 0) return

        currentPosition--

        changeArticle(
            ArticleChangedEvent(
                articles[currentPosition],
                PrevArticle
            )
        )

        // Earlier cards are fetched only within the first three positions (0 to 2) and only if the
        // provider can page backwards.
        if (currentPosition <= 2 && provider is TwoWayDataProvider) {
            mDisposable.add(
                (provider as TwoWayDataProvider).getDataPrev()
                    .map { flowObjects ->
                        flowObjects.asSequence()
                            .mapNotNull { it as? ArticleCardView }
                            .mapNotNull {
                                val relatedArticles: MutableList<Article> =
                                    mutableListOf(it.article)
                                it.article.mRelatedArticles?.let { articles ->
                                    relatedArticles += articles
                                }
                                relatedArticles
                            }
                            .flatten()
                            .map { article ->
                                RadioArticle(
                                    baseAudioUrl,
                                    article
                                )
                            }
                            .toList()
                    }
                    .subscribe { list ->
                        this@HomeFeedRadioDataProvider.articles.addAll(0, list)
                        // Shift the position by the number of inserted articles, e.g. index 1 plus
                        // 5 prepended becomes 6, which is still the same article.
                        currentPosition += list.size
                    }
            )
        }
    }

    override fun isFirstArticle(): Boolean = currentPosition == 0

    /**
     * With an empty list this is false, because size - 1 is -1 while the position is 0.
     */
    override fun isLastArticle(): Boolean = currentPosition == articles.size - 1

    override fun saveState() {}

    override fun getEnriches(): JsonElement? =
        articles[currentPosition].article?.enriches

    /**
     * Reads the user's local TTS engine setting on every call rather than caching it.
     */
    override fun isUseTts(): Boolean = ServiceLocator.getInstance().userSettings.isLocalTTsEngine

    /**
     * Falls back to an empty string when the article or its original language is null.
     */
    override fun getOriginalLanguage(): String = currentArticle.article?.originalLanguageIso ?: ""

    override fun getLanguage(): String = "en"
}
