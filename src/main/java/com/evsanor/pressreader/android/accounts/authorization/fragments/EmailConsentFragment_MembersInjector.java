/*
 * Supplies an EmailConsentFragment with a view-model factory and the app configuration, each taken
 * from its own provider. injectMembers calls get() on the factory provider and then on the
 * configuration provider, passing each result to a public static setter that writes the fragment's
 * field in place.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class EmailConsentFragment_MembersInjector implements MembersInjector<EmailConsentFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public EmailConsentFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.viewModelProvider = viewModelProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static MembersInjector<EmailConsentFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new EmailConsentFragment_MembersInjector(viewModelProvider, appConfigurationProvider);
  }

  /**
   * Both fields are reassigned on every call, so injecting the same fragment twice replaces the
   * earlier values with whatever the providers hand out at that moment.
   */
  @Override
  public void injectMembers(EmailConsentFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentFragment.appConfiguration")
  public static void injectAppConfiguration(EmailConsentFragment instance,
      AppConfiguration appConfiguration) {
    // The fragment field is written straight from this class, which is why it has to be reachable
    // from the package; a null from the provider is stored unchanged.
    instance.appConfiguration = appConfiguration;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentFragment.viewModelProvider")
  public static void injectViewModelProvider(EmailConsentFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
