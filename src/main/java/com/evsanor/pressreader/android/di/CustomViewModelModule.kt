/*
 * Builds a new DeviceManagementViewModel from the graph's Context on every injection, since the
 * provider is unscoped.
 */
package com.evsanor.pressreader.android.di

import android.content.Context

import com.evsanor.pressreader.android.devicemanagement.DeviceManagementViewModel

import dagger.Module
import dagger.Provides

@Module
class CustomViewModelModule {

    @Provides
    fun providesDeviceManagementViewModel(context: Context): DeviceManagementViewModel {
        return DeviceManagementViewModel(context)
    }
}
