/*
 * Provides three application-wide helpers, each built from the injected Context: a resources
 * manager, a date format wrapper and a permission helper wrapper. Each is marked Singleton, so the
 * component keeps one of each.
 */
package com.evsanor.pressreader.android.di

import android.content.Context

import com.evsanor.pressreader.android.core.DateFormatWrapper
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class BaseCoreModule {

    @Provides
    @Singleton
    fun provideResourcesManager(context: Context): ResourcesManager = ResourcesManager(context)

    @Provides
    @Singleton
    fun provideDateFormatWrapper(context: Context): DateFormatWrapper = DateFormatWrapper(context)

    @Provides
    @Singleton
    fun providePermissionHelperWrapper(context: Context): PermissionHelperWrapper = PermissionHelperWrapper(context)
}
