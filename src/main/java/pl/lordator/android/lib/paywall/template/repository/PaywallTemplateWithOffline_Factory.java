/*
 * Builds a TemplateRepositoryImpl from a TemplateApiClient, PaywallPreferences and an
 * AccessResolver. get() resolves the three providers in argument order and passes the values to
 * newInstance, which calls the TemplateRepositoryImpl constructor. Only provider references are
 * stored, so construction of the factory fetches nothing, and each get() produces a new repository
 * from freshly fetched dependencies.
 */
package pl.lordator.android.lib.paywall.template.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.conversion.PaywallPreferences;

import javax.inject.Provider;

import app.paywall.access.AccessResolver;

import paywall.template.TemplateApiClient;

import paywall5.TemplateRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallTemplateWithOffline_Factory implements Factory<TemplateRepositoryImpl> {
  private final Provider<TemplateApiClient> templateApiClientProvider;

  // Supplies the PaywallPreferences, the constructor's second argument.
  private final Provider<PaywallPreferences> preferencesProvider;

  // Supplies the AccessResolver, the constructor's third argument; AccessResolver is the type
  // TemplateResultGenerator_Factory produces.
  private final Provider<AccessResolver> templateResultGeneratorProvider;

  public PaywallTemplateWithOffline_Factory(
      Provider<TemplateApiClient> templateApiClientProvider,
      Provider<PaywallPreferences> preferencesProvider,
      Provider<AccessResolver> templateResultGeneratorProvider) {
    this.templateApiClientProvider = templateApiClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.templateResultGeneratorProvider = templateResultGeneratorProvider;
  }

  @Override
  public TemplateRepositoryImpl get() {
    // The three providers are called on every invocation, left to right; if one throws, the ones
    // before it have already run and no repository is returned.
    return newInstance(templateApiClientProvider.get(), preferencesProvider.get(), templateResultGeneratorProvider.get());
  }

  public static PaywallTemplateWithOffline_Factory create(
      Provider<TemplateApiClient> templateApiClientProvider,
      Provider<PaywallPreferences> preferencesProvider,
      Provider<AccessResolver> templateResultGeneratorProvider) {
    return new PaywallTemplateWithOffline_Factory(templateApiClientProvider, preferencesProvider, templateResultGeneratorProvider);
  }

  public static TemplateRepositoryImpl newInstance(TemplateApiClient templateApiClient,
      PaywallPreferences preferences, AccessResolver templateResultGenerator) {
    // Exposed so callers already holding the three values can build a repository without going
    // through providers; the distinct parameter types keep the argument order checked by the
    // compiler.
    return new TemplateRepositoryImpl(templateApiClient, preferences, templateResultGenerator);
  }
}
