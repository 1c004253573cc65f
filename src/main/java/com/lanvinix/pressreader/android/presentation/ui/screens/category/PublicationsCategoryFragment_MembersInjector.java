/*
 * Fills the viewModelProvider field of a PublicationsCategoryFragment through Dagger's
 * MembersInjector contract. The constructor only keeps the Provider of ViewModelProvider.Factory.
 * Each injectMembers call asks it for a factory and hands that to the static setter, which writes
 * the field directly, so the field must stay visible to this package.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.category;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PublicationsCategoryFragment_MembersInjector implements MembersInjector<PublicationsCategoryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public PublicationsCategoryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PublicationsCategoryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new PublicationsCategoryFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PublicationsCategoryFragment instance) {
    // The provider is asked on every call. A second injection fetches a new value and overwrites
    // the first.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.lanvinix.pressreader.android.presentation.ui.screens.category.PublicationsCategoryFragment.viewModelProvider")
  public static void injectViewModelProvider(PublicationsCategoryFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // This replaces any value already in the field and does not check for null.
    instance.viewModelProvider = viewModelProvider;
  }
}
