/*
 * Binds both navigation controllers to providers that throw an Exception whenever they are called.
 * Any graph that includes this module fails at injection time as soon as something requests either
 * controller.
 */
package com.evsanor.pressreader.android.di

import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.navigation.NavigationController

import dagger.Module
import dagger.Provides

@Module
class NavigationControllerModule {

    @Provides
    fun provideNavigationBarController(): NavigationBarController =
        throw Exception("PageControllerModule: navigationBarController is null")

    @Provides
    fun provideNavigationController(): NavigationController =
        throw Exception("PageControllerModule: navigationController is null")
}
