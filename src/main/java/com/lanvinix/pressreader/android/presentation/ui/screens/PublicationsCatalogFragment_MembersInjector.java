/*
 * Fills the viewModelProvider field of a PublicationsCatalogFragment through Dagger's
 * MembersInjector contract. The constructor stores a Provider of ViewModelProvider.Factory without
 * calling it. Each injectMembers call asks that provider for a factory and passes it to the static
 * setter. Because the setter writes the field directly, the field must stay visible to this
 * package.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PublicationsCatalogFragment_MembersInjector implements MembersInjector<PublicationsCatalogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public PublicationsCatalogFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PublicationsCatalogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new PublicationsCatalogFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PublicationsCatalogFragment instance) {
    // The provider is asked on every call, so injecting the same fragment twice fetches a factory
    // twice and the second one replaces the first.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.lanvinix.pressreader.android.presentation.ui.screens.PublicationsCatalogFragment.viewModelProvider")
  public static void injectViewModelProvider(PublicationsCatalogFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // This overwrites any value already in the field and does not check for null.
    instance.viewModelProvider = viewModelProvider;
  }
}
