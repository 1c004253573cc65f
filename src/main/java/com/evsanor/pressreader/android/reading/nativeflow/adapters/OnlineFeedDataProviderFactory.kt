/*
 * Chooses and builds the home feed data provider from the OEM settings in the service locator's
 * app configuration. The branches are checked in order: news feed API mode None gives an empty
 * provider; a non-empty home collection id gives a cached collection provider; a non-empty
 * publisher channel gives a profile feed provider; anything else gives a cached publication feed.
 * createProvider stores the result in the companion's provider field and also returns it. In every
 * branch the OEM article post-processor is attached before the provider is returned.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.usermodel.SimpleUserProfile
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection

class OnlineFeedDataProviderFactory {
    companion object {
        /**
         * Filled by createProvider when the companion is first used; each later createProvider
         * call replaces this field as well as returning the new provider.
         */
        var provider: DataProvider = createProvider()

        fun createProvider(): DataProvider {
            val service = ServiceLocator.getInstance().serviceManager.primaryService
            val appConfig = ServiceLocator.getInstance().appConfiguration
            val context = ServiceLocator.getInstance().context

            val articlePostProcessors = OemArticlePostProcessor(context)

            //OEM
            if (appConfig.oemParams.newsFeedApi == AppConfiguration.NewsFeedAPIMode.None) {
                // The empty provider takes a null service too, so a new provider is always
                // assigned.
                provider = EmptyDataProvider(service)
            } else if (appConfig.oemParams.homeCollectionId.isNotEmpty()) {
                val channel = appConfig.oemParams.publisherChannel
                val collection = Collection.createCollection(
                    appConfig.oemParams.homeCollectionId,
                    appConfig.oemParams.homeCollectionName
                )
                // The collection provider is the data source that the cache wraps below.
                val dataSource = CollectionDataProvider(service, channel, collection, true)

                // The cache key is built from the collection id, so each home collection gets its
                // own cache entry; for example, id "abc" gives "collectionz_abc".
                provider = CacheDataProvider(
                    dataSource,
                    "collectionz_" + appConfig.oemParams.homeCollectionId
                )
            } else if (appConfig.oemParams.publisherChannel.isNotEmpty()) {
                val channel = appConfig.oemParams.publisherChannel
                // The profile is built only from the channel; its second argument is null.
                val profile = SimpleUserProfile(channel, null)
                provider = ProfileFeedDataProvider(service, profile, true)
            } else {
                //DEFAULT
                val dataSource = MyPublicationFeedDataProvider(service)

                // The key uses the service's account number; with a null service, Kotlin string
                // concatenation gives "homefeed_null".
                provider = CacheDataProvider(
                    dataSource,
                    "homefeed_" + (service?.accountNumber)
                )
            }

            // This runs after every branch, including the empty provider, so each provider gets
            // the post-processor.
            provider.addArticlePostProcessor(articlePostProcessors)
            return provider
        }
    }
}
