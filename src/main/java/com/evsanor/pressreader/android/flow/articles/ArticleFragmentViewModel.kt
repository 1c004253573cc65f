package com.evsanor.pressreader.android.flow.articles

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import javax.inject.Inject

/**
 * What the article screen reads: the configuration, the services, analytics, the ad framework and
 * the automatic translation settings.
 */
class ArticleFragmentViewModel @Inject constructor(
    val applicationConfiguration: AppConfiguration,
    val serviceManager: ServiceManager,
    val analyticsService: AnalyticsService,
    val advertisementFramework: AdvertisementFramework,
    val autoTranslationRepository: AutoTranslationRepository
) : ViewModel()
