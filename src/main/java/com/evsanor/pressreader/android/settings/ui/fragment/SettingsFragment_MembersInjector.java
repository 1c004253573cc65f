/*
 * Injects a ViewModelProvider.Factory into a SettingsFragment's viewModelProvider field.
 * injectMembers fetches a factory from the stored provider and delegates to the static
 * injectViewModelProvider, which assigns the field directly.
 */
package com.evsanor.pressreader.android.settings.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public SettingsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new SettingsFragment_MembersInjector(viewModelProvider);
  }

  /**
   * Queries the provider on each call; injecting the same fragment again overwrites the earlier
   * value.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  /**
   * Writes the field without reflection, so SettingsFragment must keep viewModelProvider
   * non-private and in this package.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.settings.ui.fragment.SettingsFragment.viewModelProvider")
  public static void injectViewModelProvider(SettingsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
