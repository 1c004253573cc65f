/*
 * Shows the page thumbnails of one issue. loadIssue gives the view a cached library item if the
 * catalog has one. Otherwise it requests the issue info, and processResult builds one thumbnail
 * URL per page from the JSON, adds the right-to-left flag, and hands both to the view. Each
 * request goes into the inherited compositeDisposable, so unsubscribe cancels it.
 */
package com.evsanor.pressreader.android.view.presenter

import android.text.TextUtils
import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.ThumbnailUrl
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.net.IssueService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.view.presenter.view.IssuePagesView
import io.reactivex.schedulers.Schedulers

class IssuePagesPresenter(private val issuePagesView: IssuePagesView): SubscribablePresenter() {

    private val thumbnailUrl = ThumbnailUrl()

    /**
     * Blocks the current thread on blockingGet to fetch the thumbnail URL template. It then reads
     * the page count, the layout version and the newspaper's reading direction from the issue
     * JSON.
     */
    private fun processResult(result: JsonElement, issueId: String) {
        val jObject = result.asJsonObject
        val pages = jObject.get("Pages").asInt
        val pagesUrl =
            ServiceLocator.getInstance().serviceManager.primaryService?.let {
                ClientConfigService.getThumbnailUrl(
                    it
                ).blockingGet()
            }
        // The URL is null when there is no primary service. In that case, or when the URL is
        // empty, the method returns and the view gets no callback.
        if (TextUtils.isEmpty(pagesUrl)) {
            return
        }

        val imageUrls = mutableListOf<String>()
        // With a page count of 0 the range 1..0 is empty, and the view gets an empty list. With 3
        // it gets URLs for pages 1, 2 and 3.
        for (i in 1..pages) {
            // issueId must have at least 12 characters or substring throws. For "abcdXXXXXXXX" the
            // cid is "abcd" and the date string is the next eight characters.
            imageUrls += thumbnailUrl.create(
                pagesUrl!!, ThumbnailUrl.Parameters(
                    cid = issueId.substring(0, 4),
                    page = i,
                    dateAsString = issueId.substring(4, 12),
                    version = jObject["Layout"].asJsonObject["LayoutVersion"].asInt,
                    width = ImageSizeResolver.findNearestByWidth(
                        GlobalConfiguration.getDimensionSize(
                            140
                        )
                    )
                )
            )
        }

        val isRTL = result.asJsonObject["Newspaper"]
            .asJsonObject["IsRightToLeft"].asBoolean

        issuePagesView.dataReady(IssuePagesView.WebIssueData(imageUrls, isRTL))
    }

    fun loadIssue(issueId: String) {
        // A catalog hit skips the network request entirely.
        val fromCache = ServiceLocator.getInstance().myLibraryCatalog.findItem(issueId)
        if (fromCache != null) {
            issuePagesView.dataReady(fromCache)
        } else {
            compositeDisposable.add(
                IssueService.getIssueInfo(
                    ServiceLocator.getInstance().serviceManager.primaryService,
                    issueId
                ).subscribeOn(Schedulers.computation()).subscribe({ result -> processResult(result, issueId) }, {
                    // A failed request shows no pages.
                }))
        }
    }
}
