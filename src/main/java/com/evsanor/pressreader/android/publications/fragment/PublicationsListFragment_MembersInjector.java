/*
 * Fills PublicationsListFragment's viewModelProvider field from a ViewModelProvider.Factory
 * provider. Nothing is fetched until injectMembers runs; it then takes one value from the provider
 * and stores it through the static setter. The setter writes the field directly, so the field must
 * not be private.
 */
package com.evsanor.pressreader.android.publications.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PublicationsListFragment_MembersInjector implements MembersInjector<PublicationsListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public PublicationsListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PublicationsListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new PublicationsListFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PublicationsListFragment instance) {
    // The provider is read at this point, once per injected fragment.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.PublicationsListFragment.viewModelProvider")
  public static void injectViewModelProvider(PublicationsListFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // A second injection overwrites the earlier factory without any check.
    instance.viewModelProvider = viewModelProvider;
  }
}
