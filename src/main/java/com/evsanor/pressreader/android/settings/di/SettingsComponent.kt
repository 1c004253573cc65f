/*
 * Dagger component for the settings screens: it takes CoreDependencies as a component dependency,
 * builds repositories and view models from the two settings modules, and injects the three
 * settings fragments. Bindings marked @Singleton live as long as one instance of this component.
 */
package com.evsanor.pressreader.android.settings.di

import com.evsanor.pressreader.android.di.CoreDependencies
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsFragment
import com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment
import com.evsanor.pressreader.android.settings.ui.fragment.translate.AutoTranslateSettingsFragment
import dagger.Component
import javax.inject.Singleton

@Component(
    dependencies = [CoreDependencies::class],
    modules = [SettingsViewModelModule::class, SettingsRepositoryModule::class]
)
@Singleton
interface SettingsComponent {

    fun inject(fragment: SettingsFragment)

    fun inject(fragment: SettingsAllFragment)

    fun inject(fragment: AutoTranslateSettingsFragment)

    companion object {
        // Reading this before it is assigned throws UninitializedPropertyAccessException.
        lateinit var component: SettingsComponent
    }
}
