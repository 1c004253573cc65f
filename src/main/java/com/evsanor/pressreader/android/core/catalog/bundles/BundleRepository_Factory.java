/*
 * Dagger factory for BundleRepository, fed with an Android Context and a SubscriptionRepository.
 * create() stores the two providers; get() pulls one value from each and passes them to
 * newInstance(), which calls the constructor.
 */
package com.evsanor.pressreader.android.core.catalog.bundles;

import android.content.Context;

import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as metadata. This factory still builds a new repository on
 * each get(), so reuse of a single instance depends on how the component wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BundleRepository_Factory implements Factory<BundleRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public BundleRepository_Factory(Provider<Context> contextProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public BundleRepository get() {
    return newInstance(contextProvider.get(), subscriptionRepositoryProvider.get());
  }

  public static BundleRepository_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new BundleRepository_Factory(contextProvider, subscriptionRepositoryProvider);
  }

  public static BundleRepository newInstance(Context context,
      SubscriptionRepository subscriptionRepository) {
    return new BundleRepository(context, subscriptionRepository);
  }
}
