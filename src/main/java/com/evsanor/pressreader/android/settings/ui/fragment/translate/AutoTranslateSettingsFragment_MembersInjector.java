/*
 * Fills the single injected field of an AutoTranslateSettingsFragment, its
 * ViewModelProvider.Factory. injectMembers calls get on the stored provider and passes the result
 * to injectViewModelProvider, which assigns the field directly. For that reason the field must be
 * visible within this package. The static method can also set the field from a ready factory,
 * without a provider.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.translate;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AutoTranslateSettingsFragment_MembersInjector implements MembersInjector<AutoTranslateSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public AutoTranslateSettingsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AutoTranslateSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new AutoTranslateSettingsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AutoTranslateSettingsFragment instance) {
    // Each call fetches from the provider again and overwrites any earlier value in the fragment.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.settings.ui.fragment.translate.AutoTranslateSettingsFragment.viewModelProvider")
  public static void injectViewModelProvider(AutoTranslateSettingsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
