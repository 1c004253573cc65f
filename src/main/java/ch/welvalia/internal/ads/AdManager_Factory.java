/*
 * Builds AdsInitializer objects for Dagger from three providers: the application, the remote
 * config and the paywall view model. The constructor or create stores the providers. get wraps
 * each one in DoubleCheck.lazy and passes the three Lazy handles to newInstance. As a result, none
 * of the three dependencies is resolved when the initializer is built, only later when it asks for
 * them.
 */
package ch.welvalia.internal.ads;

import android.app.Application;

import app.ads.AdsInitializer;
import app.core.PaywallViewModel;

import ch.welvalia.internal.remoteconfig.RemoteConfig;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AdManager_Factory implements Factory<AdsInitializer> {
  private final Provider<Application> applicationProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PaywallViewModel> paywallProvider;

  public AdManager_Factory(Provider<Application> applicationProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<PaywallViewModel> paywallProvider) {
    this.applicationProvider = applicationProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.paywallProvider = paywallProvider;
  }

  @Override
  public AdsInitializer get() {
    // DoubleCheck.lazy calls the provider only on the first Lazy.get and returns that same value
    // afterwards. A fresh Lazy is made on every call here, so each new initializer caches its own
    // values.
    return newInstance(DoubleCheck.lazy(applicationProvider), DoubleCheck.lazy(remoteConfigProvider), DoubleCheck.lazy(paywallProvider));
  }

  public static AdManager_Factory create(Provider<Application> applicationProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<PaywallViewModel> paywallProvider) {
    return new AdManager_Factory(applicationProvider, remoteConfigProvider, paywallProvider);
  }

  public static AdsInitializer newInstance(Lazy<Application> application,
      Lazy<RemoteConfig> remoteConfig, Lazy<PaywallViewModel> paywall) {
    return new AdsInitializer(application, remoteConfig, paywall);
  }
}
