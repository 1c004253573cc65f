/*
 * Gives PublicationsIssuesFragment its ViewModelProvider.Factory. The constructor or create keeps
 * the provider, and injectMembers reads it and assigns the result. The assignment goes through a
 * static setter that writes the fragment's viewModelProvider field directly. The fragment must be
 * injected before it uses that field.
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
public final class PublicationsIssuesFragment_MembersInjector implements MembersInjector<PublicationsIssuesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public PublicationsIssuesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PublicationsIssuesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new PublicationsIssuesFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PublicationsIssuesFragment instance) {
    // Every call fetches a value, so whether fragments share one factory depends on the provider's
    // binding.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  /**
   * This setter can be used without an injector, for example when the caller already holds a
   * factory.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.PublicationsIssuesFragment.viewModelProvider")
  public static void injectViewModelProvider(PublicationsIssuesFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
