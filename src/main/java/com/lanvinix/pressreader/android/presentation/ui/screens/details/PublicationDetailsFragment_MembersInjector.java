/*
 * Injects the ViewModelProvider.Factory field of a PublicationDetailsFragment for Dagger: create
 * wraps a Provider, and each injectMembers call asks it for a factory and writes that straight
 * into the fragment's field through injectViewModelProvider.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.details;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PublicationDetailsFragment_MembersInjector implements MembersInjector<PublicationDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public PublicationDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PublicationDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new PublicationDetailsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PublicationDetailsFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsFragment.viewModelProvider")
  public static void injectViewModelProvider(PublicationDetailsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // Assigns the field directly, so it must not be private; the fragment can only use
    // viewModelProvider after this has run.
    instance.viewModelProvider = viewModelProvider;
  }
}
