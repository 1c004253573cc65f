/*
 * Exposes ViewModelFactory as the ViewModelProvider.Factory and contributes each settings view
 * model to a multibound map, using @IntoMap and @ViewModelKey to key each entry by the view
 * model's class.
 */
package com.evsanor.pressreader.android.settings.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.di.ViewModelFactory
import com.evsanor.pressreader.android.di.ViewModelKey
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsViewModel
import com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllViewModel
import com.evsanor.pressreader.android.settings.ui.fragment.translate.AutoTranslateSettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SettingsViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The binding adds no scope of its own, so any retention across configuration changes comes
     * from ViewModelProvider. A new settings view model needs its own entry with a distinct key,
     * because Dagger rejects duplicate map keys at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    protected abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsAllViewModel::class)
    protected abstract fun bindSettingsAllViewModel(viewModel: SettingsAllViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AutoTranslateSettingsViewModel::class)
    protected abstract fun bindAutoTranslateSettingsViewModel(viewModel: AutoTranslateSettingsViewModel): ViewModel
}
