/*
 * get() reads a SubscriptionRepository2 from the stored provider at call time and passes it to
 * newInstance, so each call constructs a separate PlaySubscriptionStateRepository. create() only
 * stores the provider and resolves nothing.
 */
package pl.lordator.android.lib.paywall.subscription.play.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import billing.subscription.SubscriptionRepository2;

import app.paywall.usecase.PlaySubscriptionStateRepository;

/**
 * Builds a PlaySubscriptionStateRepository from a SubscriptionRepository2 obtained through a
 * Provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaySubscriptionStateRepository_Factory implements Factory<PlaySubscriptionStateRepository> {
  // Kept as a Provider rather than a value, so fetching the SubscriptionRepository2 is deferred
  // until get() is called.
  private final Provider<SubscriptionRepository2> playSubscriptionInfoProvider;

  public PlaySubscriptionStateRepository_Factory(
      Provider<SubscriptionRepository2> playSubscriptionInfoProvider) {
    this.playSubscriptionInfoProvider = playSubscriptionInfoProvider;
  }

  @Override
  public PlaySubscriptionStateRepository get() {
    // A dependency is requested on every call; if the provider returns different objects, each
    // repository gets its own.
    return newInstance(playSubscriptionInfoProvider.get());
  }

  public static PlaySubscriptionStateRepository_Factory create(
      Provider<SubscriptionRepository2> playSubscriptionInfoProvider) {
    return new PlaySubscriptionStateRepository_Factory(playSubscriptionInfoProvider);
  }

  // Lets callers that already hold a SubscriptionRepository2 build one without a Provider.
  public static PlaySubscriptionStateRepository newInstance(
      SubscriptionRepository2 playSubscriptionInfo) {
    return new PlaySubscriptionStateRepository(playSubscriptionInfo);
  }
}
