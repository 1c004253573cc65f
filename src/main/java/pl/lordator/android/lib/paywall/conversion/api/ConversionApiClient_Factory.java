/*
 * Produces SubscriptionConverter instances from a ConversionRepository and PaywallPreferences. The
 * constructor and create store the two providers. get() resolves the repository first, then the
 * preferences, and newInstance wires both into a new SubscriptionConverter.
 */
package pl.lordator.android.lib.paywall.conversion.api;

import conversion.SubscriptionConverter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.conversion.PaywallPreferences;
import conversion.repository.ConversionRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversionApiClient_Factory implements Factory<SubscriptionConverter> {
  private final Provider<ConversionRepository> repositoryProvider;

  private final Provider<PaywallPreferences> preferencesProvider;

  public ConversionApiClient_Factory(Provider<ConversionRepository> repositoryProvider,
      Provider<PaywallPreferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SubscriptionConverter get() {
    // Nothing is cached here: two get() calls yield two distinct converters, even if the providers
    // return the same repository and preferences.
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }

  public static ConversionApiClient_Factory create(Provider<ConversionRepository> repositoryProvider,
      Provider<PaywallPreferences> preferencesProvider) {
    return new ConversionApiClient_Factory(repositoryProvider, preferencesProvider);
  }

  /**
   * The argument order matches the SubscriptionConverter constructor: repository first, then
   * preferences.
   */
  public static SubscriptionConverter newInstance(ConversionRepository repository,
      PaywallPreferences preferences) {
    return new SubscriptionConverter(repository, preferences);
  }
}
