/*
 * Builds the SubscriptionsRepository from five dependencies: the subscriptions data source, its
 * cache, the trial eligibility service, the subscription-list XML mapper and the app
 * configuration. create() wraps the five providers in a new factory. get() asks each provider for
 * its value in that fixed order and passes the values by position to newInstance, which calls the
 * repository's constructor. The Singleton scope named in the metadata is not applied inside this
 * class, which builds a new repository on each get().
 */
package com.evsanor.pressreader.android.core.net.repository;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.core.net.datasource.SubscriptionsDataSource;
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToSubscriptionListMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionsRepository_Factory implements Factory<SubscriptionsRepository> {
  private final Provider<SubscriptionsDataSource> dqDataSourceProvider;

  private final Provider<SubscriptionsCacheDataSource> cacheDataSourceProvider;

  private final Provider<TrialEligibilityService> trialEligibilityServiceProvider;

  // Provider of the mapper that turns a subscriptions-list XML answer into Subscription objects.
  // Like the other providers, it is only resolved in get().
  private final Provider<XmlNodeToSubscriptionListMapper> mapperProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public SubscriptionsRepository_Factory(Provider<SubscriptionsDataSource> dqDataSourceProvider, Provider<SubscriptionsCacheDataSource> cacheDataSourceProvider, Provider<TrialEligibilityService> trialEligibilityServiceProvider, Provider<XmlNodeToSubscriptionListMapper> mapperProvider, Provider<AppConfiguration> appConfigurationProvider) {
    this.dqDataSourceProvider = dqDataSourceProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.trialEligibilityServiceProvider = trialEligibilityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public SubscriptionsRepository get() {
    // Resolution happens here rather than in the constructor, so a dependency that cannot be built
    // fails only when a repository is requested.
    return newInstance(dqDataSourceProvider.get(), cacheDataSourceProvider.get(), trialEligibilityServiceProvider.get(), mapperProvider.get(), appConfigurationProvider.get());
  }

  public static SubscriptionsRepository_Factory create(Provider<SubscriptionsDataSource> dqDataSourceProvider, Provider<SubscriptionsCacheDataSource> cacheDataSourceProvider, Provider<TrialEligibilityService> trialEligibilityServiceProvider, Provider<XmlNodeToSubscriptionListMapper> mapperProvider, Provider<AppConfiguration> appConfigurationProvider) {
    return new SubscriptionsRepository_Factory(dqDataSourceProvider, cacheDataSourceProvider, trialEligibilityServiceProvider, mapperProvider, appConfigurationProvider);
  }

  public static SubscriptionsRepository newInstance(SubscriptionsDataSource dqDataSource, SubscriptionsCacheDataSource cacheDataSource, TrialEligibilityService trialEligibilityService, XmlNodeToSubscriptionListMapper mapper, AppConfiguration appConfiguration) {
    // The argument order must match the SubscriptionsRepository constructor, because the five
    // values are passed by position.
    return new SubscriptionsRepository(dqDataSource, cacheDataSource, trialEligibilityService, mapper, appConfiguration);
  }
}
