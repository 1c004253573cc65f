/*
 * Dagger module that binds each settings repository interface to its data-backed implementation,
 * so injection sites depend only on the interface.
 */
package com.evsanor.pressreader.android.settings.di

import com.evsanor.pressreader.android.settings.repository.DebugDataRepository
import com.evsanor.pressreader.android.settings.repository.DebugRepository
import com.evsanor.pressreader.android.settings.repository.HotzoneDataRepository
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository
import com.evsanor.pressreader.android.settings.repository.SettingsDataRepository
import com.evsanor.pressreader.android.settings.repository.SettingsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class SettingsRepositoryModule {
    /**
     * Scoped to the component, so every injection site within one SettingsComponent shares a
     * single SettingsDataRepository instance. The implementation must itself be constructible by
     * Dagger for the graph to compile.
     */
    @Binds
    @Singleton
    internal abstract fun bindSettingsRepository(
        repository: SettingsDataRepository
    ): SettingsRepository

    /**
     * Same pattern for hotzone and debug repositories: one shared instance per component.
     */
    @Binds
    @Singleton
    internal abstract fun bindHotzoneRepository(
        repository: HotzoneDataRepository
    ): HotzoneRepository

    @Binds
    @Singleton
    internal abstract fun bindDebugRepository(
        repository: DebugDataRepository
    ): DebugRepository
}
