/*
 * Dagger component for the radio. It takes shared objects from CoreDependencies and the radio
 * modules and injects them into RadioService and RadioFragment.
 */
package com.evsanor.pressreader.android.radio.v2.di

import com.evsanor.pressreader.android.di.CoreDependencies
import com.evsanor.pressreader.android.di.ViewModelFactoryProviderModule
import com.evsanor.pressreader.android.radio.v2.service.RadioService
import com.evsanor.pressreader.android.radio.v2.ui.RadioFragment
import dagger.Component
import javax.inject.Singleton

/**
 * The radio feature's graph: the player service and its screen.
 */
@Singleton
@Component(
    dependencies = [CoreDependencies::class],
    modules = [ViewModelFactoryProviderModule::class, RadioModule::class, RadioMapperModule::class, RadioNetworkModule::class]
)
interface RadioComponent {
    companion object {
        /**
         * Must be assigned before either injection target uses it; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var component: RadioComponent
    }

    fun inject(radioService: RadioService)

    fun inject(radioFragment: RadioFragment)
}
