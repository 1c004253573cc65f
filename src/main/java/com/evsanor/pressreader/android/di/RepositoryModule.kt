/*
 * Binds PageViewAnalyticsRepository to PageViewAnalyticsRepositoryImpl. The @Singleton on the
 * @Binds makes every request in the component share one implementation instance.
 */
package com.evsanor.pressreader.android.di

import com.evsanor.pressreader.android.core.repository.PageViewAnalyticsRepository
import com.evsanor.pressreader.android.core.repository.PageViewAnalyticsRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RepositoryModule {

    @Singleton
    @Binds
    internal abstract fun providePageViewAnalyticsRepository(
        repositoryModule: PageViewAnalyticsRepositoryImpl
    ): PageViewAnalyticsRepository
}
