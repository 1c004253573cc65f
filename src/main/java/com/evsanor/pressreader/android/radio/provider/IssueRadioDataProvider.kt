/*
 * Plays one newspaper issue as radio. The constructor loads the issue as a RadioItem from the
 * repository. Every navigation method then moves a section/article cursor held in that item's
 * mCurrentSection and mCurrentArticle, and reports the new article through changeArticle with a
 * reason. After the load, optional preconditions move the cursor to a requested article or page
 * before the item is published on mSubject. Methods guarded by isInitialized or by the lateinit
 * check do nothing until the issue has been assigned.
 */
package com.evsanor.pressreader.android.radio.provider

import android.text.TextUtils
import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.utils.isGreaterThan
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.radio.events.ArticleChangedEvent
import com.evsanor.pressreader.android.radio.events.NextArticle
import com.evsanor.pressreader.android.radio.events.NextSection
import com.evsanor.pressreader.android.radio.events.NothingToPlay
import com.evsanor.pressreader.android.radio.events.PrevArticle
import com.evsanor.pressreader.android.radio.events.PrevSection
import com.evsanor.pressreader.android.radio.events.Unknown
import com.evsanor.pressreader.android.radio.model.RadioItem
import com.evsanor.pressreader.android.radio.model.RadioPreconditions
import com.evsanor.pressreader.android.radio.net.RadioRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A null libraryItem selects the cid and issueDate path throughout: loading, language lookup,
 * notification title and free-play limits.
 */
class IssueRadioDataProvider(
    private val libraryItem: MyLibraryItem?,
    private val workService: Service?,
    repository: RadioRepository,
    private val language: String?,
    private val cid: String?,
    private val issueDate: Date?,
    private val radioPreconditions: RadioPreconditions?
) : RadioDataProvider() {

    /**
     * Assigned only inside the load callbacks. On success it is the loaded item; on error it is an
     * empty RadioItem.create().
     */
    private lateinit var issue: RadioItem
    /**
     * Set only after a successful load. After an error, issue is assigned but this stays false, so
     * flag-guarded methods stay inert while lateinit-guarded ones proceed.
     */
    private val isInitialized = AtomicBoolean(false)

    private fun initNotificationTitle(result: RadioItem?, title: String?, date: Date?) {
        result?.initNotificationTitle(title, date)
    }

    override fun playCurrentArticle() {
        changeArticle(ArticleChangedEvent(issue.currentArticle, Unknown))
    }

    /**
     * The loops in this class run to count + 1, so getArticlesCount is treated as the last valid
     * index. Reaching it wraps to article 0 of the next section.
     */
    override fun playNextArticle(manual: Boolean) {
        if (isInitialized.get()) {
            if (!RadioItem.isLastArticle(issue)) {
                if (issue.mCurrentArticle == issue.getArticlesCount(issue.mCurrentSection)) {
                    issue.mCurrentArticle = 0
                    issue.mCurrentSection++
                } else {
                    issue.mCurrentArticle++
                }
                changeArticle(
                    ArticleChangedEvent(
                        issue.currentArticle,
                        NextArticle
                    )
                )
            }
        }
    }

    /**
     * Unlike playNextArticle, this has no initialization guard.
     */
    override fun playNextArticleIfExists() {
        if (issue.isLastArticle) {
            changeArticle(
                ArticleChangedEvent(
                    issue.currentArticle,
                    NothingToPlay
                )
            )
        } else {
            // Passes manual = false, which playNextArticle does not read.
            playNextArticle(false)
        }
    }

    override fun playNextSection() {
        if (this::issue.isInitialized) {
            // sectionsCount is the last section index, so the cursor never moves past the final
            // section.
            if (issue.mCurrentSection != issue.sectionsCount) {
                issue.mCurrentArticle = 0
                issue.mCurrentSection++
                changeArticle(
                    ArticleChangedEvent(
                        issue.currentArticle,
                        NextSection
                    )
                )
            }
        }
    }

    /**
     * Stepping back from article 0 of section 2 lands on section 1 at index getArticlesCount(1),
     * its last article.
     */
    override fun playPrevArticle() {
        if (!this::issue.isInitialized) {
            return
        }
        // Already at the very first article, so nothing is emitted.
        if (issue.mCurrentSection == 0 && issue.mCurrentArticle == 0) {
            return
        }
        if (issue.mCurrentArticle == 0) {
            issue.mCurrentSection--
            issue.mCurrentArticle = issue.getArticlesCount(issue.mCurrentSection)
        } else {
            issue.mCurrentArticle--
        }

        changeArticle(
            ArticleChangedEvent(
                issue.currentArticle,
                PrevArticle
            )
        )
    }

    override fun playPrevSection() {
        if (!isInitialized.get()) {
            return
        }
        // The first section has no predecessor, so no event is sent.
        if (issue.mCurrentSection == 0) {
            return
        }

        issue.mCurrentArticle = 0
        issue.mCurrentSection--
        changeArticle(
            ArticleChangedEvent(
                issue.currentArticle,
                PrevSection
            )
        )
    }

    /**
     * Matches jumpToArticle case-insensitively against regionId, key, longId and id of every
     * article, in section order. The first match wins; with no match the cursor stays where it
     * was.
     */
    private fun setCurrentArticle() {
        radioPreconditions?.let {
            it.jumpToArticle?.let { jumpArticle ->
                for (sectionIndex in 0 until (issue.sectionsCount + 1)) {
                    for (articleIndex in 0 until (issue.getArticlesCount(sectionIndex) + 1)) {
                        val article = issue.getArticle(sectionIndex, articleIndex)
                        if (jumpArticle.equals(article?.regionId, ignoreCase = true) ||
                            jumpArticle.equals(article?.key, ignoreCase = true) ||
                            jumpArticle.equals(article?.longId, ignoreCase = true) ||
                            jumpArticle.equals(article?.id, ignoreCase = true)
                        ) {
                            issue.mCurrentSection = sectionIndex
                            issue.mCurrentArticle = articleIndex
                            // Leaves the inner let lambda, which ends both loops at the first
                            // match.
                            return@let
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves to the first article whose page equals jumpToPage. A null article gives a null page,
     * which never matches.
     */
    private fun setCurrentPage() {
        radioPreconditions?.let {
            val jumpPage = it.jumpToPage
            for (sectionIndex in 0 until (issue.sectionsCount + 1)) {
                for (articleIndex in 0 until (issue.getArticlesCount(sectionIndex) + 1)) {
                    val article = issue.getArticle(sectionIndex, articleIndex)
                    if (article?.page == jumpPage) {
                        issue.mCurrentSection = sectionIndex
                        issue.mCurrentArticle = articleIndex
                        return
                    }
                }
            }
        }
    }

    override fun getCurrentArticle() = issue.currentArticle
    override fun getCurrentArticleIndex() = issue.mCurrentArticle
    override fun getCurrentArticleKey() = issue.getArticle(issue.mCurrentSection, issue.mCurrentArticle).key
    override fun getCurrentSection() = issue.mCurrentSection
    override fun getEnriches(): JsonElement? = null
    /**
     * An explicit language always wins. Otherwise the loaded item's languageIso is used, or ""
     * while nothing is loaded.
     */
    override fun getLanguage() = language ?: (if (isInitialized.get()) issue.languageIso else "")!!
    override fun getOriginalLanguage() =
        libraryItem?.layout?.getArticle(getCurrentArticle().longId)?.originalLanguageIso ?: ""

    override fun getSectionArticles(sectionIndex: Int) = issue.getSection(sectionIndex)?.articles
    override fun getSections() = if (isInitialized.get()) issue.mSections else null

    /**
     * A target equal to the current section passes the early return only when mid-section, and
     * then rewinds to that section's first article.
     */
    override fun gotoSection(sectionID: Int) {
        if (sectionID == issue.mCurrentSection && issue.mCurrentArticle == 0)
            return

        val reason = if (sectionID.isGreaterThan(issue.mCurrentSection)) NextSection else PrevSection

        issue.mCurrentArticle = 0
        issue.mCurrentSection = sectionID

        changeArticle(
            ArticleChangedEvent(
                issue.currentArticle,
                reason
            )
        )
    }

    override fun isFirstArticle() = issue.mCurrentArticle == 0 && issue.mCurrentSection == 0
    override fun isLastArticle() = issue.isLastArticle
    /**
     * Only streamed issues (no library item) are limited, and only for articles missing from
     * mLicenseOpenedArticles. For example, with freePlayDuration 30, a frame duration of 31 is
     * limited and 30 is not.
     */
    override fun isLimitedAccess(currentFrameDuration: Int, currentArticleId: String?): Boolean =
        if (!issue.mLicenseOpenedArticles.contains(currentArticleId) && libraryItem == null) {
            currentFrameDuration > issue.freePlayDuration
        } else false

    /**
     * Also decides which repository overload the constructor calls, so it must not depend on the
     * loaded issue.
     */
    override fun isUseTts(): Boolean =
        ServiceLocator.getInstance().userSettings.isLocalTTsEngine && libraryItem != null

    override fun saveState() {
        if (this::issue.isInitialized) {
            issue.saveCurrentState()
        }
    }

    init {

        val radioObservable =
            if (isUseTts()) repository.getNewspaperRadio(libraryItem, workService)
            else repository.getNewspaperRadio(cid, issueDate, workService)

        // The loaded issue is taken on the main thread, where the connector reads it: the player it sets up right after
        // this provider then always starts before the issue's language is known ("": English), however fast the load.
        mDisposable.add(radioObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            result.service = workService
            // The language is null for streamed issues, and languageIso below then has only the
            // newspaper lookup to rely on.
            result.language = libraryItem?.language

            // Looks up the newspaper by the library item's cid, then the constructor cid, then "".
            // It falls back to the library item's language when no languageIso is found.
            result.languageIso =
                ServiceLocator.getInstance().newspaperProvider.getNewspaper(libraryItem?.cid ?: cid ?: "")?.languageIso
                    ?: libraryItem?.language

            issue = result

            // Set before the jumps so the cursor moves happen on an issue already marked usable. A
            // non-empty jumpToArticle takes precedence over jumpToPage.
            isInitialized.set(true)
            if (radioPreconditions != null) {
                if (!TextUtils.isEmpty(radioPreconditions.jumpToArticle)) {
                    setCurrentArticle()
                } else if (radioPreconditions.jumpToPage > 0) {
                    setCurrentPage()
                }
            }

            // Streamed issues take their title from the newspaper found by cid; library issues use
            // the item's own title. Both use the constructor's issueDate.
            if (libraryItem == null) {
                initNotificationTitle(
                    result,
                    ServiceLocator.getInstance().newspaperProvider.getNewspaper(cid)?.title,
                    issueDate
                )
            } else {
                initNotificationTitle(result, libraryItem.title, issueDate)
            }

            // Published last, after language, cursor and title are set, so subscribers see a fully
            // prepared item.
            mSubject.onNext(result)
        }) { error ->
            val issue = RadioItem.create()
            // The empty placeholder keeps lateinit reads from throwing after a failed load.
            this.issue = issue

            mSubject.onError(error)
        })
    }
}
