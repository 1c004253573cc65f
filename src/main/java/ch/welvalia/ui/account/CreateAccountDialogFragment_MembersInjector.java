/*
 * Fills the injected fields of a CreateAccountDialogFragment that already exists, instead of
 * constructing one. injectMembers pulls one CreateAccountPrompter, one AnalyticsHub and one
 * RemoteConfig from its providers and writes each into the fragment through a static helper.
 * Because the helpers are public and static, they can also be called without an injector instance.
 * Since they assign the fields directly, those fields cannot be private.
 */
package ch.welvalia.ui.account;

import account.CreateAccountPrompter;

import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.internal.remoteconfig.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateAccountDialogFragment_MembersInjector implements MembersInjector<CreateAccountDialogFragment> {
  // The providers are kept unresolved, and get() runs again on each injectMembers call, so
  // injecting two fragments asks each provider twice.
  private final Provider<CreateAccountPrompter> createAccountDialogManagerProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public CreateAccountDialogFragment_MembersInjector(
      Provider<CreateAccountPrompter> createAccountDialogManagerProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.createAccountDialogManagerProvider = createAccountDialogManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<CreateAccountDialogFragment> create(
      Provider<CreateAccountPrompter> createAccountDialogManagerProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new CreateAccountDialogFragment_MembersInjector(createAccountDialogManagerProvider, analyticsProvider, remoteConfigProvider);
  }

  // Resolves and assigns in a fixed order: prompter, then analytics, then remote config. If a
  // provider throws, the fields before it stay assigned and the ones after it stay unset.
  @Override
  public void injectMembers(CreateAccountDialogFragment instance) {
    injectCreateAccountDialogManager(instance, createAccountDialogManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  // The annotation records which field this helper writes, by its fully qualified name.
  @InjectedFieldSignature("ch.welvalia.ui.account.CreateAccountDialogFragment.createAccountDialogManager")
  public static void injectCreateAccountDialogManager(CreateAccountDialogFragment instance,
      CreateAccountPrompter createAccountDialogManager) {
    instance.createAccountDialogManager = createAccountDialogManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.account.CreateAccountDialogFragment.analytics")
  public static void injectAnalytics(CreateAccountDialogFragment instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ch.welvalia.ui.account.CreateAccountDialogFragment.remoteConfig")
  public static void injectRemoteConfig(CreateAccountDialogFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
