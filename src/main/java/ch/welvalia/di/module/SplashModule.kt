/*
 * Provides the prefetch strategy as a PrefetchStrategyImpl built from the prefetch use case and
 * remote config.
 */
package ch.welvalia.di.module

import prefetch.PrefetchStrategy
import prefetch.PrefetchStrategyImpl
import app.usecase.PrefetchUseCase
import ch.welvalia.internal.remoteconfig.RemoteConfig
import dagger.Module
import dagger.Provides

/**
 * Module providing the prefetch strategy.
 */
@Module
object SplashModule {

    /**
     * Unscoped, so each injection builds a new strategy with a new PrefetchUseCase from
     * UseCaseModule.
     */
    @Provides
    internal fun providesPrefetchStrategy(prefetchStartDataUseCase: PrefetchUseCase, remoteConfig: RemoteConfig): PrefetchStrategy {
        return PrefetchStrategyImpl(prefetchStartDataUseCase, remoteConfig)
    }
}
