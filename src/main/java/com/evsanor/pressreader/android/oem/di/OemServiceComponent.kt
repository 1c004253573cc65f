/*
 * Declares the singleton service graph for the OEM app. It includes OemNavigationControllerModule,
 * which provides the OEM navigation controllers, among its modules.
 */
package com.evsanor.pressreader.android.oem.di

import com.evsanor.pressreader.android.core.net.di.ApiModule
import com.evsanor.pressreader.android.core.net.di.NetModule
import com.evsanor.pressreader.android.di.AdvertisementModule
import com.evsanor.pressreader.android.di.ArticleLayoutManagerModule
import com.evsanor.pressreader.android.di.BaseCoreModule
import com.evsanor.pressreader.android.di.PaymentFlowModule
import com.evsanor.pressreader.android.di.RepositoryModule
import com.evsanor.pressreader.android.di.ServiceComponent
import com.evsanor.pressreader.android.di.ServiceModule
import com.evsanor.pressreader.android.di.ViewModelModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ViewModelModule::class,
        ServiceModule::class,
        PaymentFlowModule::class,
        NetModule::class,
        OemNavigationControllerModule::class,
        AdvertisementModule::class,
        ArticleLayoutManagerModule::class,
        BaseCoreModule::class,
        RepositoryModule::class,
        ApiModule::class
    ]
)
/**
 * Extending ServiceComponent lets DependencyLocator assign it to ServiceInjection.component. It
 * then serves as CoreDependencies for every feature component. ServiceModule and
 * AdvertisementModule take constructor arguments, so their instances must be passed to the
 * builder.
 */
interface OemServiceComponent : ServiceComponent
