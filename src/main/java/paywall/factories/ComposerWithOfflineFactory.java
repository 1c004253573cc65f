/*
 * Feeds a TemplateApiClient, PaywallPreferences and an AccessResolver into
 * PaywallModule.providesComposerWithOffline, with get() fetching all three from their providers on
 * each call. ComposerApiClientFactory and TemplateResultGeneratorFactory produce the
 * TemplateApiClient and AccessResolver types it consumes.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.conversion.PaywallPreferences;

import paywall.template.TemplateApiClient;

import app.paywall.access.AccessResolver;

import paywall5.ContentResolver;

/**
 * Dagger factory for ContentResolver, combining the API client, paywall preferences and
 * AccessResolver.
 */
public final class ComposerWithOfflineFactory implements Factory<ContentResolver> {
  private final PaywallModule module;
  /**
   * Yields the TemplateApiClient, the first module argument.
   */
  private final Provider<TemplateApiClient> composerProvider;
  /**
   * Yields the PaywallPreferences, passed second.
   */
  private final Provider<PaywallPreferences> offlineStoreProvider;
  /**
   * Yields the AccessResolver, the last module argument.
   */
  private final Provider<AccessResolver> templateGeneratorProvider;

  public ComposerWithOfflineFactory(PaywallModule paywallModule,
      Provider<TemplateApiClient> provider, Provider<PaywallPreferences> provider2,
      Provider<AccessResolver> provider3) {
    this.module = paywallModule;
    this.composerProvider = provider;
    this.offlineStoreProvider = provider2;
    this.templateGeneratorProvider = provider3;
  }

  public static ComposerWithOfflineFactory create(PaywallModule paywallModule,
      Provider<TemplateApiClient> provider, Provider<PaywallPreferences> provider2,
      Provider<AccessResolver> provider3) {
    return new ComposerWithOfflineFactory(paywallModule, provider, provider2, provider3);
  }

  public static ContentResolver provideComposerWithOffline(PaywallModule paywallModule,
      TemplateApiClient templateApiClient, PaywallPreferences paywallPreferences,
      AccessResolver accessResolver) {
    // A null from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesComposerWithOffline(templateApiClient,
            paywallPreferences, accessResolver));
  }

  @Override // javax.inject.Provider
  public ContentResolver get() {
    return provideComposerWithOffline(this.module, this.composerProvider.get(),
        this.offlineStoreProvider.get(), this.templateGeneratorProvider.get());
  }
}
