/*
 * Builds RadioItem objects for an issue, either from a server response or from a locally loaded
 * issue layout, and keeps each result in an in-memory map keyed by cid. Both getNewspaperRadio
 * overloads return the cached item when the map already holds the cid. Otherwise they build a new
 * item and cache it on success. Either way, the result passes through restoreState, which reads
 * the saved current article, current section and opened article ids from RadioItemDbAdapter onto
 * the item. Nothing in this class removes entries, so a repeated call for the same cid skips the
 * network or layout work.
 */
package com.evsanor.pressreader.android.radio.net

import android.text.TextUtils
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.IssueLayout
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.network.request.DqRequest
import com.evsanor.pressreader.android.network.request.Error
import com.evsanor.pressreader.android.network.request.Success
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper
import com.evsanor.pressreader.android.radio.mapper.XmlNodeToRadioItemMapper
import com.evsanor.pressreader.android.radio.model.RadioArticle
import com.evsanor.pressreader.android.radio.model.RadioItem
import com.evsanor.pressreader.android.radio.model.RadioPage
import com.evsanor.pressreader.android.radio.model.RadioSection
import com.evsanor.pressreader.android.radio.repository.RadioItemDbAdapter
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RadioRepository(
    private val requestHelper: DqRequestHelper,
    private val mapper: XmlNodeToRadioItemMapper
) {

    /**
     * The key type is nullable so lookups can pass item?.cid directly, which is null when the item
     * is null.
     */
    private val cachedRadioItems = mutableMapOf<String?, RadioItem>()

    fun getNewspaperRadio(
        cid: String?,
        issueDate: Date?,
        service: Service?
    ): Single<RadioItem> {
        // On a cache hit the stored instance is reused, but restoreState still runs, so the
        // position saved in the database is applied again.
        return cachedRadioItems[cid]?.run {
            Single.just(this).compose(this@RadioRepository.restoreState())
        } ?: requestHelper.sendRequestAsync(
            DqRequest(
                service?.dqActivationInfo,
                "get-newspaper-radio",
                buildRequestBody(cid, issueDate)
            )
        ).map {
            // A non-Success response rethrows the Error's exception. A Success with a missing cid
            // or issueDate, or a response that is neither type, raises IllegalArgumentException
            // instead.
            val response = it.response
            if (response !is Success || cid == null || issueDate == null) {
                throw (response as? Error)?.exception
                    ?: IllegalArgumentException("cid and issueDate are required")
            }
            mapper.map(response.xml, cid, issueDate, service)
        }
            .observeOn(Schedulers.io())
            .doOnSuccess {
                // An item with zero articles fails the Single and is not cached, so the next call
                // sends the request again.
                if (it.articlesCount == 0) {
                    throw NoArticlesForRadioException()
                } else if (cid != null) {
                    cachedRadioItems[cid] = it
                }
            }.compose(restoreState())
    }

    fun getNewspaperRadio(item: MyLibraryItem?, service: Service?): Single<RadioItem> {
        return cachedRadioItems[item?.cid]?.run {
            Single.just(this).compose(this@RadioRepository.restoreState())
        }
            ?: Single.fromCallable {
                // The layout is loaded only when absent and is stored back on the item, so later
                // calls reuse it.
                if (item != null && item.layout == null) {
                    item.layout = IssueLayout.load(item)
                }

                RadioItem.create().apply {
                    mIssueId = item?.issueId
                    mService = service
                    // Items built from a local layout get no free-play allowance and an empty base
                    // page image URL.
                    mFreePlayDuration = 0
                    mFreeArticles = 0
                    mVoteDisabled = item?.isVoteDisabled ?: false
                    mBasePageImageUrl = ""

                    val sectionMap = mutableMapOf<String?, RadioSection>()
                    item?.layout?.pages?.let { layoutPages ->
                        val pages = mutableListOf<Page>()

                        // Every page gets a RadioPage keyed by its number, but only pages with
                        // articles go on to section building.
                        layoutPages.forEach { page ->
                            mPages.put(
                                page.number,
                                RadioPage(
                                    page.number.toString(),
                                    page.name,
                                    page.rect.width,
                                    page.rect.height
                                )
                            )
                            if (!page.articles.isNullOrEmpty()) {
                                pages.add(page)
                            }
                        }

                        pages.forEach { page ->
                            val articles = mutableListOf<RadioArticle>()
                            // Pages that share a section name merge into one RadioSection. For
                            // example, if pages 1 and 2 are both "News", page 1 creates the
                            // section and page 2's articles are appended to it.
                            var section = sectionMap[page.section]

                            articles.addAll(
                                page.articles.map {
                                    // displaySection is set here only when the section already
                                    // exists. For a new section, the loop below fills it in once
                                    // the section object is created.
                                    RadioArticle(
                                        SmartFlowConfig.getInstance().value?.radioAudioUrl,
                                        it
                                    ).apply { displaySection = section?.title }
                                }.toList()
                            )

                            if (articles.size > 0) {
                                if (section == null) {
                                    section = RadioSection(page.section, articles)
                                    sectionMap[page.section] = section
                                    for (article in articles) {
                                        article.displaySection = section.title
                                    }
                                } else {
                                    section.articles.addAll(articles)
                                }
                            }
                        }
                    }

                    // mutableMapOf keeps insertion order, so sections appear in the order their
                    // names first occur among the pages.
                    mSections.addAll(sectionMap.values)

                    // A null item, a missing layout or a layout with no article pages fails the
                    // Single instead of emitting an empty item.
                    if (mSections.isEmpty()) {
                        throw RuntimeException("No data")
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    // Only a non-null item is cached, under its own cid.
                    item?.run {
                        cachedRadioItems[cid] = it
                    }
                }
                .compose(restoreState())
    }


    private fun buildRequestBody(cid: String?, issueDate: Date?): String {
        // Without an issue date the body is empty. The map step then rejects the call unless the
        // server returned an Error.
        issueDate?:return ""
        // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale.
        return String.format(
                "<cid>%s</cid><issueDate>%s</issueDate>",
                cid,
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.US
                ).format(issueDate)
            )
    }

    // Restores the saved playback position and opened articles from the local database
    private fun restoreState() =
            SingleTransformer<RadioItem, RadioItem> {
                // The whole step is skipped when the item has no service id or the adapter returns
                // no cursor.
                it.doOnSuccess { radioItem ->
                    radioItem.mService?.id?.let { sId ->
                        RadioItemDbAdapter.getData(sId, radioItem)?.use { cursor ->
                            val currentArticleIndex = cursor.getColumnIndex("current_article")
                            val currentSectionIndex = cursor.getColumnIndex("current_section")
                            val openArticlesIndex = cursor.getColumnIndex("opened_articles")
                            // Each matching row overwrites the current article and section, so the
                            // last row decides them, while opened article ids accumulate across
                            // all rows.
                            while (cursor.moveToNext()) {
                                radioItem.mCurrentArticle = cursor.getInt(currentArticleIndex)
                                radioItem.mCurrentSection = cursor.getInt(currentSectionIndex)
                                val openArticles = cursor.getString(openArticlesIndex)
                                // The stored value is a bracketed comma list, so "[a,b]" becomes
                                // "a,b" and then ["a","b"]. The length check skips a value of just
                                // two characters, such as empty brackets.
                                if (!TextUtils.isEmpty(openArticles) && openArticles.length > 2) {
                                    val listArticleIds= openArticles.substring(1, openArticles.length - 1).split(",")
                                    radioItem.mLicenseOpenedArticles.addAll(listArticleIds)
                                }
                            }
                        }
                    }
                }
            }
}
