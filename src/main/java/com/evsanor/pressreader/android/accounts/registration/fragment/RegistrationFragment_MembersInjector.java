/*
 * Sets RegistrationFragment's viewModelProvider field. injectMembers takes a
 * ViewModelProvider.Factory from the provider it was created with and writes it through the static
 * injectViewModelProvider, which can also be called directly with a ready factory.
 */
package com.evsanor.pressreader.android.accounts.registration.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderProvider;

  public RegistrationFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  public static MembersInjector<RegistrationFragment> create(Provider<ViewModelProvider.Factory> viewModelProviderProvider) {
    return new RegistrationFragment_MembersInjector(viewModelProviderProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // The provider is asked on every injection, so each fragment gets whatever the provider yields
    // at that moment.
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationFragment.viewModelProvider")
  public static void injectViewModelProvider(RegistrationFragment instance, ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
