/*
 * Fills the two injectable fields of a NewspaperView, pulling one value from each of two
 * javax.inject providers held since construction. injectMembers fetches the configuration first
 * and the radio repository second, then hands each value to a static setter that writes the field
 * directly. The static setters can also be called alone with a ready value.
 */
package com.evsanor.pressreader.android;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.radio.net.RadioRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NewspaperView_MembersInjector implements MembersInjector<NewspaperView> {
  private final Provider<AppConfiguration> mAppConfigurationProvider;

  private final Provider<RadioRepository> mRadioRepositoryProvider;

  public NewspaperView_MembersInjector(Provider<AppConfiguration> mAppConfigurationProvider,
      Provider<RadioRepository> mRadioRepositoryProvider) {
    this.mAppConfigurationProvider = mAppConfigurationProvider;
    this.mRadioRepositoryProvider = mRadioRepositoryProvider;
  }

  public static MembersInjector<NewspaperView> create(
      Provider<AppConfiguration> mAppConfigurationProvider,
      Provider<RadioRepository> mRadioRepositoryProvider) {
    return new NewspaperView_MembersInjector(mAppConfigurationProvider, mRadioRepositoryProvider);
  }

  /**
   * If the configuration provider's get() throws, neither field is written; if the repository
   * provider throws, mAppConfiguration is already set while mRadioRepository is not.
   */
  @Override
  public void injectMembers(NewspaperView instance) {
    injectMAppConfiguration(instance, mAppConfigurationProvider.get());
    injectMRadioRepository(instance, mRadioRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.NewspaperView.mAppConfiguration")
  public static void injectMAppConfiguration(NewspaperView instance,
      AppConfiguration mAppConfiguration) {
    // The field is assigned from this class, so it must stay visible to its package; the value is
    // stored as given, null included.
    instance.mAppConfiguration = mAppConfiguration;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.NewspaperView.mRadioRepository")
  public static void injectMRadioRepository(NewspaperView instance,
      RadioRepository mRadioRepository) {
    instance.mRadioRepository = mRadioRepository;
  }
}
