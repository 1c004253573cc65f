/*
 * Dagger module that builds TrialEligibilityService from ServiceManager; it has no scope
 * annotation, so each injection gets a new instance.
 */
package com.evsanor.pressreader.android.core.net.di

import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.net.TrialEligibilityService

import dagger.Module
import dagger.Provides

@Module
class NetModule {
    @Provides
    fun provideTrialEligibilityService(serviceManager: ServiceManager): TrialEligibilityService {
        return TrialEligibilityService(serviceManager)
    }
}
