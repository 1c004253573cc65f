/*
 * Declares the graph that injects NewspaperView, combining the view model, radio, repository and
 * API modules with objects from CoreDependencies.
 */
package com.evsanor.pressreader.android.di

import com.evsanor.pressreader.android.NewspaperView
import com.evsanor.pressreader.android.core.net.di.ApiModule
import com.evsanor.pressreader.android.radio.v2.di.RadioMapperModule
import com.evsanor.pressreader.android.radio.v2.di.RadioNetworkModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [ViewModelModule::class, RadioNetworkModule::class, RadioMapperModule::class, RepositoryModule::class, ApiModule::class],
    dependencies = [CoreDependencies::class]
)
interface NewspaperViewComponent {
    fun inject(newspaperView: NewspaperView)

    companion object {
        // Reading this before it is assigned throws UninitializedPropertyAccessException.
        lateinit var component: NewspaperViewComponent
    }
}
