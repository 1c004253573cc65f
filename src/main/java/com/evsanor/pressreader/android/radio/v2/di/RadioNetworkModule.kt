/*
 * Supplies the RadioRepository, built from the DqRequestHelper and the XML node mapper, as a
 * single instance per component.
 */
package com.evsanor.pressreader.android.radio.v2.di

import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper
import com.evsanor.pressreader.android.radio.mapper.XmlNodeToRadioItemMapper
import com.evsanor.pressreader.android.radio.net.RadioRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RadioNetworkModule {

    @Provides
    @Singleton
    fun providesRadioRepository(requestHelper: DqRequestHelper, mapper: XmlNodeToRadioItemMapper): RadioRepository =
        RadioRepository(requestHelper, mapper)
}
