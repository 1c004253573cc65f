/*
 * Sets PublicationDetailsFragment's viewModelProvider field on an existing fragment. injectMembers
 * pulls a factory from the stored provider and assigns it through the static setter. The setter
 * writes the field directly, so the field cannot be private. injectMembers has to run before the
 * fragment first reads the field.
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
    // A new provider lookup happens on every call, so injecting the same fragment twice can
    // replace its factory with a different object.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  /**
   * Being static, this setter accepts a factory that is already resolved and needs no injector
   * instance.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.PublicationDetailsFragment.viewModelProvider")
  public static void injectViewModelProvider(PublicationDetailsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
