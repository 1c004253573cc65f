/*
 * Assigns a ViewModelProvider.Factory to PublicationsFragment's viewModelProvider field. The
 * factory comes from the stored provider whenever injectMembers runs. The static setter writes the
 * field directly, so the field must be accessible from this package. Any use of the field that
 * comes before injection does not see the provided factory.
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
public final class PublicationsFragment_MembersInjector implements MembersInjector<PublicationsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public PublicationsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PublicationsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new PublicationsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PublicationsFragment instance) {
    // Resolves the factory at injection time, not when the injector is created, so one injector
    // can serve many fragments.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.PublicationsFragment.viewModelProvider")
  public static void injectViewModelProvider(PublicationsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // This is a plain field write; it makes no check for null and does not guard against an
    // earlier value.
    instance.viewModelProvider = viewModelProvider;
  }
}
