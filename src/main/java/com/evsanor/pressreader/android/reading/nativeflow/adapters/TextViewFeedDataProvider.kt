/*
 * Builds the text-view feed for one library issue as section headers and article cards. It draws
 * either on the issue layout's local articles or on translated articles fetched from the server in
 * chunks. The first getData call always uses local articles. needToReloadAfterInitialLoading
 * clears firstLoading, and after that getData may apply auto-translation and, when a translation
 * ISO is set, load translations. Translated articles are merged with local images, comments, page
 * and issue. isAtEnd turns true after a build, and reset clears it.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import android.text.TextUtils
import com.google.gson.JsonArray
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.Issue
import com.evsanor.pressreader.android.core.layout.IssueLayout
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.net.ArticleService
import com.evsanor.pressreader.android.core.resources.TranslationLanguages
import com.evsanor.pressreader.android.core.translation.AutoTranslationType
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionView
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.rx.RetryWithDelay
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single

class TextViewFeedDataProvider(service: Service?, val libraryItem: MyLibraryItem) :
        DataProvider(service) {

    /**
     * Lazy, so the exception is raised only on first use; a library item with no layout makes
     * every load fail with a NullPointerException naming the issue id.
     */
    val issueLayout: IssueLayout by lazy {
        libraryItem.layout ?: throw NullPointerException("Issue layout is null for " + libraryItem.issueId)
    }

    /**
     * Set on every build in getData and returned by isAtEnd, so one load is treated as the whole
     * feed until reset.
     */
    private var alltranslatedLoaded: Boolean = false

    /**
     * True until needToReloadAfterInitialLoading is first called; while true, getData skips
     * auto-translation and loads only local articles.
     */
    private var firstLoading = true

    /**
     * Starts from the repository's feature flag; allowAutoTranslation can later change it.
     */
    private var autoTranslationAllowed: Boolean = false

    @Inject
    @Named("BackgroundLayoutManager")
    lateinit var layoutManager: ArticlePreviewLayoutManager

    init {
        autoTranslationAllowed = ServiceLocator.getInstance()
                .translationController.autoTranslationRepository.isAutoTranslationFeatureEnabled()
        // Injection runs here so layoutManager is set before any getData call reads it.
        ServiceLocator.getInstance().serviceComponent.inject(this)
    }

    /**
     * Returns null when the translated article's id is not among the display articles; getData
     * then falls back to an empty Page and Issue.
     */
    private fun getOriginalArticle(translated: Article): Article? {
        return issueLayout.displayArticles.find { article -> article.mLongArticleId == translated.mLongArticleId }
    }

    private fun loadTranslation(): Single<List<Article>> {
        val loaders = ArrayList<Single<*>>()

        //Break into chunks
        var strt = 0
        // The start offset moves on by 40 each pass, so 95 keys give requests at offsets 0, 40 and
        // 80, which is three calls.
        while (strt < issueLayout.articleLongKeys.size) {
            val source = ArticleService.getTranslatedArticlesV2(
                    ServiceLocator.getInstance().serviceManager.getByNameOrDefault(issueLayout.myLibraryItem.serviceName),
                    issueLayout.getLongKeysPortion(strt),
                    1,
                    mTranslationIso
            )
                    .retryWhen(RetryWithDelay(5, 2000))

            // Each chunk is retried on failure through RetryWithDelay(5, 2000) before it counts as
            // failed.
            loaders.add(source)
            strt += 40
        }

        // zip waits for all chunks and keeps their order; if any chunk still fails, the whole
        // Single fails.
        return Single.zip(loaders) { args ->
            val items = ArrayList<Article>()
            args.forEach { arg ->
                val jsonArticles = arg as JsonArray
                jsonArticles.forEach {
                    try {
                        // The parsed article keeps the server's translated content, but images and
                        // comment data are copied from the local layout article with the same id.
                        val a = LoaderFromJson.parse(it.asJsonObject)

                        val localI = issueLayout.getArticle(a.longArticleId)
                        a.images = localI.images
                        a.mCommentsCount = localI.mCommentsCount
                        a.comments = localI.comments

                        items.add(a!!)
                    }catch (ex: RuntimeException){
                        // On a parse or lookup error, the local untranslated article for that
                        // ArticleId is used instead, so one bad item does not fail the chunk.
                        Timber.e(ex)
                        val localI = issueLayout.getArticle(it.asJsonObject.get("ArticleId").asString)
                        items.add(localI!!)
                    }
                }
            }
            items
        }
    }

    private fun setAutoTranslationIfNeeded() {
        // Asks the repository for a text-view target language matching the issue's original
        // language; only a non-null answer changes mTranslationIso.
        if (!autoTranslationAllowed) return
        ServiceLocator.getInstance().translationController.autoTranslationRepository
                .getAutoTranslation(getOriginalLanguage().name2ISO, AutoTranslationType.TEXT_VIEW)
                ?.let { setTranslation(it.name2ISO) }
    }

    fun allowAutoTranslation(translate: TranslationLanguages.Translation, allowed: Boolean) {
        // Passing the translation already in use leaves the flag untouched; only a different
        // language updates it.
        if(getTranslationLanguage() != translate){
            autoTranslationAllowed = allowed
        }
    }

    override fun getData(): Observable<List<FlowBlock>> {

        if (!firstLoading) {
            setAutoTranslationIfNeeded()
        }

        // Same condition as above: translated articles are fetched only after the first load and
        // only with a target ISO set.
        val source = if (!firstLoading && mTranslationIso != null)
            loadTranslation()
        else getLocalArticles()

        return source.flatMapObservable { articles ->

            if (!firstLoading && mTranslationIso != null) {
                // Only translated loads are reported, with the issue's cid, date, target ISO and
                // source language.
                ServiceLocator.getInstance().analyticsTracker
                        .PR_Translated_Issue(
                                issueLayout.myLibraryItem.cid,
                                issueLayout.myLibraryItem.issueDateString,
                                mTranslationIso,
                                issueLayout.myLibraryItem.languageIso)
            }

            alltranslatedLoaded = true

            val flowItems = LinkedList<FlowBlock>()
            var oldSectionTitle: String? = null
            val displayedArticles = HashSet<String>()
            for (a in articles) {
                val ai = getOriginalArticle(a)
                val p = ai?.mPage ?: Page()
                a.mPage = p
                a.mIssue = ai?.mIssue ?: Issue()

                // A header is added whenever the page section changes from the previous article's;
                // sections A, A, B, A give three headers. TextUtils.equals treats two nulls as
                // equal.
                if (!TextUtils.equals(oldSectionTitle, p.section)) {
                    oldSectionTitle = p.section
                    val sectionView = SectionView(p.section, p.number)
                    flowItems.add(sectionView)
                    // Duplicate tracking starts over with each new section run.
                    displayedArticles.clear()
                }

                // Within one section run, only the first article sharing a baseLongArticleId gets
                // a card.
                if (!displayedArticles.contains(a.baseLongArticleId)) {
                    if (a.topImage == null) {
                        a.topImage = layoutManager.findBestImage(a)
                    }
                    val config = ArticleCardView.Config()

                    val article = ArticleCardView(a, config)
                    flowItems.add(article)
                    displayedArticles.add(a.baseLongArticleId)
                }
            }

            Observable.just(flowItems)
        }

    }

    private fun getLocalArticles(): Single<List<Article>> {
        return Single.fromCallable { issueLayout.displayArticles }
    }

    override fun isAtEnd(): Boolean {
        return alltranslatedLoaded
    }

    // Returns the previous value of the flag and clears it
    fun needToReloadAfterInitialLoading(): Boolean {
        return firstLoading.apply {
            firstLoading = false
        }
    }

    override fun reset() {
        alltranslatedLoaded = false
    }

    override fun getViewType(): String {
        return ""
    }

    fun getOriginalLanguage(): TranslationLanguages.Translation {
        // Locale(...).displayName renders the ISO code in the device's default locale; the stored
        // language name is used when the ISO is null.
        val lang = if (libraryItem.languageIso != null)
            Locale(libraryItem.languageIso).displayName
        else libraryItem.language

        return TranslationLanguages.Translation(libraryItem.languageIso, lang, null)
    }

    fun getTranslationLanguage(): TranslationLanguages.Translation? {
        // A null or empty ISO means no translation is active.
        return if (mTranslationIso.isNullOrEmpty()) null else TranslationLanguages.Translation(mTranslationIso,
                Locale(mTranslationIso).displayName, null)
    }

    /**
     * Blocks pass through unchanged, with no extra processing.
     */
    override fun onDataReady(data: List<FlowBlock>): Observable<List<FlowBlock>> {
        return Observable.just(data)
    }

}
