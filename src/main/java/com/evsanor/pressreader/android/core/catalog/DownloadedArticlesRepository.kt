/*
 * Fetches an issue's article layout from the primary service and stores each page's article array
 * through DownloadedArticlesDbAdapter, keyed by a MyLibraryItem. getArticles reads the stored
 * articles back, and delete removes them. The adapter is the only state these methods share.
 */
package com.evsanor.pressreader.android.core.catalog

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.catalog.trx.DownloadedArticlesDbAdapter
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.net.ArticleService
import com.evsanor.pressreader.android.di.ServiceLocator
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DownloadedArticlesRepository @Inject constructor(private val downloadedArticlesDbAdapter: DownloadedArticlesDbAdapter) {

    fun getArticles(myLibraryItem: MyLibraryItem): Map<String, JsonObject> {
        return downloadedArticlesDbAdapter.getArticles(myLibraryItem)
    }

    /**
     * The request runs on the IO scheduler, but blockingGet holds the calling thread until it
     * finishes, so fill is synchronous for its caller.
     */
    fun fill(myLibraryItem: MyLibraryItem, layoutUrl: String) {
        try {
            ArticleService
                    .getIssueArticles(ServiceLocator.getInstance().serviceManager.primaryService, layoutUrl)
                    .subscribeOn(Schedulers.io())
                    .blockingGet()?.let { jsArticles: JsonElement ->
                        val jObjectArticles = jsArticles.asJsonObject
                        // Each page whose Articles value is present and not JSON null leads to one
                        // updateArticles call. A missing or null Pages value writes nothing.
                        if (jObjectArticles.has("Pages") && jObjectArticles["Pages"].isJsonNull.not()) {
                            val jsPages = jObjectArticles["Pages"].asJsonArray
                            jsPages.forEach { jsPage ->
                                val jObjectPage = jsPage.asJsonObject
                                if (jObjectPage.has("Articles") && jObjectPage["Articles"].isJsonNull.not()) {
                                    val jsArray = jObjectPage.asJsonObject["Articles"].asJsonArray
                                    downloadedArticlesDbAdapter.updateArticles(
                                        myLibraryItem,
                                        jsArray
                                    )
                                }
                            }
                        }
                    }

        } catch (ex: Throwable) {
            // Any failure, whether from the request or from a value of the wrong JSON shape, is
            // only logged. Pages written before the failure stay stored, and fill returns
            // normally.
            Timber.e(ex)
        }
    }

    fun delete(myLibraryItem: MyLibraryItem) {
        downloadedArticlesDbAdapter.deleteArticle(myLibraryItem)
    }

}
