/*
 * Builds search repositories for the publications screens, with different full-text settings for
 * each use. The default PublicationsSearchRepository reads a configuration flag, and a
 * string-keyed map entry always allows full text for the issues screen. SearchRepository pairs the
 * online repository with its own default-configured search repository. None of these bindings is
 * scoped, so each injection gets new instances.
 */
package com.evsanor.pressreader.android.di

import com.evsanor.pressreader.android.publications.repository.PublicationsOnlineSearchRepository
import com.evsanor.pressreader.android.publications.repository.PublicationsSearchRepository
import com.evsanor.pressreader.android.publications.repository.SearchRepository
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
class PublicationsSearchModule {

    @Provides
    fun providePublicationsOnlineSearchRepository() =
        PublicationsOnlineSearchRepository()

    @Provides
    fun providePublicationsSearchRepository(featuredContentRepository: FeaturedContentRepository): PublicationsSearchRepository {
        // Read on every provision, so an injection made after the flag changes sees the new value.
        // A flag of true gives allowFullTextSearch false, and false gives true.
        val isNonContextualSearchEnabled = ServiceLocator.getInstance()
            .appConfiguration.catalogSettings.nonContextualSearchEnabled
        return PublicationsSearchRepository(
            allowTitles = true,
            allowFullTextSearch = !isNonContextualSearchEnabled,
            featuredContentRepository = featuredContentRepository
        )
    }

    /**
     * Contributes to a Map<String, PublicationsSearchRepository> under
     * STRING_KEY_PUBLICATION_ISSUES. It is separate from the plain binding above and ignores the
     * configuration flag.
     */
    @Provides
    @IntoMap
    @StringKey(STRING_KEY_PUBLICATION_ISSUES)
    fun providePublicationsSearchRepositoryForPublicationIssues(featuredContentRepository: FeaturedContentRepository): PublicationsSearchRepository =
        PublicationsSearchRepository(
            allowTitles = true,
            allowFullTextSearch = true,
            featuredContentRepository = featuredContentRepository
        )

    @Provides
    fun provideSearchRepository(
        publicationsOnlineSearchRepository: PublicationsOnlineSearchRepository,
        featuredContentRepository: FeaturedContentRepository,
    ) =
        SearchRepository(
            publicationsOnlineSearchRepository,
            PublicationsSearchRepository(featuredContentRepository = featuredContentRepository),
        )

    companion object {
        const val STRING_KEY_PUBLICATION_ISSUES = "PublicationsIssues"
    }
}
