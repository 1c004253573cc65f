/*
 * Builds an AccessResolver from a PaywallConfig, a PaywallUrlBuilder and PaywallPreferences. get()
 * resolves the three providers in argument order and hands the values to newInstance, which calls
 * the AccessResolver constructor. The factory stores only provider references, so each get()
 * fetches the inputs anew and returns a distinct AccessResolver; code that already holds the three
 * values can call newInstance directly.
 */
package pl.lordator.android.lib.paywall.template.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.conversion.PaywallPreferences;

import app.core.PaywallConfig;

import app.paywall.access.AccessResolver;

import app.subscription.PaywallUrlBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TemplateResultGenerator_Factory implements Factory<AccessResolver> {
  private final Provider<PaywallConfig> paywallConfigurationProvider;

  // Supplies the PaywallUrlBuilder, passed to the constructor as the second argument.
  private final Provider<PaywallUrlBuilder> templateParamsProvider;

  // Supplies the PaywallPreferences, passed to the constructor as the third argument.
  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  public TemplateResultGenerator_Factory(Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallUrlBuilder> templateParamsProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    this.paywallConfigurationProvider = paywallConfigurationProvider;
    this.templateParamsProvider = templateParamsProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
  }

  @Override
  public AccessResolver get() {
    // An exception from any provider propagates out of get(); those to its left have already been
    // called.
    return newInstance(paywallConfigurationProvider.get(), templateParamsProvider.get(), paywallPreferencesProvider.get());
  }

  public static TemplateResultGenerator_Factory create(
      Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallUrlBuilder> templateParamsProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    return new TemplateResultGenerator_Factory(paywallConfigurationProvider, templateParamsProvider, paywallPreferencesProvider);
  }

  public static AccessResolver newInstance(PaywallConfig paywallConfiguration,
      PaywallUrlBuilder templateParams, PaywallPreferences paywallPreferences) {
    // All three parameter types are distinct, so a reordering here would be caught at compile
    // time.
    return new AccessResolver(paywallConfiguration, templateParams, paywallPreferences);
  }
}
