/*
 * Exposes the app's executor under the ThreadExecutor interface that the use cases depend on.
 */
package ch.welvalia.di.module

import executor.AppExecutor
import concurrent.ThreadExecutor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Module providing the thread executor.
 */
@Module
class SchedulerModule {

    @Provides
    @Singleton
    internal fun provideThreadExecutor(jobExecutor: AppExecutor): ThreadExecutor {
        return jobExecutor
    }

}
