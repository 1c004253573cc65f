/*
 * Supplies the OEM navigation objects to the service graph. The navigation controller comes from
 * PageControllerFactory, which is given an OemFragmentFactory. The navigation bar controller is
 * built from that same controller. Dagger resolves this order itself because the bar provider
 * takes NavigationController as a parameter. Both providers are singleton-scoped, so the bar
 * always wraps the one shared controller instance.
 */
package com.evsanor.pressreader.android.oem.di

import android.content.Context

import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.oem.navigation.NavBarControllerFactory
import com.evsanor.pressreader.android.oem.navigation.OemFragmentFactory
import com.evsanor.pressreader.android.oem.navigation.OemNavigationController
import com.evsanor.pressreader.android.oem.navigation.PageControllerFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class OemNavigationControllerModule {

    @Provides
    @Singleton
    fun provideNavBarController(
        appConfiguration: AppConfiguration,
        navigationController: NavigationController
    ): NavigationBarController {
        // The cast requires that the bound NavigationController is an OemNavigationController; any
        // other type throws ClassCastException here.
        return NavBarControllerFactory(appConfiguration, navigationController as OemNavigationController).create()
    }

    @Provides
    @Singleton
    fun provideNavigationController(
        context: Context,
        appConfiguration: AppConfiguration,
        serviceManager : ServiceManager,
        newspaperProvider: NewspaperDbAdapter,
        serviceReachability: ServiceReachability,
        clientConfigRepository: ClientConfigRepository
    ): NavigationController {
        // The fragment factory is created inside the provider. Since the provider is
        // singleton-scoped, this happens once per component.
        return PageControllerFactory(
            context,
            appConfiguration,
            serviceManager,
            newspaperProvider,
            serviceReachability,
            OemFragmentFactory(appConfiguration, clientConfigRepository)
        ).create()
    }
}
