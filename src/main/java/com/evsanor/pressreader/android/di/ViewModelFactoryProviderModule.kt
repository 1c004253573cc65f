/*
 * Lets callers inject ViewModelProvider.Factory and receive the singleton ViewModelFactory.
 */
package com.evsanor.pressreader.android.di

import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelFactoryProviderModule {
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
