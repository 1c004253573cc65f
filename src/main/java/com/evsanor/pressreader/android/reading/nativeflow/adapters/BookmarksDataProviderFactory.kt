/*
 * Builds the bookmarks feed. It creates a BookmarksDataProvider for the READ_LATER collection on
 * the primary service with verification and page-set removal on, then wraps it in a
 * CacheDataProvider keyed by the user profile id. Finally it attaches a post-processor that is
 * flagged as handling bookmarks.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

class BookmarksDataProviderFactory {

    companion object {

        fun createProvider(): DataProvider {
            val service = ServiceLocator
                    .getInstance().serviceManager.primaryService
            val userProfileId = ServiceLocator
                    .getInstance().serviceManager.primaryService?.userProfileId
            val context = ServiceLocator.getInstance().context
            val oemArticlePostProcessor = OemArticlePostProcessor(context)
            oemArticlePostProcessor.areBookmarks = true
            val collectionDataProvider = BookmarksDataProvider(
                    service,
                    userProfileId,
                    Collection.READ_LATER(),
                    true,
                    true
            )
            // If the profile id is null, the template gives "collection_null", so every call
            // without a profile shares one cache key.
            val cacheFileName = "collection_$userProfileId"
            val dataProvider: DataProvider = CacheDataProvider(
                    collectionDataProvider,
                    cacheFileName
            )
            dataProvider.addArticlePostProcessor(oemArticlePostProcessor)
            return dataProvider
        }

    }

}
