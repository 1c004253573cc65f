/*
 * Fills the viewModelProvider field of a PublicationsSearchFragment that already exists, instead
 * of passing the value through a constructor. The injector keeps one provider. On each
 * injectMembers call it asks that provider for a ViewModelProvider.Factory and writes it into the
 * fragment through the static setter, which can also be called on its own with a value already in
 * hand.
 */
package com.evsanor.pressreader.android.publications.ui.search;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PublicationsSearchFragment_MembersInjector implements MembersInjector<PublicationsSearchFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public PublicationsSearchFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PublicationsSearchFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new PublicationsSearchFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PublicationsSearchFragment instance) {
    // A fresh value is requested on each call, so injecting the same fragment twice overwrites the
    // field with whatever the provider returns the second time.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.ui.search.PublicationsSearchFragment.viewModelProvider")
  public static void injectViewModelProvider(PublicationsSearchFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // Plain field assignment with no checks, so the field must be visible from this package and a
    // null argument is stored as given.
    instance.viewModelProvider = viewModelProvider;
  }
}
